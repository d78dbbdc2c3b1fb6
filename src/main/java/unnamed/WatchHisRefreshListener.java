/*
 * Handles refresh and load-more for the watch-history list. Each event posts RefreshRunnable or
 * LoadMoreRunnable one second later on a new Handler bound to the calling thread's looper.
 */
package unnamed;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.activity.WatchHisActivity;

public final class WatchHisRefreshListener implements XRecyclerView.LoadingListener {
    final WatchHisActivity activity;

    public WatchHisRefreshListener(WatchHisActivity activity) {this.activity = activity;}

    @Override
    public final void onRefresh() {
        (new Handler()).postDelayed(new RefreshRunnable(this), 1000L);
    }

    @Override
    public final void onLoadMore() {
        (new Handler()).postDelayed(new LoadMoreRunnable(this), 1000L);
    }

}
