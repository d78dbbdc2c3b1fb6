/*
 * When run, hides the play button, starts playback through VideoPlayActivity and logs a
 * "video_sure" event. Unlike VideoHideRunnable, it starts playback through the activity rather
 * than its main video fragment.
 */
package unnamed;

import android.view.View;

import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class VideoSureRunnable implements Runnable {
    private VideoPlayActivity activity;

    public VideoSureRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playButton.setVisibility(View.GONE);
        VideoPlayActivity.startPlaybackFor(activity);
        VideoPlayActivity.logEvent(activity, "video_sure");
    }
}
