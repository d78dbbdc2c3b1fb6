/*
 * Ends the card list's load-more state and shows the no_more_data toast; no further page is ever
 * requested.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardActivity;

final class WeiCardLoadMoreTask implements Runnable {
    private WeiCardListLoadingListener loadingListener;

    WeiCardLoadMoreTask(WeiCardListLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public final void run() {
        // The load-more indicator is stopped before the toast, so the footer does not stay in its
        // loading state.
        WeiCardActivity.getRecyclerView(loadingListener.activity).loadMoreComplete();
        ToastUtils.showResToast(loadingListener.activity, R.string.no_more_data);
    }
}
