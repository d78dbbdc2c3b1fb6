/*
 * Reports the result of the password-restore request on the email-restore screen purely through
 * toasts. Success shows a fixed confirmation string, and either failure shows the given message.
 * It never touches a loading dialog or leaves the screen.
 */
package unnamed;

import android.content.Context;

import com.lormeno.R;
import com.lormeno.user.activity.QidaEmailRestoreActivity;

public final class RestoreCallback implements ActionCallback {

    private QidaEmailRestoreActivity activity;

    public RestoreCallback(QidaEmailRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // 提示信息
        ToastUtils.showToast((Context) activity,
                activity.getString(R.string.login_bind_mobile_g));
    }

    @Override
    public final void onFail(String errorMsg) {
        // 提示信息
        ToastUtils.showToast((Context) activity, errorMsg);
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        // 提示信息
        ToastUtils.showToast((Context) activity, errorMsg);
    }

}
