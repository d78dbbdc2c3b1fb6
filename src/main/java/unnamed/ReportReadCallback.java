/*
 * After a successful read report, broadcasts the action "NotificationList_ReportRead" inside the
 * app through LocalBroadcastManager if the holder's context is still held; both failure forms do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ReportReadCallback implements ActionView {

    private NotificationListAdapter.NotificationViewHolder holder;

    ReportReadCallback(NotificationListAdapter.NotificationViewHolder h) {
        holder = h;
    }

    @Override
    public void onSuccess() {
        Context c = holder.contextRef.get();
        // Only receivers registered with LocalBroadcastManager for this exact action string get
        // it.
        if (c != null) {
            LocalBroadcastManager.getInstance(c)
                    .sendBroadcast(new Intent("NotificationList_ReportRead"));
        }
    }

    @Override
    public void onFail(String result) {
    }

    @Override
    public void onFail(String errCode, String errMsg) {
    }
}
