/*
 * Receives a loaded comment list on success, or a failure through FailCallback.
 */
package unnamed;

import com.lormeno.bean.CommentListBean;

public interface CommentListView extends FailCallback {
  void onCommentsLoaded(CommentListBean commentListBean);
}
