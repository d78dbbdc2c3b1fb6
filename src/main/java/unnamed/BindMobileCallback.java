/*
 * Reacts to the result of a verification-code request on the mobile-binding screen, driving that
 * activity's views through its static accessors. On success it locks the get-code button, starts
 * the activity's countdown timer, toasts a notice and moves focus to the code field. Both failure
 * forms only close the loading dialog and toast the given message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.QidaBindMobileActivity;

public final class BindMobileCallback implements ActionView {

    /**
     * Package-private so ShowKeyboardRunnable can reach the activity through this callback.
     */
    final QidaBindMobileActivity activity;

    public BindMobileCallback(QidaBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        // 控制按钮
        QidaBindMobileActivity.getGetCodeButton(activity).setEnabled(false);
        QidaBindMobileActivity.getGetCodeButton(activity).setClickable(false);
        QidaBindMobileActivity.getCountDownTimer(activity).start();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.str_login_e));
        if (QidaBindMobileActivity.getCodeEdit(activity) != null) {
            QidaBindMobileActivity.getCodeEdit(activity).requestFocus();
            // The keyboard opens 500 ms after focus is requested, and only when the code field
            // exists.
            QidaBindMobileActivity.getCodeEdit(activity).postDelayed(new ShowKeyboardRunnable(this), 500);
        }
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
