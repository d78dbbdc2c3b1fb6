/*
 * Reloads watch history from the start by resetting the presenter before calling loadHistory.
 * WatchHisRefreshListener posts it one second after a refresh.
 */
package unnamed;

import com.lormeno.activity.WatchHisActivity;

final class RefreshRunnable implements Runnable {
    private WatchHisRefreshListener parent;

    RefreshRunnable(WatchHisRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WatchHisActivity.getPresenter(this.parent.activity).reset();
        this.parent.activity.loadHistory();
    }
}
