/*
 * Reports the result of posting a comment from the training comment dialog. On success it shows a
 * success toast, runs the dialog's dismiss callback if one is set, and closes the dialog with the
 * keyboard hidden. On either kind of failure it shows a failure toast and makes the send button
 * clickable and red again, so the user can send once more.
 */
package unnamed;

import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.view.dialog.TrainingDetailCommentDialog;

public final class TrainingSuccessCallback implements ApiCalls.PostCallback {
    private TrainingDetailCommentDialog dialog;
    private TextView sendButton;

    public TrainingSuccessCallback(TrainingDetailCommentDialog dialog, TextView sendButton) {
        this.dialog = dialog;
        this.sendButton = sendButton;
    }

    @Override
    public final void onSuccess() {
        dialog.showToast(dialog.getString(R.string.comment_success), R.drawable.icon_success);
        // The dismiss callback is optional, so a dialog opened without one skips straight to
        // closing.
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

    private void enableSendButton() {
        sendButton.setClickable(true);
        sendButton.setTextColor(dialog.getResources().getColor(R.color.red_text));
    }
}
