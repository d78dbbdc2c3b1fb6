/*
 * Clears FLAG_KEEP_SCREEN_ON from the fragment's activity window, undoing KeepScreenOnTask. It
 * skips when the fragment has no activity or the window is null.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

import com.lormeno.BaseVideoFragment;

public final class ReleaseScreenOnTask implements Runnable
{
	private BaseVideoFragment fragment;

    public ReleaseScreenOnTask(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (fragment.getActivity() != null) {
            final Window window = fragment.getActivity().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
