/*
 * Runnable that dismisses the activity's current loading dialog. It does nothing when
 * dialogLoading is null, so it can run even if no dialog was ever shown.
 */
package unnamed;

import com.lormeno.activity.BaseActivity;

public final class DismissLoadingRunnable implements Runnable {
    private BaseActivity activity;

    public DismissLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.dialogLoading != null) {
            activity.dialogLoading.dismiss();
        }
    }
}
