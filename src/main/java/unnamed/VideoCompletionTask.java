/*
 * Puts the player UI into its finished state. The play button shows the replay icon, both time
 * labels show the full duration and the controls are hidden. The fragment's replay state then
 * shows, and the playback listener is told last.
 */
package unnamed;

import com.lormeno.BaseVideoFragment;
import com.lormeno.R;

public final class VideoCompletionTask implements Runnable
{
	private BaseVideoFragment fragment;

    public VideoCompletionTask(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        fragment.playButton.setImageResource(R.drawable.icon_video_replay);
        if (fragment.player != null) {
            // The current time is set to the duration, so the label reads as finished and not as
            // the last tick's position.
            fragment.currentTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(fragment.player.getDuration()));
            fragment.totalTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(fragment.player.getDuration()));
        }
        BaseVideoFragment.setControlsVisible(fragment, false);
        fragment.showReplayState();
        if (fragment.playbackListener != null) {
            fragment.playbackListener.onCompletion();
        }
    }
}
