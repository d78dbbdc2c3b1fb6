/*
 * When run, restarts the given VideoPlayActivity's paging from the first page, as
 * CommentPublishRunnable does for its listener's activity.
 */
package unnamed;

import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class VideoRefreshRunnable implements Runnable {
    private VideoPlayActivity activity;

    public VideoRefreshRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoPlayActivity.restartFromFirstPageFor(activity);
    }
}
