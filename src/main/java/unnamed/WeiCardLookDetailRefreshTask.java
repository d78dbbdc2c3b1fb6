/*
 * Resets the visit-log page counter to its first page before fetching, so
 * WeiCardLookDetailLogCallback replaces the records instead of appending.
 */
package unnamed;

final class WeiCardLookDetailRefreshTask implements Runnable {
    private WeiCardLookDetailLoadingListener listener;

    WeiCardLookDetailRefreshTask(WeiCardLookDetailLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.page.reset();
        listener.activity.getDetailList();
    }
}
