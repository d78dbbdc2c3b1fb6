/*
 * Wraps a PhotoCoverCallback and passes each call on only when a delegate is present, so a null
 * delegate turns every call into a no-op.
 */
package unnamed;

import com.lormeno.course_maker.bean.PhotoCoverListBean;

public final class ForwardingPhotoCoverCallback implements PhotoCoverCallback {

    private PhotoCoverCallback delegate;

    public ForwardingPhotoCoverCallback(PhotoCoverCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(PhotoCoverListBean response) {
        if (delegate != null) {
            delegate.onSuccess(response);
        }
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

}
