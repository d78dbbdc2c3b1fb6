/*
 * Reports the row position captured at bind time to the adapter's itemClickListener. The listener
 * is read at click time, so it must be set before any tap.
 */
package unnamed;

import android.view.View;

import com.lormeno.main_list.fragment.bean.VideoDetailBean;

final class VideoClickListener implements View.OnClickListener {

    private int position;
    private VideoDetailBean.Video video;
    private VideoListAdapter adapter;

    VideoClickListener(VideoListAdapter adapter, VideoDetailBean.Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        IndexListener listener = adapter.itemClickListener;
        video.getName();
        listener.onIndexChanged(position);
    }
}
