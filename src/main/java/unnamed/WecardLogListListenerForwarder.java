package unnamed;

import com.lormeno.user.bean.WecardLogListBean;

/**
 * Relays card-log list results from one WecardLogListCallback to another. Every event is forwarded
 * unchanged whenever a target was supplied, and silently discarded otherwise.
 */
public final class WecardLogListListenerForwarder implements WecardLogListCallback {

    /**
     * This field holds the target and may be null.
     */
    private WecardLogListCallback listener;

    public WecardLogListListenerForwarder(WecardLogListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(WecardLogListBean wecardLogListBean) {
        if (this.listener != null) {
            this.listener.onSuccess(wecardLogListBean);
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
