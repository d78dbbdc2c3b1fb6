/*
 * When run, logs a "video_cancel" event for the given VideoPlayActivity and does nothing else.
 */
package unnamed;

import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class VideoCancelRunnable implements Runnable {
    private VideoPlayActivity activity;

    public VideoCancelRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoPlayActivity.logEvent(activity, "video_cancel");
    }
}
