/*
 * Handles the result of sending a login code. Success hides the loading dialog, locks the auth
 * code button, starts the fragment's countdown timer, toasts a confirmation, and focuses the code
 * input with a delayed keyboard toggle. The other two outcomes hide the dialog and toast a
 * message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginSendCodeCallback implements ActionView {
    final CodeLoginFragment fragment;

    public CodeLoginSendCodeCallback(CodeLoginFragment codeLoginFragment) {
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void onSuccess() {
        CodeLoginFragment.hideLoadingDialog2(this.fragment);
        // The button stays disabled and unclickable here; CodeLoginTimer.onFinish is the shown
        // code that turns both back on.
        CodeLoginFragment.getAuthCodeButton(this.fragment).setEnabled(false);
        CodeLoginFragment.getAuthCodeButton(this.fragment).setClickable(false);
        CodeLoginFragment.getCountDownTimer(this.fragment).start();
        if (this.fragment.getHost() != null) {
            ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.str_login_e));
        }
        if (CodeLoginFragment.getCodeInput(this.fragment) != null) {
            CodeLoginFragment.getCodeInput(this.fragment).requestFocus();
            CodeLoginFragment.getCodeInput(this.fragment).postDelayed(new CodeLoginKeyboardRunnable(this), 500);
        }
    }

    @Override
    public final void onSuccess(String description) {
        CodeLoginFragment.hideLoadingDialog2(this.fragment);
        if (this.fragment.getHost() != null) {
            ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.network_not_connected));
        }
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        CodeLoginFragment.hideLoadingDialog2(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), failDesc);
    }
}
