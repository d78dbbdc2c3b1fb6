/*
 * Click listener that empties the code field of the mobile-binding activity it holds, through the
 * activity's static getCodeEdit accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.QidaBindMobileActivity;

public final class ClearSecondFieldListener implements View.OnClickListener{

    private QidaBindMobileActivity activity;

    public ClearSecondFieldListener(QidaBindMobileActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QidaBindMobileActivity.getCodeEdit(activity).setText("");
    }
}
