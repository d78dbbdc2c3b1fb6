/*
 * Dismisses the alert passed to onClick and ignores which button was pressed; the stored comment
 * dialog is not called.
 */
package unnamed;

import android.content.DialogInterface;

import com.lormeno.view.dialog.BaseCommentDialog;

/**
 * "继续编辑"：只关闭提示，评论框保留
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private BaseCommentDialog dialog;

    public ExitConfirmListener(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface alert, int which) {
        alert.dismiss();
    }
}
