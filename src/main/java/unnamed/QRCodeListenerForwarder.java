package unnamed;

import com.lormeno.user.bean.QRCodeBean;

/**
 * Relays QR-code results from one QRCodeCallback to another. Success carries the bean, and either
 * failure form carries its strings.
 */
public final class QRCodeListenerForwarder implements QRCodeCallback {

    /**
     * If this is null, every event stops here without an error.
     */
    private QRCodeCallback listener;

    public QRCodeListenerForwarder(QRCodeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(QRCodeBean qrCodeBean) {
        if (this.listener != null) {
            this.listener.onSuccess(qrCodeBean);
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
