/*
 * Turns the visit-log list's refresh and load-more gestures into WeiCardLookDetailRefreshTask and
 * WeiCardLookDetailLoadMoreTask. Each task is posted one second later on a Handler bound to the
 * calling thread's Looper.
 */
package unnamed;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.user.activity.WeiCardLookDetailActivity;

public final class WeiCardLookDetailLoadingListener implements XRecyclerView.LoadingListener {
    final WeiCardLookDetailActivity activity;

    public WeiCardLookDetailLoadingListener(WeiCardLookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        new Handler().postDelayed(new WeiCardLookDetailRefreshTask(this), 1000);
    }

    @Override
    public final void onLoadMore() {
        new Handler().postDelayed(new WeiCardLookDetailLoadMoreTask(this), 1000);
    }
}
