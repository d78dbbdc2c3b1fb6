/*
 * Forwards the card list's pull-to-refresh and load-more gestures to WeiCardRefreshTask and
 * WeiCardLoadMoreTask. Each task is posted one second later on a Handler bound to the calling
 * thread's Looper.
 */
package unnamed;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.user.activity.WeiCardActivity;

public final class WeiCardListLoadingListener implements XRecyclerView.LoadingListener {
    final WeiCardActivity activity;

    public WeiCardListLoadingListener(WeiCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        new Handler().postDelayed(new WeiCardRefreshTask(this), 1000);
    }

    @Override
    public final void onLoadMore() {
        new Handler().postDelayed(new WeiCardLoadMoreTask(this), 1000);
    }
}
