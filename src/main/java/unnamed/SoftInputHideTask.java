/*
 * Runnable that asks the input method manager to toggle the soft keyboard for the comment dialog's
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lormeno.view.dialog.BaseCommentDialog;

public final class SoftInputHideTask implements Runnable {
    private BaseCommentDialog dialog;

    public SoftInputHideTask(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it hides the keyboard only if the
        // keyboard is showing when this runs.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
