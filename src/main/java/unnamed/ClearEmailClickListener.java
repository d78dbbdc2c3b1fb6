/*
 * Empties the email field of the email-login screen when the view it is attached to is clicked.
 * The field comes from the activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaEmailLoginActivity;

/**
 * 点击清空邮箱的监听器
 */
public final class ClearEmailClickListener implements View.OnClickListener {

    private QidaEmailLoginActivity activity;

    public ClearEmailClickListener(QidaEmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QidaEmailLoginActivity.getEmailEdit(activity).setText("");
    }

}
