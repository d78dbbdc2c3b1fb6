/*
 * Toggles the soft keyboard through the activity of the join fragment, reached via the callback
 * and its runnable, and skips the toggle when that fragment no longer has an activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class JoinKeyboardRunnable implements Runnable {
    private JoinAuthCallback callback;

    JoinKeyboardRunnable(JoinAuthCallback joinAuthCallback) {
        this.callback = joinAuthCallback;
    }

    @Override
    public final void run() {
        if (this.callback.runnable.fragment.getActivity() != null) {
            ((InputMethodManager) this.callback.runnable.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 2);
        }
    }
}
