/*
 * Feeds a loaded card into the edit screen through bindWecardInfo after the loading dialog and
 * tips are cleared. The message-only success is treated like a network failure, and onFail shows
 * the empty-content icon with the server message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardModifyActivity;
import com.lormeno.user.bean.WecardInfoBean;

public final class WeiCardModifyInfoCallback implements WecardInfoCallback {
    private WeiCardModifyActivity activity;

    public WeiCardModifyInfoCallback(WeiCardModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(WecardInfoBean wecardInfoBean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        WeiCardModifyActivity.bindWecardInfo(activity, wecardInfoBean);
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
