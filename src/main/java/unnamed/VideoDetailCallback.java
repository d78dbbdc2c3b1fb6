/*
 * Receives a loaded video-detail bean, besides the inherited failure and result callbacks.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.VideoDetailBean;

public interface VideoDetailCallback extends FailCallback, ResultCallback {
    void onVideoDetailLoaded(VideoDetailBean videoDetailBean);
}
