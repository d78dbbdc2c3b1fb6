/*
 * Keeps the code login buttons in step with the code input. The clear-code button shows only while
 * the input has text, and the login button is enabled with the selector_login_btn_red background
 * only while both clear buttons are visible; otherwise it is disabled with selector_login_btn.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginCodeWatcher implements TextWatcher {
    private CodeLoginFragment fragment;

    public CodeLoginCodeWatcher(CodeLoginFragment codeLoginFragment) {
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        // This visibility must be set before the check below, which reads it back as the sign that
        // the code field is non-empty.
        CodeLoginFragment.getClearCodeButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        if (CodeLoginFragment.getClearPhoneButton(this.fragment).getVisibility() == View.VISIBLE && CodeLoginFragment.getClearCodeButton(this.fragment).getVisibility() == View.VISIBLE) {
            CodeLoginFragment.getLoginButton(this.fragment).setBackgroundResource(R.drawable.selector_login_btn_red);
            CodeLoginFragment.getLoginButton(this.fragment).setEnabled(true);
            return;
        }
        CodeLoginFragment.getLoginButton(this.fragment).setBackgroundResource(R.drawable.selector_login_btn);
        CodeLoginFragment.getLoginButton(this.fragment).setEnabled(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
