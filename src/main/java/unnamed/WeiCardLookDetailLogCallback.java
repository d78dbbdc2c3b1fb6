/*
 * Merges a page of visit-log records into the detail activity's adapter, keyed on whether the
 * activity's page counter is at its default first page. The first page replaces the adapter's
 * records and later pages are appended, after which the date headers are rebuilt. An empty page
 * shows the empty layout on the first page, or a no_more_data toast on later pages, and steps the
 * counter back. Every outcome ends the list's refresh and load-more states.
 */
package unnamed;

import android.view.View;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardLookDetailActivity;
import com.lormeno.user.bean.WecardLogListBean;

import java.util.ArrayList;
import java.util.List;

public final class WeiCardLookDetailLogCallback implements WecardLogListCallback {
    private WeiCardLookDetailActivity activity;


    public WeiCardLookDetailLogCallback(WeiCardLookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(WecardLogListBean wecardLogListBean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        activity.mRecyclerView.refreshComplete();
        activity.mRecyclerView.loadMoreComplete();
        WecardLogListBean.Data data = wecardLogListBean.getData();
        if (data != null) {
            List<WecardLogListBean.Record> list = data.getRecords();
            if (list != null && list.size() > 0) {
                activity.mRecyclerView.setVisibility(View.VISIBLE);

                WeiCardLogAdapter adapter = activity.adapter;
                // A null adapter list is created fresh whatever the page, so the first response
                // fills it even when the counter is not at its default.
                boolean isFirstPage = activity.page.isDefault();
                if (list != null) {

                    if (adapter.records == null) {
                        adapter.records = new ArrayList<WecardLogListBean.Record>();
                    } else if (isFirstPage) {
                        adapter.records.clear();
                    }
                    adapter.records.addAll(list);
                    // Must follow addAll, since the header indices point into the new combined
                    // records list.
                    adapter.buildHeaderPositions();//创建日期栏
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (activity.page.isDefault()) {
                    activity.mRecyclerView.setVisibility(View.GONE);
                    activity.mLayoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.no_more_data));
                }
                // Undoing the increment made by the load-more task makes the next load-more ask
                // for the same page again; this also runs on the first page.
                activity.page.decrement();
            }
        } else {
            if (activity.page.isDefault()) {
                activity.mRecyclerView.setVisibility(View.GONE);
                activity.mLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.no_more_data));
            }
            activity.page.decrement();
        }
    }

    @Override
    public final void onSuccess(String msg) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
        activity.mRecyclerView.refreshComplete();
        activity.mRecyclerView.loadMoreComplete();
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.main_no_content_icon, errMsg);
        activity.mRecyclerView.refreshComplete();
        activity.mRecyclerView.loadMoreComplete();
    }
}
