/*
 * Handles the result of posting a reply from CommentReplyDialog. Success shows a toast, runs the
 * dialog's dismissCallback if set and closes the dialog. Both failure paths show a toast and
 * re-enable the send button so the user can retry.
 */
package unnamed;

import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.view.dialog.CommentReplyDialog;

public final class ReplySuccessCallback implements ApiCalls.PostCallback {
    private CommentReplyDialog dialog;
    private TextView sendButton;

    public ReplySuccessCallback(CommentReplyDialog dialog, TextView sendButton) {
        this.dialog = dialog;
        this.sendButton = sendButton;
    }

    @Override
    public final void onSuccess() {
        dialog.showToast(dialog.getString(R.string.reply_success), R.drawable.icon_success);
        // The callback runs before the dialog is dismissed.
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.run();
        }
        dialog.hideKeyboardAndDismiss();
    }

    @Override
    public final void onFailedWithMessage(String detail) {
        dialog.showToast(detail, R.drawable.icon_fail_toast);
        enableSendButton();
    }

    @Override
    public final void onFailed() {
        dialog.showToast(dialog.getString(R.string.net_abnormal_pls_try_again), R.drawable.icon_fail_toast);
        enableSendButton();
    }

    /**
     * Restores the same clickable, red-text state as ReplyErrorListener.
     */
    private void enableSendButton() {
        sendButton.setClickable(true);
        sendButton.setTextColor(dialog.getResources().getColor(R.color.red_text));
    }
}
