/*
 * Toggles the soft keyboard through the InputMethodManager of the login fragment's activity,
 * reached via the callback and its runnable, and does nothing once the fragment has no activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class AuthCodeKeyboardRunnable implements Runnable {
    private CodeLoginAuthCallback callback;

    AuthCodeKeyboardRunnable(CodeLoginAuthCallback authCodeCallback) {
        this.callback = authCodeCallback;
    }

    @Override
    public final void run() {
        if (this.callback.runnable.fragment.getActivity() != null) {
            ((InputMethodManager) this.callback.runnable.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 2);
        }
    }
}
