/*
 * Receives one page of comments for a VideoPlayActivity, shows the count and comments, and
 * requests the next page while more remain.
 */
package unnamed;

import com.lormeno.bean.CommentListBean;
import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class CommentCountCallback implements ApiCalls.CommentListCallback {
    private VideoPlayActivity activity;

    public CommentCountCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentList(CommentListBean commentListBean) {
        // A null bean, or one without data, is ignored: nothing is shown and no further page is
        // requested.
        if (commentListBean == null) {

        } else if (commentListBean.getData() == null) {

        } else {
            CommentListBean.Data data = commentListBean.getData();
            VideoPlayActivity.showCommentCount(activity, data);
            VideoPlayActivity.showComments(activity, commentListBean);

            // On page 2 of 3 the number becomes 3 and another request follows; on page 3 paging
            // stops.
            if (VideoPlayActivity.getPageNumber(activity) < data.getPages()) {
                VideoPlayActivity.incrementPageNumber(activity);
                VideoPlayActivity.requestPlayListFor(activity);
            }
        }
    }
}
