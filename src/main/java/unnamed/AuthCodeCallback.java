/*
 * Handles the result of the auth-code request started by AuthCodeRequestTask, reaching the
 * registration fragment through the task's fragment field. Every outcome first hides the loading
 * indicator and then shows a toast; full success also focuses the code input.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.fragment.RegisterBusinessFragment;

final class AuthCodeCallback implements ActionView {
    final AuthCodeRequestTask task;

    AuthCodeCallback(AuthCodeRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess() {
        RegisterBusinessFragment.hideLoading(this.task.fragment);
        // The toast needs a live activity, so it is skipped when the fragment is no longer
        // attached.
        if (this.task.fragment.getActivity() != null)
            ToastUtils.showTextToast(this.task.fragment.getActivity(), this.task.fragment.getStringOrEmpty(R.string.str_login_ac));
        if (RegisterBusinessFragment.getCodeInput(this.task.fragment) != null) {
            RegisterBusinessFragment.getCodeInput(this.task.fragment).requestFocus();
            // Queues RegisterKeyboardRunnable on the input to run 500 ms after focus is requested.
            RegisterBusinessFragment.getCodeInput(this.task.fragment).postDelayed(new RegisterKeyboardRunnable(this), 500L);
        }
    }

    @Override
    public final void onSuccess(String msg) {
        RegisterBusinessFragment.hideLoading(this.task.fragment);
        if (this.task.fragment.getHost() != null)
            ToastUtils.showTextToast(this.task.fragment.getActivity(), this.task.fragment.getStringOrEmpty(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        RegisterBusinessFragment.hideLoading(this.task.fragment);
        ToastUtils.showTextToast(this.task.fragment.getActivity(), errorMsg);
    }
}
