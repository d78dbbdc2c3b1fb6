/*
 * Handles the outcomes of the auth code request made by JoinAuthRunnable, reaching the business
 * join fragment through that runnable. Every path hides the loading dialog. Success toasts
 * str_login_ac, focuses the code input and toggles the keyboard 500 ms later, while failure toasts
 * the given description.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.JoinBusinessFragment;

final class JoinAuthCallback implements ActionView {
    final JoinAuthRunnable runnable;

    JoinAuthCallback(JoinAuthRunnable joinAuthRunnable) {
        this.runnable = joinAuthRunnable;
    }

    @Override
    public final void onSuccess() {
        JoinBusinessFragment.hideLoadingDialog3(this.runnable.fragment);
        if (this.runnable.fragment.getActivity() != null) {
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), this.runnable.fragment.getString(R.string.str_login_ac));
        }
        if (JoinBusinessFragment.getCodeInput(this.runnable.fragment) != null) {
            JoinBusinessFragment.getCodeInput(this.runnable.fragment).requestFocus();
            JoinBusinessFragment.getCodeInput(this.runnable.fragment).postDelayed(new JoinKeyboardRunnable(this), 500);
        }
    }

    @Override
    public final void onSuccess(String description) {
        JoinBusinessFragment.hideLoadingDialog3(this.runnable.fragment);
        if (this.runnable.fragment.getHost() != null) {
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), this.runnable.fragment.getString(R.string.network_not_connected));
        }
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        JoinBusinessFragment.hideLoadingDialog3(this.runnable.fragment);
        ToastUtils.showTextToast(this.runnable.fragment.getActivity(), failDesc);
    }
}
