/*
 * Dialog button handler that hides the keyboard and closes the comment dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.lormeno.view.dialog.BaseCommentDialog;

/**
 * "不保存"：关闭评论框
 */
public final class StayListener implements DialogInterface.OnClickListener {
    private BaseCommentDialog dialog;

    public StayListener(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface alert, int which) {
        dialog.hideKeyboardAndDismiss();
    }
}
