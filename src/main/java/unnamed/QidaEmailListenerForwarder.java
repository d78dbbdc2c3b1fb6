package unnamed;

import com.lormeno.user.bean.QidaEmailBean;

/**
 * Forwards email results to another QidaEmailCallback unchanged. Unlike the completion-only
 * variant, this one keeps the QidaEmailBean.
 */
public final class QidaEmailListenerForwarder implements QidaEmailCallback {

    /**
     * The target is set in the constructor and can be null.
     */
    private QidaEmailCallback listener;

    public QidaEmailListenerForwarder(QidaEmailCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(QidaEmailBean qidaEmailBean) {
        if (this.listener != null) {
            this.listener.onSuccess(qidaEmailBean);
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
