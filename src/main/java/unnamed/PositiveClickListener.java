/*
 * Confirm button of ConfirmDialog: it closes the dialog first, then runs the dialog's positive
 * callback if there is one.
 */
package unnamed;

import android.view.View;

import com.lormeno.view.dialog.ConfirmDialog;

public final class PositiveClickListener implements View.OnClickListener {
    private ConfirmDialog dialog;

    public PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The callback is read at click time, so a callback set after this listener was attached
        // still runs.
        Runnable callback = ConfirmDialog.getPositiveCallback(dialog);
        if (callback != null) {
            callback.run();
        }
    }
}
