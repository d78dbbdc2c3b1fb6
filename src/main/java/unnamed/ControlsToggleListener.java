/*
 * Tap handler that flips the video controls during playback. Invisible controls are shown and any
 * other state hides them; taps while not playing do nothing.
 */
package unnamed;

import android.view.View;

import com.lormeno.BaseVideoFragment;

public final class ControlsToggleListener implements View.OnClickListener
{
	private BaseVideoFragment fragment;

    public ControlsToggleListener(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View view) {
        if (fragment.playing) {
            BaseVideoFragment.setControlsVisible(fragment, fragment.controlsView.getVisibility() == View.INVISIBLE);
        }
    }
}
