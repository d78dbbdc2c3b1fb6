/*
 * Reloads the card list through the activity's refreshList; WeiCardListLoadingListener posts this
 * task one second after a pull-to-refresh.
 */
package unnamed;

import com.lormeno.user.activity.WeiCardActivity;

final class WeiCardRefreshTask implements Runnable {
    private WeiCardListLoadingListener loadingListener;

    WeiCardRefreshTask(WeiCardListLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public final void run() {
        WeiCardActivity.refreshList(loadingListener.activity);
    }
}
