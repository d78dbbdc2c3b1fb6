/*
 * Wraps the system notification service, which the constructor fetches from the given context,
 * together with a map of notifications keyed by integer id. Cancelling the update notification
 * always acts on id 111, in both the service and the map.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class NotificationHelper {

    public NotificationManager notificationManager;
    public Map<Integer, Notification> notifications = null;
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifications = new HashMap();
    }

    public final void cancelUpdateNotification(int i) {
        this.notificationManager.cancel(111);
        this.notifications.remove(111);
    }
}
