/*
 * Click handler that hands every tap to BaseVideoFragment.togglePlayback for its fragment; it
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.lormeno.BaseVideoFragment;

public final class PlayToggleListener implements View.OnClickListener
{
	private BaseVideoFragment fragment;

    public PlayToggleListener(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View view) {
        BaseVideoFragment.togglePlayback(fragment);
    }
}
