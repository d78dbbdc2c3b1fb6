/*
 * Handles the send-code result on the verify-phone screen. On success it closes the loading
 * dialog, disables the send button, starts the activity's countdown timer, toasts a notice and
 * focuses the code field when present. Failures close the dialog and toast either the
 * not-connected text or the server message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

/**
 * 发送验证码的Callback
 */
public final class VerifyPhoneSendCallback implements ActionView {

    private VerifyPhoneNumActivity activity;

    public VerifyPhoneSendCallback(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        // 控制按钮
        VerifyPhoneNumActivity.getSendCodeButton(activity).setEnabled(false);
        // Only enabled is cleared here; the binding screen's callback also clears clickable.
        VerifyPhoneNumActivity.getCountDownTimer(activity).start();

        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.str_login_e));
        // 获取焦点
        if (VerifyPhoneNumActivity.getCodeEdit(activity) != null) {
            // Focus is requested, but no keyboard runnable is posted, unlike the binding screen's
            // callback.
            VerifyPhoneNumActivity.getCodeEdit(activity).requestFocus();
        }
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
