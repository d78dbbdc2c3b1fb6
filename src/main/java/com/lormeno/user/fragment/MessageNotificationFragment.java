/*
 * Sets up the shared notification-list base as read-only and, after showing loading, calls
 * getNotificationList with type "1" and a MessageNotificationCallback bound to this fragment.
 */
package com.lormeno.user.fragment;

import unnamed.MessageNotificationCallback;

/**
 * 消息通知
 */

public class MessageNotificationFragment extends BaseNotificationFragment {
    @Override
    protected final boolean isReadOnly() {
        return true;
    }

    @Override
    protected final void loadData() {
        showLoading();
        com.bokecc.sdk.mobile.drm.a.getNotificationList(this, "1", new MessageNotificationCallback(this));
    }
}
