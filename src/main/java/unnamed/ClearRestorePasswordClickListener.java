/*
 * Empties the password field of the email-restore screen when the view it is attached to is
 * clicked. The field comes from that activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaEmailRestoreActivity;

/**
 * 点击清空密码的监听器
 */
public final class ClearRestorePasswordClickListener implements View.OnClickListener {

    private QidaEmailRestoreActivity activity;

    public ClearRestorePasswordClickListener(QidaEmailRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QidaEmailRestoreActivity.getPasswordEdit(activity).setText("");
    }

}
