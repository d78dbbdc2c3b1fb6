/*
 * Empties the password field of the email-login screen when the view it is attached to is clicked.
 * The field comes from the activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaEmailLoginActivity;

/**
 * 点击清空密码的监听器
 */
public final class ClearPasswordClickListener implements View.OnClickListener {

    private QidaEmailLoginActivity activity;

    public ClearPasswordClickListener(QidaEmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QidaEmailLoginActivity.getPasswordEdit(activity).setText("");
    }

}
