/*
 * When the word-count alert is closed, this makes the send button clickable again and gives it the
 * red text of its active state.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.view.dialog.CommentReplyDialog;

/**
 * 字数不符合要求的提示关闭后，恢复发送按钮
 */
public final class ReplyErrorListener implements DialogInterface.OnClickListener {
    private CommentReplyDialog dialog;
    private TextView sendButton;

    public ReplyErrorListener(CommentReplyDialog dialog, TextView sendButton) {
        this.dialog = dialog;
        this.sendButton = sendButton;
    }

    @Override
    public final void onClick(DialogInterface alert, int which) {
        sendButton.setClickable(true);
        sendButton.setTextColor(dialog.getResources().getColor(R.color.red_text));
    }
}
