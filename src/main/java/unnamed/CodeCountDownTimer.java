/*
 * Drives the get-code button of the mobile-binding screen during the wait before a new code. Each
 * tick writes the remaining seconds onto the button, and the finish restores it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lormeno.R;
import com.lormeno.user.activity.QidaBindMobileActivity;

/**
 * 验证码倒计时
 */
public final class CodeCountDownTimer extends CountDownTimer {

    private QidaBindMobileActivity activity;

    public CodeCountDownTimer(QidaBindMobileActivity activity, long millisInFuture, long countDownInterval) {
        // The super call fixes the run at 60 000 ms, with a tick every 1 000 ms.
        super(60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Seconds come from integer division, so 59 400 ms left shows the prefix followed by 59s.
        QidaBindMobileActivity.getGetCodeButton(activity).setText(activity
                .getString(R.string.str_login_f)
                + millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        // Clickable and enabled are both restored, so the button takes taps again.
        QidaBindMobileActivity.getGetCodeButton(activity).setClickable(true);
        QidaBindMobileActivity.getGetCodeButton(activity).setEnabled(true);
        QidaBindMobileActivity.getGetCodeButton(activity).setText(activity.getString(R.string.str_login_g));
    }

}
