/*
 * Pages comment answers as the list scrolls. onScroll records how many rows reach the bottom of
 * the screen. When scrolling stops on the last row and pages remain, it adds the loading footer
 * and requests the next page.
 */
package unnamed;

import android.widget.AbsListView;

import com.lormeno.main_list.fragment.CommentAnswerActivity;

public final class CommentScrollListener implements AbsListView.OnScrollListener {

    private CommentAnswerActivity activity;

    public CommentScrollListener(CommentAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.pendingCount = firstVisibleItem + visibleItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is idle, and the +1 allows for one list row besides the adapter's items. For
        // example, with 20 items, 21 rows reached and page 1 of 3, page 2 is requested.
        if ((scrollState == 0) && (activity.pendingCount == activity.adapter.getCount() + 1) && (CommentAnswerActivity.getPageIndex(activity) < CommentAnswerActivity.getPageCount(activity))) {
            activity.listView.addFooterView(CommentAnswerActivity.getLoadingView(activity));
            CommentAnswerActivity.nextPageIndex(activity);
            CommentAnswerActivity.requestPage(activity, CommentAnswerActivity.getPageIndex(activity), false);
        }
    }
}
