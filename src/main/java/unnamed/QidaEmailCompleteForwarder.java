package unnamed;

import com.lormeno.user.bean.QidaEmailBean;

public final class QidaEmailCompleteForwarder implements QidaEmailCallback {

    /**
     * This handler may be null, which silences all events.
     */
    private ActionCallback handler;

    public QidaEmailCompleteForwarder(ActionCallback handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(QidaEmailBean qidaEmailBean) {
        if (this.handler != null) {
            this.handler.onSuccess();
        }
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

}
