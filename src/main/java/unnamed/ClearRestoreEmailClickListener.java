/*
 * Empties the email field of the email-restore screen when the view it is attached to is clicked.
 * The field comes from the activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaEmailRestoreActivity;

/**
 * 点击清空邮箱的监听器
 */
public final class ClearRestoreEmailClickListener implements View.OnClickListener {

    private QidaEmailRestoreActivity activity;

    public ClearRestoreEmailClickListener(QidaEmailRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QidaEmailRestoreActivity.getEmailEdit(activity).setText("");
    }

}
