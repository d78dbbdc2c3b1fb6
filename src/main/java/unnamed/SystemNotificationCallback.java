package unnamed;

import com.lormeno.R;
import com.lormeno.user.bean.NotificationListBean;
import com.lormeno.user.fragment.SystemNotificationFragment;

public final class SystemNotificationCallback implements NotificationListCallback {
    private SystemNotificationFragment fragment;

    public SystemNotificationCallback(SystemNotificationFragment paramSystemNotificationFragment) {
        this.fragment = paramSystemNotificationFragment;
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
