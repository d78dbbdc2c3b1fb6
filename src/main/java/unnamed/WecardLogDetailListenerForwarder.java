package unnamed;

import com.lormeno.user.bean.WecardLogDetailBean;

/**
 * Passes card-log detail results through to another WecardLogDetailCallback. The success bean and
 * the failure strings are not altered, and nothing is delivered when the target is null.
 */
public final class WecardLogDetailListenerForwarder implements WecardLogDetailCallback {

    /**
     * The wrapped callback is stored from the constructor.
     */
    private WecardLogDetailCallback listener;

    public WecardLogDetailListenerForwarder(WecardLogDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(WecardLogDetailBean wecardLogDetailBean) {
        if (this.listener != null) {
            this.listener.onSuccess(wecardLogDetailBean);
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
