package unnamed;

import com.lormeno.user.bean.WecardListBean;

/**
 * Forwards card-list results to another WecardListCallback. Each method first checks that a target
 * exists, so a null target drops the events instead of failing.
 */
public final class WecardListListenerForwarder implements WecardListCallback {

    /**
     * The target is assigned once and used by all three overrides.
     */
    private WecardListCallback listener;

    public WecardListListenerForwarder(WecardListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(WecardListBean wecardListBean) {
        if (this.listener != null) {
            this.listener.onSuccess(wecardListBean);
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
