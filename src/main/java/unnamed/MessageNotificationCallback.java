package unnamed;

import com.lormeno.R;
import com.lormeno.user.bean.NotificationListBean;
import com.lormeno.user.fragment.MessageNotificationFragment;

public final class MessageNotificationCallback implements NotificationListCallback {
    private MessageNotificationFragment fragment;

    public MessageNotificationCallback(MessageNotificationFragment paramMessageNotificationFragment) {
        this.fragment = paramMessageNotificationFragment;
    }

    @Override
    public final void onSuccess(NotificationListBean paramNotificationListBean) {
        this.fragment.hideLoading2();
        this.fragment.dismissStatus();
        this.fragment.showNotificationList(paramNotificationListBean);
    }

    @Override
    public final void onSuccess(String paramString) {
        this.fragment.hideLoading2();
        if (this.fragment.notificationList == null)
            this.fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String paramString1, String paramString2) {
        this.fragment.hideLoading2();
        this.fragment.showMessageWithIcon(R.drawable.icon_load_failed, paramString2);
    }
}
