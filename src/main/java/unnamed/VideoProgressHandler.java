/*
 * Handles the timer's tick messages on the given looper. During playback it copies the player
 * position into the fragment, moves the seek bar and time labels, and runs the auto-hide countdown
 * for the controls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lormeno.BaseVideoFragment;

public final class VideoProgressHandler extends Handler
{
	private BaseVideoFragment fragment;

    public VideoProgressHandler(final BaseVideoFragment fragment, final Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    public final void handleMessage(final Message message) {
        if (fragment.player != null && fragment.playing) {
            fragment.currentPosition = fragment.player.getCurrentPosition();
            final int duration = fragment.player.getDuration();
            // Skipped for a zero duration, which would divide by zero, and during a drag, so the
            // user's thumb is not moved.
            if (duration > 0 && !fragment.tracking) {
                // E.g. max 100, position 30000 and duration 120000 give progress 25.
                final long n = fragment.seekBar.getMax() * fragment.currentPosition / duration;
                fragment.currentTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(fragment.player.getCurrentPosition()));
                fragment.totalTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(fragment.player.getDuration()));
                fragment.seekBar.setProgress((int)n);
            }
            // Counts down while the controls are shown and hides them when it reaches zero.
            if (!fragment.tracking) {
                if (fragment.hideCountdown == 0) {
                    BaseVideoFragment.setControlsVisible(fragment, false);
                }
                // The count stops at -1, so the controls hide once per countdown until
                // ControlsFadeListener or a seek sets it back to 50.
                if (fragment.hideCountdown >= 0) {
                    fragment.hideCountdown--;
                }
            }
        }
    }
}
