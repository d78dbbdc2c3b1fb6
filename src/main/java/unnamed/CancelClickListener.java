/*
 * A click handler that asks the comment dialog to confirm closing rather than closing it straight
 * away.
 */
package unnamed;

import android.view.View;

import com.lormeno.view.dialog.BaseCommentDialog;

public final class CancelClickListener implements View.OnClickListener {
    private BaseCommentDialog dialog;

    public CancelClickListener(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.confirmClose();
    }
}
