/*
 * On success it closes the loading dialog and restarts the verify screen. A new
 * VerifyPhoneNumActivity is started with the TAG extra set to 4321, and the current instance is
 * finished, so only the new one remains. Plain failures show the not-connected text, and coded
 * failures show the server message.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

/**
 * 重启验证界面
 */
public final class VerifyPhoneRestartCallback implements ActionView {

    private VerifyPhoneNumActivity activity;

    public VerifyPhoneRestartCallback(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(activity, VerifyPhoneNumActivity.class);
        intent.putExtra("TAG", 4321);
        activity.startActivity(intent);
        // Finishing after the start stops a second verify screen from stacking on the old one.
        activity.finish();
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
