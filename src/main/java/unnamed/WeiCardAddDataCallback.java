/*
 * Receives the navigation list for the add-data screen, copies it into the activity's pager
 * adapter and schedules the activity's delayed runnable. The two other outcomes hide the loading
 * dialog and show a failure tip.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.user.activity.WeiCardAddDataActivity;

import java.util.ArrayList;

/**
 * 回调：我的资料列表
 */
public final class WeiCardAddDataCallback implements NavigationListLoadListener {
    private WeiCardAddDataActivity activity;

    public WeiCardAddDataCallback(WeiCardAddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationLoaded(NavigationListBean navigationListBean) {
        // Both tips are cleared before the result is examined, so a null bean leaves the screen
        // with no tip and the adapter unchanged.
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        if (navigationListBean != null) {
            ArrayList<NavigationListBean.Navigation> list = navigationListBean.getData();
            if (list != null && list.size() > 0) {
                WeiCardAddDataActivity.NavigationPagerAdapter pagerAdapter = WeiCardAddDataActivity.getPagerAdapter(activity);
                // The adapter's list is emptied and refilled in place, not reassigned, so the
                // adapter keeps the same list object.
                pagerAdapter.navigationList.clear();
                pagerAdapter.navigationList.addAll(list);

                WeiCardAddDataActivity.getPagerAdapter(activity).notifyDataSetChanged();

                // Posted 200 ms later, and only after notifyDataSetChanged, so it runs once the
                // pager has been told about the new pages.
                activity.handler.postDelayed(activity.delayedRunnable, 200);
            } else {
                ToastUtils.showTextToast(activity, com.bokecc.sdk.mobile.drm.a.getString(R.string.no_more_data));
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
