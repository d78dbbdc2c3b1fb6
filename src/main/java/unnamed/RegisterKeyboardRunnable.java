/*
 * Runnable that toggles the soft keyboard for the activity of the fragment reached through
 * authCallback.task. It does nothing once that fragment is detached.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class RegisterKeyboardRunnable implements Runnable {
    private AuthCodeCallback authCallback;

    RegisterKeyboardRunnable(AuthCodeCallback authCodeCallback) {
        this.authCallback = authCodeCallback;
    }

    @Override
    public final void run() {
        // toggleSoftInput hides the keyboard if it is already shown.
        if (this.authCallback.task.fragment.getActivity() != null)
            ((InputMethodManager) this.authCallback.task.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
