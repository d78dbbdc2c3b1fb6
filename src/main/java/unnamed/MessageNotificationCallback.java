/*
 * Delivers notification-list results to MessageNotificationFragment. Each path hides the loading
 * indicator first, then shows either the list, a load-failed state or the error message with an
 * icon.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.bean.NotificationListBean;
import com.lormeno.user.fragment.MessageNotificationFragment;

public final class MessageNotificationCallback implements NotificationListCallback {
    private MessageNotificationFragment fragment;

    public MessageNotificationCallback(MessageNotificationFragment messageNotificationFragment) {
        this.fragment = messageNotificationFragment;
    }

    @Override
    public final void onSuccess(NotificationListBean notificationListBean) {
        this.fragment.hideLoading2();
        this.fragment.dismissStatus();
        // Any status overlay is cleared before the list is rendered.
        this.fragment.showNotificationList(notificationListBean);
    }

    @Override
    public final void onSuccess(String msg) {
        this.fragment.hideLoading2();
        // The failure state appears only when no list was loaded before, so a list already on
        // screen stays visible.
        if (this.fragment.notificationList == null)
            this.fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        this.fragment.hideLoading2();
        // Shows errorMsg beside the load-failed icon.
        this.fragment.showMessageWithIcon(R.drawable.icon_load_failed, errorMsg);
    }
}
