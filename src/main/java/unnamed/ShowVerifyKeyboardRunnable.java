/*
 * Toggles the soft keyboard through the verify screen's input method service, using SHOW_IMPLICIT
 * and HIDE_NOT_ALWAYS. It holds that activity directly rather than a callback, so any code holding
 * the activity can post it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lormeno.user.activity.VerifyPhoneNumActivity;

/**
 * 展开键盘的Runnable
 */
public final class ShowVerifyKeyboardRunnable implements Runnable {

    private VerifyPhoneNumActivity activity;

    public ShowVerifyKeyboardRunnable(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
