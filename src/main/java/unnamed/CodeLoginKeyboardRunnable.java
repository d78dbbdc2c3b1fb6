/*
 * Posted after a successful code send, it toggles the soft keyboard with show flag 1 and hide flag
 * 2 through the login fragment's activity, and skips the call when that activity is gone.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class CodeLoginKeyboardRunnable implements Runnable {
    private CodeLoginSendCodeCallback callback;

    CodeLoginKeyboardRunnable(CodeLoginSendCodeCallback codeLoginSendCodeCallback) {
        this.callback = codeLoginSendCodeCallback;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getActivity() != null) {
            ((InputMethodManager) this.callback.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 2);
        }
    }
}
