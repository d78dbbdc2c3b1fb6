/*
 * Pass-through for ApiCalls.TelevisionCallback that drops calls when the delegate is null. Unlike
 * the ActionView wrappers, it forwards both failure strings unchanged.
 */
package unnamed;

import com.lormeno.bean.TelevisionListBean;

final class TelevisionCallbackWrapper implements unnamed.ApiCalls.TelevisionCallback
{
	private unnamed.ApiCalls.TelevisionCallback delegate;

    TelevisionCallbackWrapper(final unnamed.ApiCalls.TelevisionCallback delegate)
    {
        this.delegate = delegate;
    }

    public final void onTelevisionList(final TelevisionListBean televisionListBean)
    {
        if (delegate != null) {
            delegate.onTelevisionList(televisionListBean);
        }
    }

    public final void onFail(final String s) {
        if (delegate != null) {
            delegate.onFail(s);
        }
    }

    public final void onFail(final String msg, final String s2) {
        if (delegate != null) {
            delegate.onFail(msg, s2);
        }
    }
}
