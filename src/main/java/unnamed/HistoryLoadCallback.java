/*
 * Applies one page of watch-history results to WatchHisActivity's list. The presenter's isDefault
 * marks the first page: those records replace the adapter's list, while later pages are appended.
 * An empty page shows the empty view on the first page, or a no-more-data toast on later pages.
 * Every empty or failed result calls the presenter's decrement, the counterpart of the increment
 * LoadMoreRunnable makes before loading.
 */
package unnamed;

import android.view.View;

import com.lormeno.activity.WatchHisActivity;
import com.lormeno.main_list.fragment.bean.HistoryWatchBean;

import java.util.ArrayList;
import java.util.List;

public final class HistoryLoadCallback implements HistoryWatchCallback {
    private WatchHisActivity activity;

    public HistoryLoadCallback(WatchHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryLoaded(HistoryWatchBean response) {
        HistoryWatchBean.DataBean data = response.getData();
        if (data != null) {
            List<HistoryWatchBean.DataBean.RecordsBean> result = data.getRecords();
            if (result != null && result.size() > 0) {
                WatchHisActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                HistoryWatchAdapter adapter = WatchHisActivity.getAdapter(this.activity);
                boolean isRefresh = WatchHisActivity.getPresenter(this.activity).isDefault();
                if (result != null) {
                    // The list is created on first use. A newly created list needs no clearing, so
                    // the refresh clear applies only to an existing list.
                    if (adapter.records == null) {
                        adapter.records = new ArrayList<HistoryWatchBean.DataBean.RecordsBean>();
                    } else if (isRefresh) {
                        adapter.records.clear();
                    }
                    adapter.records.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Example: a refresh returning zero records clears the old rows and shows the
                // empty view. A later page returning zero records keeps the rows and shows a
                // toast.
                if (WatchHisActivity.getPresenter(this.activity).isDefault()) {
                    HistoryWatchAdapter adapter = WatchHisActivity.getAdapter(this.activity);
                    if (adapter.records != null && adapter.records.size() > 0) {
                        adapter.records.clear();
                        adapter.notifyDataSetChanged();
                    }
                    WatchHisActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
                } else {
                    WatchHisActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                    ToastUtils.showTextToast(this.activity, "没有更多数据！");
                }
                WatchHisActivity.getPresenter(this.activity).decrement();
            }
        } else {
            // Missing data is handled like an empty page, except that no rows are cleared.
            if (WatchHisActivity.getPresenter(this.activity).isDefault()) {
                WatchHisActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showTextToast(this.activity, "数据暂无");
            }
            WatchHisActivity.getPresenter(this.activity).decrement();
        }
    }

    /**
     * Failures change no views and only call decrement.
     */
    @Override public final void onFail(String message) { WatchHisActivity.getPresenter(this.activity).decrement(); }
    @Override public final void onFail(String code, String message) { WatchHisActivity.getPresenter(this.activity).decrement(); }

}
