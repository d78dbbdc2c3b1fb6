/*
 * Receives a comment-answer list on success, or a failure through FailCallback.
 */
package unnamed;

import com.lormeno.bean.CommentAnswerListBean;

public interface CommentAnswerListView extends FailCallback {
  void onCommentAnswersLoaded(CommentAnswerListBean commentAnswerListBean);
}
