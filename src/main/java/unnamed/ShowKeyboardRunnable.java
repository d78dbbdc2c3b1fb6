/*
 * Toggles the soft keyboard through the owning BindMobileCallback's activity, using SHOW_IMPLICIT
 * and HIDE_NOT_ALWAYS. BindMobileCallback posts it 500 ms after focusing the code field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 发验证码成功后展开键盘的Runnable
 */
final class ShowKeyboardRunnable implements Runnable {

    private BindMobileCallback owner;

    ShowKeyboardRunnable(BindMobileCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
