/*
 * Runnable that hides the loading dialog of the given activity, which must be a BaseActivity or
 * the cast throws.
 */
package unnamed;

import android.app.Activity;

import com.lormeno.activity.BaseActivity;
import com.lormeno.fragment.BaseFragment;

public final class HideLoadingRunnable implements Runnable {

    private Activity activity;

    public HideLoadingRunnable(BaseFragment fragment, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((BaseActivity)activity).hideLoadingDialog();
    }
}
