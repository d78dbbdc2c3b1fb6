/*
 * Adapts the comment-answer view interface to ApiCalls.CommentAnswerCallback. It forwards loaded
 * answers and both failure forms, and does nothing when the delegate is null.
 */
package unnamed;

import com.lormeno.bean.CommentAnswerListBean;

final class CommentAnswerWrapper implements unnamed.CommentAnswerListView
{
	private ApiCalls.CommentAnswerCallback delegate;

    CommentAnswerWrapper(final ApiCalls.CommentAnswerCallback delegate)
    {
        this.delegate = delegate;
    }

    public final void onCommentAnswersLoaded(final CommentAnswerListBean commentAnswerListBean) {
        if (delegate != null) {
            delegate.onAnswerList(commentAnswerListBean);
        }
    }

    /**
     * The message is dropped because onFailed takes none.
     */
    public final void onFail(final String s) {
        if (delegate != null) {
            delegate.onFailed();
        }
    }

    /**
     * Only the second string is passed on.
     */
    public final void onFail(final String msg, final String s2) {
        if (delegate != null) {
            delegate.onFailedWithMessage(s2);
        }
    }
}
