/*
 * Adapts a SuccessCallback to an ActionView. Every call is passed to the delegate given at
 * construction, and is dropped without error when that delegate is null.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

public final class ActionResultForwarder implements SuccessCallback {
    private ActionView delegate;

    public ActionResultForwarder(ActionView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFail(String desc) {
        if (delegate != null)
            delegate.onFail(desc);
    }

    @Override
    public final void onFail(String e, String message) {
        if (delegate != null)
            delegate.onFail(e, message);
    }

    /**
     * The BaseResponse body is not passed on, so the delegate only learns that the call succeeded.
     */
    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        if (delegate != null)
            delegate.onSuccess();
    }
}
