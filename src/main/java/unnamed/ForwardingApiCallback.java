package unnamed;

import com.lormeno.bean.BaseResponse;

/**
 * Turns an API SuccessCallback into calls on an ActionView. Failures are passed through, and
 * success is reduced to a bare signal.
 */
public final class ForwardingApiCallback implements SuccessCallback {

    /**
     * This is the view receiving the events. It may be null, in which case nothing is delivered.
     */
    private ActionView handler;

    public ForwardingApiCallback(ActionView handler) {
        this.handler = handler;
    }

    @Override
    public final void onFail(String e) {
        if (this.handler != null) {
            this.handler.onFail(e);
        }
    }

    @Override
    public final void onFail(String e, String m) {
        if (this.handler != null) {
            this.handler.onFail(e, m);
        }
    }

    @Override
    public final void onSuccess(BaseResponse bean) {
        if (this.handler != null) {
            this.handler.onSuccess();
        }
    }

}
