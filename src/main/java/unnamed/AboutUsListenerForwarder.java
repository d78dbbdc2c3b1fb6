/*
 * Adapts an AboutUsListener to an AboutUsCallback. The loaded bean goes to onSuccess, and both
 * failure forms pass through with their arguments unchanged.
 */
package unnamed;

import com.lormeno.user.bean.AboutUsBean;

public final class AboutUsListenerForwarder implements AboutUsListener {

    /**
     * This field is set only in the constructor and may be null.
     */
    private AboutUsCallback listener;

    public AboutUsListenerForwarder(AboutUsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAboutUsLoaded(AboutUsBean aboutUsBean) {
        // With no callback, every event is dropped instead of throwing.
        if (this.listener != null) {
            this.listener.onSuccess(aboutUsBean);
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
