/*
 * Groups a phone number into 3-4-4 blocks as it is typed, so 13812345678 becomes 138 1234 5678,
 * and keeps the cursor beside the edited character. onTextChanged rebuilds the text and writes it
 * back. afterTextChanged separately shows or hides the clear-phone button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.user.activity.QidaBindMobileActivity;

/**
 * 输入手机号3个字符文字插入空格的监听器
 */
public final class PhoneNumberFormatWatcher implements TextWatcher {

    private QidaBindMobileActivity activity;

    public PhoneNumberFormatWatcher(QidaBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are dropped except at indexes 3 and 8, where the formatted text keeps its
            // separators.
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                // When the fourth or ninth character appended is not a space, a space goes in
                // before it, so 1381 becomes 138 1.
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }

        }
        // Writing only on a difference stops recursion: setText calls this watcher again, and that
        // second pass finds the text already formatted.
        if (!sb.toString().equals(s.toString())) {
            // The cursor starts one past the edit start. Typing 1 after 138 gives start 3 and
            // before 0, with sb 138 1; sb[3] is a space, so the index rises to 5, after the new
            // digit. A deletion landing on a space, or any one-character deletion, moves it back
            // one.
            int index = start + 1;
            // When the edit start lies past the end of the rebuilt text, nothing is written back.
            if (start <= sb.length() - 1) {
                if (sb.charAt(start) == ' ') {

                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
                QidaBindMobileActivity.getPhoneEdit(activity).setText(sb.toString());
                QidaBindMobileActivity.getPhoneEdit(activity).setSelection(index);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // Empty text hides the clear-phone button; any content shows it.
        if (TextUtils.isEmpty(content)) {
            QidaBindMobileActivity.getClearPhoneButton(activity).setVisibility(View.GONE);
        } else {
            QidaBindMobileActivity.getClearPhoneButton(activity).setVisibility(View.VISIBLE);
        }
    }

}
