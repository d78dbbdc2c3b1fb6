/*
 * Handles the registration-complete action. Success shows an icon toast and chains into
 * RegisterOKActivity.fetchUserInfo, leaving the loading dialog shown. Failures close the dialog
 * and toast a message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.RegisterOKActivity;

public final class RegisterOKCallback implements ActionView {

    private RegisterOKActivity activity;

    public RegisterOKCallback(RegisterOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        ToastUtils.showIconToast(activity, R.drawable.icon_message_right_bg,
                activity.getString(R.string.str_login_d), 0);
        RegisterOKActivity.fetchUserInfo(activity);
    }

    @Override
    public final void onFail(String errorMsg) {
        // The plain failure shows the not-connected text whatever errorMsg holds. The coded form
        // shows the server message.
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
