/*
 * TextWatcher for the registration phone field that toggles its clear button (8 is GONE, 0 is
 * VISIBLE) and rewrites the text as it changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterPhoneFormatWatcher implements TextWatcher {
    private RegisterBusinessFragment fragment;

    public RegisterPhoneFormatWatcher(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        RegisterBusinessFragment.getClearPhoneButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Groups the phone number as "xxx xxxx xxxx" and keeps the cursor in place.
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((s == null) || (s.length() == 0)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces survive only at indexes 3 and 8, and any other space is dropped. A character
            // landing at output length 4 or 9 gets a space inserted before it.
            if ((i == 3) || (i == 8) || (s.charAt(i) != ' ')) {
                sb.append(s.charAt(i));
                if (((sb.length() == 4) || (sb.length() == 9))
                        && (sb.charAt(sb.length() - 1) != ' ')) {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // Worked case: typing "1" after "138" gives s "1381" with start 3. sb becomes "138 1",
            // sb[3] is a space and before is 0, so the cursor goes to 5.
            int j = start + 1;
            if (start <= sb.length() - 1) {
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        j++;
                    } else {
                        j--;
                    }
                } else if (before == 1) {
                    j--;
                }
                // setText re-enters this method, but the text is then already formatted, so the
                // equality check stops the loop.
                RegisterBusinessFragment.getPhoneInput(this.fragment).setText(sb.toString());
                RegisterBusinessFragment.getPhoneInput(this.fragment).setSelection(j);
            }
        }
    }
}
