/*
 * Maps ActionView results to ApiCalls.ActionCallback for like requests. The one-argument failure
 * keeps its message, and the two-argument form passes only its second string; a null delegate is
 * ignored.
 */
package unnamed;

final class LikeCallbackWrapper implements unnamed.ActionView
{
	private unnamed.ApiCalls.ActionCallback delegate;

    LikeCallbackWrapper(final unnamed.ApiCalls.ActionCallback delegate)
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
            delegate.onFailed(s);
        }
    }

    public final void onFail(final String msg, final String s2) {
        if (delegate != null) {
            delegate.onFailedWithMessage(s2);
        }
    }
}
