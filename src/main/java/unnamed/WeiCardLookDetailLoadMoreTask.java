/*
 * Advances the visit-log page and fetches it; WeiCardLookDetailLogCallback steps the page back
 * when that page comes back empty.
 */
package unnamed;

final class WeiCardLookDetailLoadMoreTask implements Runnable {
    private WeiCardLookDetailLoadingListener listener;

    WeiCardLookDetailLoadMoreTask(WeiCardLookDetailLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.page.increment();
        listener.activity.getDetailList();
    }
}
