/*
 * Handles the result of sending a verification code. Success locks the get-code button, starts the
 * fragment's countdown timer, shows a confirmation toast and focuses the code input. The other
 * outcomes only show a toast, and every path hides the loading indicator first.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class VerifyCodeCallback implements ActionView {
    private RegisterBusinessFragment fragment;

    public VerifyCodeCallback(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void onSuccess() {
        RegisterBusinessFragment.hideLoading(this.fragment);
        // The button is both disabled and made non-clickable, so no new request can start until
        // something turns both back on.
        RegisterBusinessFragment.getCodeButtonOf(this.fragment).setEnabled(false);
        RegisterBusinessFragment.getCodeButtonOf(this.fragment).setClickable(false);
        // The countdown starts only after the button is locked, so the first tick already finds it
        // disabled.
        RegisterBusinessFragment.getCountDownTimer(this.fragment).start();
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getStringOrEmpty(R.string.str_login_e));
        // The input lookup may return null, and focus is requested only when it exists.
        if (RegisterBusinessFragment.getCodeInput(this.fragment) != null)
            RegisterBusinessFragment.getCodeInput(this.fragment).requestFocus();
    }

    @Override
    public final void onSuccess(String msg) {
        RegisterBusinessFragment.hideLoading(this.fragment);
        // This variant shows the not-connected message rather than msg.
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getStringOrEmpty(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        RegisterBusinessFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), errorMsg);
    }
}
