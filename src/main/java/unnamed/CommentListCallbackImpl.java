/*
 * Passes a loaded comment list to CommentAnswerActivity.bindComment for the activity given at
 * construction and adds no handling of its own.
 */
package unnamed;

import com.lormeno.bean.CommentListBean;
import com.lormeno.main_list.fragment.CommentAnswerActivity;

public final class CommentListCallbackImpl implements ApiCalls.CommentListCallback {

    private CommentAnswerActivity activity;

    public CommentListCallbackImpl(CommentAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentList(CommentListBean bean) {
        CommentAnswerActivity.bindComment(activity, bean);
    }
}
