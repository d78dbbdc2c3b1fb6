/*
 * Formats the phone input as the user types and keeps three controls in step with it.
 * onTextChanged rewrites the text into groups split by spaces at positions 3 and 8 and puts the
 * cursor back in place. afterTextChanged toggles the clear-phone button, enables login only while
 * both clear buttons show, and enables the auth code button only when PhoneUtils.isMobileNumber
 * accepts the digits.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginPhoneWatcher implements TextWatcher {
    private CodeLoginFragment fragment;

    public CodeLoginPhoneWatcher(CodeLoginFragment codeLoginFragment) {
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        CodeLoginFragment.getClearPhoneButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        if (CodeLoginFragment.getClearPhoneButton(this.fragment).getVisibility() == View.VISIBLE && CodeLoginFragment.getClearCodeButton(this.fragment).getVisibility() == View.VISIBLE) {
            CodeLoginFragment.getLoginButton(this.fragment).setBackgroundResource(R.drawable.selector_login_btn_red);
            CodeLoginFragment.getLoginButton(this.fragment).setEnabled(true);
        } else {
            CodeLoginFragment.getLoginButton(this.fragment).setBackgroundResource(R.drawable.selector_login_btn);
            CodeLoginFragment.getLoginButton(this.fragment).setEnabled(false);
        }
        // Spaces are stripped first, so the grouping added by onTextChanged does not affect the
        // number check.
        if (PhoneUtils.isMobileNumber(str.replaceAll(" ", ""))) {
            CodeLoginFragment.getAuthCodeButton(this.fragment).setTextColor(Color.parseColor("#F15857"));
            CodeLoginFragment.getAuthCodeButton(this.fragment).setEnabled(true);
            return;
        }
        CodeLoginFragment.getAuthCodeButton(this.fragment).setTextColor(-7829368);
        CodeLoginFragment.getAuthCodeButton(this.fragment).setEnabled(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Characters at positions 3 and 8 are kept even when they are spaces, and spaces
                // anywhere else are dropped. When a fourth or ninth character that is not a space
                // is appended, a space is inserted before it, so "1381" becomes "138 1".
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // Equal text means no rewrite is needed; this check also ends the nested call made by
            // the setText below, because the formatted text reformats to itself.
            if (!sb.toString().equals(s.toString())) {
                int index = start + 1;
                // The range check keeps charAt(start) valid. For example, deleting the space in
                // "138 1234" gives start 3 and before 1; sb.charAt(3) is a space, so the cursor
                // goes to 3, just before it.
                if (start <= sb.length() - 1) {
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else if (before == 1) {
                        index--;
                    }
                    CodeLoginFragment.getPhoneInput(this.fragment).setText(sb.toString());
                    CodeLoginFragment.getPhoneInput(this.fragment).setSelection(index);
                }
            }
        }
    }
}
