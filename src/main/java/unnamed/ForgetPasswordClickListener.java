/*
 * When clicked, logs the enterprise_login_page_foget analytics event and then opens the
 * email-restore screen. The login screen is not finished, so it stays beneath the restore screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.user.activity.QidaEmailLoginActivity;
import com.lormeno.user.activity.QidaEmailRestoreActivity;

/**
 * 点击忘记密码的监听器
 */
public final class ForgetPasswordClickListener implements View.OnClickListener {

    private QidaEmailLoginActivity activity;

    public ForgetPasswordClickListener(QidaEmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.onEvent(activity, "enterprise_login_page_foget");
        activity.startActivity(new Intent(activity, QidaEmailRestoreActivity.class));
    }

}
