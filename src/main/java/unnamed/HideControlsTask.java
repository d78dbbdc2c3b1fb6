/*
 * Hides the buffering view if it is shown and clears the flag to match, then always shows the
 * replay view.
 */
package unnamed;

import android.view.View;

import com.lormeno.BaseVideoFragment;

public final class HideControlsTask implements Runnable
{
	private BaseVideoFragment fragment;

    public HideControlsTask(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (BaseVideoFragment.isBufferingShown(fragment)) {
            fragment.bufferingView.setVisibility(View.GONE);
            BaseVideoFragment.setBufferingShown(fragment, false);
        }
        fragment.replayView.setVisibility(View.VISIBLE);
    }
}
