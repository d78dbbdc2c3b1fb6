/*
 * Button listener for an exit dialog. With killApp set, it kills the app's own process and
 * finishes the activity. Otherwise it only dismisses the dialog and the app keeps running.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lormeno.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    private MainActivity activity;
    private boolean killApp;
    private AlertDialog dialog;

    public ExitDialogClickListener(MainActivity activity, boolean killApp, AlertDialog dialog) {
        this.activity = activity;
        this.killApp = killApp;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (killApp) {
            android.os.Process.killProcess(android.os.Process.myPid());
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }

}
