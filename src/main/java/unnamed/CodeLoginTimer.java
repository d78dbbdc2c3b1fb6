/*
 * Counts down the wait before another code can be requested. It updates the fragment's auth code
 * button each second and restores the button at the end. If the fragment has lost its activity, it
 * cancels the fragment's timer instead of touching the views.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginTimer extends CountDownTimer {
    private CodeLoginFragment fragment;

    public CodeLoginTimer(CodeLoginFragment codeLoginFragment, long millisInFuture, long countDownInterval) {
        // The duration and interval arguments are ignored: the timer always runs 60000 ms with a
        // 1000 ms tick.
        super(60000, 1000);
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void onFinish() {
        if (this.fragment.getActivity() != null) {
            CodeLoginFragment.getAuthCodeButton(this.fragment).setClickable(true);
            CodeLoginFragment.getAuthCodeButton(this.fragment).setEnabled(true);
            CodeLoginFragment.getAuthCodeButton(this.fragment).setText(this.fragment.getString(R.string.str_login_g));
            if (CodeLoginFragment.getFooterView(this.fragment) != null) {
                CodeLoginFragment.getFooterView(this.fragment).setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        CodeLoginFragment.getCountDownTimer(this.fragment).cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.fragment.getActivity() != null) {
            // Integer division truncates, so 59500 ms left shows str_login_f followed by "59s".
            CodeLoginFragment.getAuthCodeButton(this.fragment).setText(this.fragment.getString(R.string.str_login_f) + (millisUntilFinished / 1000) + "s");
        } else {
            CodeLoginFragment.getCountDownTimer(this.fragment).cancel();
        }
    }
}
