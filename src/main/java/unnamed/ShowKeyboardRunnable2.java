package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable2 implements Runnable {
    private AuthCodeCallback authCallback;

    ShowKeyboardRunnable2(AuthCodeCallback paramAuthCallback) {
        this.authCallback = paramAuthCallback;
    }

    @Override
    public final void run() {
        if (this.authCallback.task.fragment.getActivity() != null)
            ((InputMethodManager) this.authCallback.task.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
