/*
 * Click listener that empties the phone-number field of the mobile-binding activity it holds,
 * through the activity's static getPhoneEdit accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaBindMobileActivity;

public final class ClearFirstFieldListener implements View.OnClickListener{

    private QidaBindMobileActivity activity;

    public ClearFirstFieldListener(QidaBindMobileActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QidaBindMobileActivity.getPhoneEdit(activity).setText("");
    }
}
