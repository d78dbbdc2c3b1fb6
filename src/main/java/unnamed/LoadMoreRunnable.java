/*
 * Loads more watch history when posted by WatchHisRefreshListener. It increments the presenter
 * before calling loadHistory, so the load sees the updated state.
 */
package unnamed;

import com.lormeno.activity.WatchHisActivity;

final class LoadMoreRunnable implements Runnable {
    private WatchHisRefreshListener parent;

    LoadMoreRunnable(WatchHisRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WatchHisActivity.getPresenter(this.parent.activity).increment();
        this.parent.activity.loadHistory();
    }
}
