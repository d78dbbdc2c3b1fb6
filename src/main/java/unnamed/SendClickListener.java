/*
 * Click handler that calls submit on the comment dialog, passing the dialog's own sendButton as
 * the view.
 */
package unnamed;

import android.view.View;

import com.lormeno.view.dialog.BaseCommentDialog;

public final class SendClickListener implements View.OnClickListener {
    private BaseCommentDialog dialog;

    public SendClickListener(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.submit(dialog.sendButton);
    }
}
