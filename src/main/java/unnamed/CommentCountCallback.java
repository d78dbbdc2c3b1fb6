package unnamed;

import com.lormeno.bean.CommentListBean;
import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class CommentCountCallback implements CommonModel.CommentListCallback {
    private VideoPlayActivity activity;

    public CommentCountCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentList(CommentListBean commentListBean) {
        if (commentListBean == null) {

        } else if (commentListBean.getData() == null) {

        } else {
            CommentListBean.Data data = commentListBean.getData();
            VideoPlayActivity.setCommentData(activity, data);
            VideoPlayActivity.renderComments(activity, commentListBean);

            if (VideoPlayActivity.getPageNumber(activity) < data.getPages()) {
                VideoPlayActivity.nextPageNumber(activity);
                VideoPlayActivity.refreshPlayList(activity);
            }
        }
    }
}
