/*
 * Handles the result of sending a join code. Success hides the loading dialog, disables the auth
 * code button and makes it unclickable, starts the fragment's countdown, toasts str_login_e and
 * focuses the code input. The network and failure outcomes hide the dialog and toast a message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinSendCodeCallback implements ActionView {
    private JoinBusinessFragment fragment;

    public JoinSendCodeCallback(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onSuccess() {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        JoinBusinessFragment.getAuthCodeButton(this.fragment).setEnabled(false);
        JoinBusinessFragment.getAuthCodeButton(this.fragment).setClickable(false);
        // The button stays locked here; JoinCountDownTimer.onFinish is the shown code that makes
        // it clickable and enabled again.
        JoinBusinessFragment.getCountDownTimer(this.fragment).start();
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.str_login_e));
        if (JoinBusinessFragment.getCodeInput(this.fragment) != null) {
            JoinBusinessFragment.getCodeInput(this.fragment).requestFocus();
        }
    }

    @Override
    public final void onSuccess(String description) {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), failDesc);
    }
}
