/*
 * Connects the video seek bar to the player. Progress changes update the time labels and the
 * target position, and a drag pauses playback until release, which seeks and resumes. Progress
 * that comes from playback also marks watched steps in the fragment's flag array.
 */
package unnamed;

import android.widget.SeekBar;

import com.lormeno.BaseVideoFragment;
import com.lormeno.R;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{
	private BaseVideoFragment fragment;
    /**
     * Target player time from the last progress change; onStopTrackingTouch seeks to it.
     */
    private int position;
    /**
     * Holds the previous progress value, which the next playback update starts marking from.
     */
    private int maxProgress;

    public ProgressSeekListener(final BaseVideoFragment fragment) {
        this.fragment = fragment;
        this.position = 0;
        this.maxProgress = 100;
    }

    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        if (fragment.player != null) {
            // Maps bar progress to player time, e.g. duration 200000, progress 25 and max 100 give
            // 50000.
            this.position = fragment.player.getDuration() * n / seekBar.getMax();
            fragment.currentTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(this.position));
            fragment.totalTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(fragment.player.getDuration()));
            // Progress made by playback (not by the user) marks the passed steps as watched.
            if (!b) {
                // Marks every index from the previous progress up to n, bounded by the array
                // length. E.g. previous 10 and n 12 set indices 10, 11 and 12 to '1'.
                for (int i = this.maxProgress; i <= n && i < BaseVideoFragment.getWatchedFlags(fragment).length; ++i) {
                    BaseVideoFragment.getWatchedFlags(fragment)[i] = '1';
                }
            }
            this.maxProgress = n;
        }
    }

    public final void onStartTrackingTouch(final SeekBar seekBar) {
        if (fragment.player != null) {
            fragment.tracking = true;
            fragment.player.pause();
        }
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
        fragment.tracking = false;
        fragment.hideCountdown = 50;
        // seekTo uses the position from the last onProgressChanged, and playback restarts only
        // after it.
        fragment.onSeekFinished();
        if (fragment.player != null) {
            fragment.player.seekTo(this.position);
            fragment.player.start();
        }
        fragment.seeking = false;
        fragment.playButton.setImageResource(R.drawable.icon_video_pause);
    }
}
