/*
 * Receives the result of an email login. On success it opens the mobile-binding screen, passing
 * the account's avatar, name, company and email plus the directBind track key. It then closes the
 * loading dialog and finishes this screen. A plain failure shows the activity's network tip, and a
 * coded failure toasts the server message.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.user.activity.QidaBindMobileActivity;
import com.lormeno.user.activity.QidaEmailLoginActivity;
import com.lormeno.user.bean.QidaEmailBean;

public final class EmailLoginCallback implements QidaEmailCallback {

    private QidaEmailLoginActivity activity;

    public EmailLoginCallback(QidaEmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(QidaEmailBean bean) {
        Intent intent = new Intent(activity, QidaBindMobileActivity.class);
        // With a null bean or null data the binding screen still opens, but with no extras at all,
        // not even the track key.
        if (bean != null && bean.getData() != null) {
            intent.putExtra("qida_bind_mobile_avatar_key", bean.getData().getAvatar());
            intent.putExtra("qida_bind_mobile_username_key", bean.getData().getName());
            intent.putExtra("qida_bind_mobile_company_key", bean.getData().getCompany_name());
            intent.putExtra("qida_bind_mobile_email_key", bean.getData().getEmail());
            // 邮箱登录，事件跟踪埋点：下一步绑定
            intent.putExtra("qida_bind_event_track_key", "directBind");
        }
        activity.startActivity(intent);
        activity.hideLoadingDialog();
        // Finishing removes the login screen from the back stack, so back from binding does not
        // return here.
        activity.finish();
    }

    @Override
    public final void onFail(String error) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String code, String message) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, message);
    }

}
