package unnamed;

import com.lormeno.user.bean.WecardDefaultPicBean;

public final class DefaultPicListenerForwarder implements WecardDefaultPicCallback {

    /**
     * This is the wrapped callback, assigned once in the constructor. Null is allowed.
     */
    private WecardDefaultPicCallback listener;

    public DefaultPicListenerForwarder(WecardDefaultPicCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(WecardDefaultPicBean wecardDefaultPicBean) {
        // The same bean object is passed on without changes.
        if (this.listener != null) {
            this.listener.onSuccess(wecardDefaultPicBean);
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
