/*
 * Keeps the comment dialog's send button in step with the input after every edit: it is clickable
 * with red text when there is text, and unclickable with gray text when there is none.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lormeno.R;
import com.lormeno.view.dialog.BaseCommentDialog;

/**
 * 有内容时才可以发送
 */
public final class CommentTextWatcher implements TextWatcher {
    private BaseCommentDialog dialog;

    public CommentTextWatcher(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming first means input made only of spaces or line breaks counts as empty, so the
        // button stays gray and unclickable.
        boolean hasText = !TextUtils.isEmpty(s.toString().trim());
        dialog.sendButton.setClickable(hasText);
        dialog.sendButton.setTextColor(dialog.getResources().getColor(hasText ? R.color.red_text : R.color.gray_text));
    }
}
