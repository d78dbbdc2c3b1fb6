/*
 * Click handler that asks the fragment's playbackListener to replay and does nothing when no
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.lormeno.BaseVideoFragment;

public final class ReplayClickListener implements View.OnClickListener
{
	private BaseVideoFragment fragment;

    public ReplayClickListener(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View view) {
        if (fragment.playbackListener != null) {
            fragment.playbackListener.onReplay();
        }
    }
}
