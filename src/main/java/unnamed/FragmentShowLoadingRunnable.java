/*
 * Runnable that, when run, shows the loading dialog of the stored activity with the stored text.
 */
package unnamed;

import android.app.Activity;

import com.lormeno.activity.BaseActivity;
import com.lormeno.fragment.BaseFragment;

public final class FragmentShowLoadingRunnable implements Runnable {

    private Activity activity;
    private String text;

    /**
     * The activity must be a BaseActivity, or run throws ClassCastException.
     */
    public FragmentShowLoadingRunnable(BaseFragment fragment, Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        ((BaseActivity)activity).showLoadingDialog(text);
    }
}
