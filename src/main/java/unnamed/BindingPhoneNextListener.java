/*
 * On click, opens the phone verification screen with the current user's mobile number and closes
 * the binding screen. It does nothing while the user info or its data is missing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.user.activity.BindingPhoneActivity;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

public final class BindingPhoneNextListener implements View.OnClickListener{

    private BindingPhoneActivity activity;

    public BindingPhoneNextListener(BindingPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getUserInfo is called up to three times, so it must return the same object each time for
        // these checks to cover the value read below.
        if (BindingPhoneActivity.getUserInfo(activity) == null ||
            BindingPhoneActivity.getUserInfo(activity).getData() == null) {
                return;
        }
        Intent intent = new Intent(activity, VerifyPhoneNumActivity.class);
        intent.putExtra("PhoneNum", BindingPhoneActivity.getUserInfo(activity).getData().getMobile());
        // The TAG extra is sent as the int 1234 for the receiving screen to read.
        intent.putExtra("TAG", 1234);
        activity.startActivity(intent);
        activity.finish();
    }
}
