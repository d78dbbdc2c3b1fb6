/*
 * Shows a loaded card on the preview screen: setWecardInfo stores the bean on the activity before
 * populateViews runs. Every outcome hides the loading dialog. The message-only success shows the
 * network tip, and onFail shows the empty-content icon with the server message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardPreviewActivity;
import com.lormeno.user.bean.WecardInfoBean;

public final class WeiCardPreviewInfoCallback implements WecardInfoCallback {
    private WeiCardPreviewActivity activity;

    public WeiCardPreviewInfoCallback(WeiCardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(WecardInfoBean wecardInfoBean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        WeiCardPreviewActivity.setWecardInfo(activity, wecardInfoBean);
        WeiCardPreviewActivity.populateViews(activity);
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
