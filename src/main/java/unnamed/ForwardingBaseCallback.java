/*
 * Adapts a SuccessCallback to an ActionView, passing each result on only when a delegate is set.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

public final class ForwardingBaseCallback implements SuccessCallback {

    private ActionView delegate;

    public ForwardingBaseCallback(ActionView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFail(String errorMsg) {
        if (delegate != null) {
            delegate.onSuccess(errorMsg);
        }
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        if (delegate != null) {
            delegate.onFail(errorCode, errorMsg);
        }
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

}
