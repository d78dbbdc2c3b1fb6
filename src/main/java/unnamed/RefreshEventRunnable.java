/*
 * When run, posts a "refreshcontent" UpdateEvent on the default EventBus. The callback argument is
 * unused.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

final class RefreshEventRunnable implements Runnable {
    RefreshEventRunnable(HomeNavigationCallback callback) {
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new UpdateEvent("refreshcontent"));
    }
}
