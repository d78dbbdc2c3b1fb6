/*
 * Icon click listener for the load-failure mask. It calls BaseActivity.retryClicked with the
 * activity of the LoadFailMaskRunnable that built the mask.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private LoadFailMaskRunnable parent;

    RetryClickListener(LoadFailMaskRunnable parent) {
        this.parent = parent;
    }

    @Override public final void onClick(View v) {
        com.lormeno.activity.BaseActivity.retryClicked(parent.activity);
    }
}
