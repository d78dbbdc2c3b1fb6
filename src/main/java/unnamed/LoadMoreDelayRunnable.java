/*
 * Posted with a 600 ms delay by PagedListCallback. It calls SearchActivity.showHistoryList on that
 * callback's activity.
 */
package unnamed;

import com.lormeno.activity.SearchActivity;

final class LoadMoreDelayRunnable implements Runnable {
    private PagedListCallback parent;

    LoadMoreDelayRunnable(PagedListCallback parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        SearchActivity.showHistoryList(parent.activity);
    }
}
