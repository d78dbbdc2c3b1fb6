/*
 * Counts down for the get-code button. Each second it writes the remaining seconds onto the
 * button; at the end it re-enables the button, restores its label and shows the tip view. When the
 * fragment has lost its activity, it cancels the fragment's timer instead of touching views.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class VerifyCodeCountDownTimer extends CountDownTimer {
    private RegisterBusinessFragment fragment;

    public VerifyCodeCountDownTimer(RegisterBusinessFragment registerBusinessFragment, long millisInFuture, long countDownInterval) {
        // Always runs for 30000 ms with 1000 ms ticks.
        super(30000L, 1000L);
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void onFinish() {
        if (this.fragment.getActivity() != null) {
            RegisterBusinessFragment.getCodeButtonOf(this.fragment).setClickable(true);
            RegisterBusinessFragment.getCodeButtonOf(this.fragment).setEnabled(true);
            RegisterBusinessFragment.getCodeButtonOf(this.fragment).setText(this.fragment.getStringOrEmpty(R.string.str_login_g));
            // The tip view may be missing, so it is shown only when the lookup returns one.
            if (RegisterBusinessFragment.getTipView(this.fragment) != null)
                RegisterBusinessFragment.getTipView(this.fragment).setVisibility(View.VISIBLE);
        } else {
            // With no activity attached, the views are left alone and the fragment's timer is
            // cancelled.
            RegisterBusinessFragment.getCountDownTimer(this.fragment).cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29999 ms left shows the str_login_f text followed by
        // "29s".
        if (this.fragment.getActivity() != null)
            RegisterBusinessFragment.getCodeButtonOf(this.fragment).setText(this.fragment.getStringOrEmpty(R.string.str_login_f) + millisUntilFinished / 1000L + "s");
        else
            RegisterBusinessFragment.getCountDownTimer(this.fragment).cancel();
    }
}
