/*
 * When run, hides the activity's play button and then starts playback in its main video fragment.
 */
package unnamed;

import android.view.View;

import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class VideoHideRunnable implements Runnable {
    private VideoPlayActivity activity;

    public VideoHideRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playButton.setVisibility(View.GONE);
        VideoPlayActivity.getMainVideoFragment(activity).startPlay();
    }
}
