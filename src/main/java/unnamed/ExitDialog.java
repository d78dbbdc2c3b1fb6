/*
 * Each show call builds a new AlertDialog with the current message. Its cancel button just closes
 * the dialog, and its confirm button is routed back to this object.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lormeno.R;

/**
 * 退出录制前的确认框，确定后放弃录制的内容
 */
public final class ExitDialog implements DialogInterface.OnClickListener {
    private Activity activity;
    public DiscardListener listener;
    public String message;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button is wired here, so which is not checked; listener must be set
        // before confirming.
        listener.onDiscard();
    }
}
