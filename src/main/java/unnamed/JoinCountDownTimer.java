/*
 * Counts down the wait before another join code can be requested. It shows the seconds left on the
 * fragment's auth code button, and at the end it restores the button's text and clickability and
 * shows the footer view. Each callback first checks that the fragment still has an activity and
 * otherwise cancels the fragment's timer.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinCountDownTimer extends CountDownTimer {
    private JoinBusinessFragment fragment;

    public JoinCountDownTimer(JoinBusinessFragment joinBusinessFragment, long millisInFuture, long countDownInterval) {
        // The constructor arguments are ignored; the timer always runs 30000 ms with a 1000 ms
        // tick.
        super(30000, 1000);
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onFinish() {
        if (this.fragment.getActivity() != null) {
            JoinBusinessFragment.getAuthCodeButton(this.fragment).setClickable(true);
            JoinBusinessFragment.getAuthCodeButton(this.fragment).setEnabled(true);
            JoinBusinessFragment.getAuthCodeButton(this.fragment).setText(this.fragment.getString(R.string.str_login_g));
            if (JoinBusinessFragment.getFooterView(this.fragment) != null) {
                JoinBusinessFragment.getFooterView(this.fragment).setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        JoinBusinessFragment.getCountDownTimer(this.fragment).cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.fragment.getActivity() != null) {
            // For example, 29999 ms left shows str_login_f followed by "29s".
            JoinBusinessFragment.getAuthCodeButton(this.fragment).setText(this.fragment.getString(R.string.str_login_f) + (millisUntilFinished / 1000) + "s");
        } else {
            JoinBusinessFragment.getCountDownTimer(this.fragment).cancel();
        }
    }
}
