/*
 * Applies the card list response to the card screen. A successful response ends the
 * pull-to-refresh and load-more states, then either shows the list with the new items or swaps in
 * the empty layout. Error outcomes only hide the loading dialog and show a tip.
 */
package unnamed;

import android.view.View;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardActivity;
import com.lormeno.user.bean.WecardListBean;

import java.util.List;

public final class WeiCardListCallback implements WecardListCallback {
    private WeiCardActivity activity;

    public WeiCardListCallback(WeiCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(WecardListBean bean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        // Both spinners are stopped before data is checked, so a null data block still ends them;
        // bean itself must not be null.
        WeiCardActivity.getRecyclerView(activity).refreshComplete();
        WeiCardActivity.getRecyclerView(activity).loadMoreComplete();
        WecardListBean.Data data = bean.getData();
        if (data != null) {
            List<WecardListBean.InfoBean> list = data.getList();
            if (list != null && list.size() > 0) {
                WeiCardActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                WeiCardActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                WecardListAdapter adapter = WeiCardActivity.getAdapter(activity);
                if (list != null) {
                    // The adapter's list is replaced, not appended to, so each response shows only
                    // the items it carries.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty or null list hides the recycler and shows the empty layout instead.
                WeiCardActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                WeiCardActivity.getRecyclerView(activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSuccess(String msg) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.main_no_content_icon, errMsg);
    }
}
