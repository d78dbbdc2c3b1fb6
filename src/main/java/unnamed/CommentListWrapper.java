/*
 * Forwards loaded comment lists to ApiCalls.CommentListCallback. Both failure forms are empty, so
 * on error the callback hears nothing.
 */
package unnamed;

import com.lormeno.bean.CommentListBean;

final class CommentListWrapper implements unnamed.CommentListView
{
	private ApiCalls.CommentListCallback delegate;

    CommentListWrapper(final ApiCalls.CommentListCallback delegate)
    {
        this.delegate = delegate;
    }

    public final void onCommentsLoaded(final CommentListBean commentListBean) {
        if (delegate != null) {
            delegate.onCommentList(commentListBean);
        }
    }

    public final void onFail(final String s) {
    }

    public final void onFail(final String s, final String s2) {}
}
