/*
 * Drives the countdown on the verify-phone screen's send-code button. Each tick rewrites the
 * button text with the seconds left, and the finish makes the button clickable and enabled again
 * with the send_code label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lormeno.R;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

public final class VerifyCodeTimer extends CountDownTimer {
    private VerifyPhoneNumActivity activity;

    public VerifyCodeTimer(VerifyPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
        // The countdown is fixed at 60 000 ms with a tick every 1 000 ms.
        super(60 * 1000, 1 * 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        VerifyPhoneNumActivity.getSendCodeButton(activity).setClickable(true);
        VerifyPhoneNumActivity.getSendCodeButton(activity).setEnabled(true);
        VerifyPhoneNumActivity.getSendCodeButton(activity).setText(activity.getResources().getString(R.string.send_code));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59 400 ms left shows re_send_code followed by
        // "59s".
        VerifyPhoneNumActivity.getSendCodeButton(activity).setText(activity.getResources().getString(R.string.re_send_code) + millisUntilFinished / 1000 + "s");
    }
}
