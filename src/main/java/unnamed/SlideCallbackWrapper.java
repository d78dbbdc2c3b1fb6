/*
 * Null-guarding pass-through for ApiCalls.SlideCallback. The slide result and both failure forms
 * reach the delegate unchanged, keeping both strings of the two-argument failure.
 */
package unnamed;

import com.lormeno.bean.SlideBean;

final class SlideCallbackWrapper implements unnamed.ApiCalls.SlideCallback
{
	private unnamed.ApiCalls.SlideCallback delegate;

    SlideCallbackWrapper(final unnamed.ApiCalls.SlideCallback delegate)
    {
        this.delegate = delegate;
    }

    public final void onSlide(final SlideBean slideBean) {
        if (delegate != null) {
            delegate.onSlide(slideBean);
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
