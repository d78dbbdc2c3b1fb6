/*
 * Handles the three outcomes of the auth code request started by CodeLoginAuthRunnable, reaching
 * the login fragment through that runnable. Every path first hides the fragment's loading dialog
 * and then shows a toast; plain success also focuses the code input and schedules a keyboard
 * toggle.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

final class CodeLoginAuthCallback implements ActionView {
    final CodeLoginAuthRunnable runnable;

    CodeLoginAuthCallback(CodeLoginAuthRunnable codeLoginAuthRunnable) {
        this.runnable = codeLoginAuthRunnable;
    }

    @Override
    public final void onSuccess() {
        CodeLoginFragment.hideLoadingDialog2(this.runnable.fragment);
        if (this.runnable.fragment.getActivity() != null) {
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), this.runnable.fragment.getString(R.string.str_login_ac));
        }
        if (CodeLoginFragment.getCodeInput(this.runnable.fragment) != null) {
            CodeLoginFragment.getCodeInput(this.runnable.fragment).requestFocus();
            // Half a second later AuthCodeKeyboardRunnable toggles the keyboard, and it skips the
            // toggle if the fragment has lost its activity by then.
            CodeLoginFragment.getCodeInput(this.runnable.fragment).postDelayed(new AuthCodeKeyboardRunnable(this), 500);
        }
    }

    @Override
    public final void onSuccess(String description) {
        CodeLoginFragment.hideLoadingDialog2(this.runnable.fragment);
        if (this.runnable.fragment.getHost() != null) {
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), this.runnable.fragment.getString(R.string.network_not_connected));
        }
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        CodeLoginFragment.hideLoadingDialog2(this.runnable.fragment);
        ToastUtils.showTextToast(this.runnable.fragment.getActivity(), failDesc);
    }
}
