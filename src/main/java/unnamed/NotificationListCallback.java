/*
 * Callback for a notification-list response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.NotificationListBean;

/**
 * 获取消息列表的回调
 */
public interface NotificationListCallback extends FailCallback, ResultCallback{
    void onSuccess(NotificationListBean response);
}
