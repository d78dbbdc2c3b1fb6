/*
 * Groups the join phone input into digits split by spaces at positions 3 and 8, and shows the
 * clear-phone button only while the text is non-empty. It uses the same spacing and cursor rules
 * as the code login phone watcher but enables no buttons.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinPhoneWatcher implements TextWatcher {
    private JoinBusinessFragment fragment;

    public JoinPhoneWatcher(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        JoinBusinessFragment.getClearPhoneButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // The rewrite is skipped when the text is already formatted, which also stops the
            // nested onTextChanged fired by setText.
            if (!sb.toString().equals(s.toString())) {
                int index = start + 1;
                // Typing "5" at position 3 of "138" gives "1385", which is formatted to "138 5".
                // Position 3 now holds a space and before is 0, so the cursor lands at 5, after
                // the digit.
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
                    JoinBusinessFragment.getPhoneInput(this.fragment).setText(sb.toString());
                    JoinBusinessFragment.getPhoneInput(this.fragment).setSelection(index);
                }
            }
        }
    }
}
