package unnamed;

import com.lormeno.user.bean.NotificationListBean;

/**
 * Forwards notification-list results to another NotificationListCallback. The null check in each
 * method lets the wrapper stand in even when no real listener exists.
 */
public final class NotificationListListenerForwarder implements NotificationListCallback {

    /**
     * This field is assigned once here and read by all three methods.
     */
    private NotificationListCallback listener;

    public NotificationListListenerForwarder(NotificationListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(NotificationListBean notificationListBean) {
        if (this.listener != null) {
            this.listener.onSuccess(notificationListBean);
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
