/*
 * Sets up the shared notification-list base as not read-only and, after showing loading, calls
 * getNotificationList with type "2" and a SystemNotificationCallback bound to this fragment.
 */
package com.lormeno.user.fragment;

import unnamed.SystemNotificationCallback;

/**
 * 系统通知
 */

public class SystemNotificationFragment extends BaseNotificationFragment {
    @Override
    protected final boolean isReadOnly() {
        return false;
    }

    @Override
    protected final void loadData() {
        showLoading();
        com.bokecc.sdk.mobile.drm.a.getNotificationList(this, "2", new SystemNotificationCallback(this));
    }
}
