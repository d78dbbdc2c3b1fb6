/*
 * Adapts a SuccessCallback to an ActionView. A BaseResponse success becomes a bare onSuccess(),
 * and every call is dropped when no delegate is set.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

/**
 * 把BaseResponse的回调转给ActionView
 */
public final class BaseResponseCallbackWrapper implements SuccessCallback{

    private ActionView delegate;

    public BaseResponseCallbackWrapper(ActionView delegate){
        this.delegate = delegate;
    }

    @Override
    public final void onFail(String errorMessage) {
        // A single-message failure reaches the delegate through onSuccess(String), which is the
        // path the ActionView implementations here use for their failure toast.
        if(delegate != null)
            delegate.onSuccess(errorMessage);
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        if(delegate != null)
            delegate.onFail(errorCode, errorMessage);
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // The response body is discarded.
        if(delegate != null)
            delegate.onSuccess();
    }
}
