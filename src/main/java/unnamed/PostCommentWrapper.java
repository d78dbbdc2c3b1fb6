/*
 * Same mapping as PostCallbackWrapper, used by postComment2. Success passes through, the
 * one-argument failure becomes a bare onFailed, and the two-argument form forwards its second
 * string.
 */
package unnamed;

final class PostCommentWrapper implements unnamed.ActionView
{
	private unnamed.ApiCalls.PostCallback delegate;

    PostCommentWrapper(final unnamed.ApiCalls.PostCallback delegate)
    {
        this.delegate = delegate;
    }

    public final void onSuccess() {
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

    public final void onFail(final String s) {
        if (delegate != null) {
            delegate.onFailed();
        }
    }

    public final void onFail(final String msg, final String s2) {
        if (delegate != null) {
            delegate.onFailedWithMessage(s2);
        }
    }
}
