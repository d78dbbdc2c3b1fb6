/*
 * Applies a page of knowledge-list search results to SearchActivity, using the presenter's
 * isDefault flag to tell a first page from a later one. A non-empty page hides the history layout,
 * passes the items and the flag to setItems, and runs LoadMoreDelayRunnable 600 ms later. Empty or
 * missing data shows the history layout on the first page or a toast on later pages. Every
 * non-success path calls decrement on the presenter.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.SearchActivity;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import java.util.List;

public final class PagedListCallback implements KnowledgeListCallback {
    final SearchActivity activity;

    public PagedListCallback(SearchActivity activity) {this.activity = activity;}

    @Override
    public final void onKnowledgeListLoaded(KnowledgeListBean response) {
        KnowledgeListBean.Data data = response.getData();
        if (data != null) {
            List<KnowledgeListBean.KnowledgeBean> result = data.getRecords();
            if (result != null && result.size() > 0) {
                SearchActivity.getHistoryLayout(activity).setVisibility(View.GONE);
                activity.historyAdapter.setItems(result, SearchActivity.getPresenter(activity).isDefault());

                Handler handler = SearchActivity.getHandler(activity);
                handler.postDelayed(new LoadMoreDelayRunnable(this), 600);
            } else {
                // Example: a refresh with zero records clears the adapter and reveals the history
                // layout. A later page with zero records keeps the rows and shows a toast.
                if (SearchActivity.getPresenter(activity).isDefault()) {
                    activity.historyAdapter.clearItems();
                    SearchActivity.getHistoryLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    SearchActivity.getHistoryLayout(activity).setVisibility(View.GONE);
                    ToastUtils.showTextToast(activity, "没有更多数据！");
                }
                SearchActivity.getPresenter(activity).decrement();
            }
        } else {
            if (SearchActivity.getPresenter(activity).isDefault()) {
                SearchActivity.getHistoryLayout(activity).setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showTextToast(activity, "数据暂无");
            }
            SearchActivity.getPresenter(activity).decrement();
        }
    }

    /**
     * A failure without a code shows a fixed network-error string, while a coded failure shows the
     * server's message.
     */
    @Override public final void onFail(String message) { handleFail(activity.getString(R.string.net_abnormal_pls_try_again)); }
    @Override public final void onFail(String code, String message) { handleFail(message); }

    private void handleFail(String message) {
        SearchActivity.getPresenter(activity).decrement();
        ToastUtils.showTextToast(activity, message);
    }

}
