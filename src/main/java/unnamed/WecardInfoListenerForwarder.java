package unnamed;

import com.lormeno.user.bean.WecardInfoBean;

/**
 * Relays card-info results to a second WecardInfoCallback. The bean and both failure forms go
 * through untouched, and a missing target turns each call into a no-op.
 */
public final class WecardInfoListenerForwarder implements WecardInfoCallback {

    /**
     * This is the only field, fixed at construction.
     */
    private WecardInfoCallback listener;

    public WecardInfoListenerForwarder(WecardInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(WecardInfoBean wecardInfoBean) {
        if (this.listener != null) {
            this.listener.onSuccess(wecardInfoBean);
        }
    }

    @Override
    public final void onFail(String e) {
        if (this.listener != null) {
            this.listener.onFail(e);
        }
    }

    @Override
    public final void onFail(String e, String m) {
        if (this.listener != null) {
            this.listener.onFail(e, m);
        }
    }

}
