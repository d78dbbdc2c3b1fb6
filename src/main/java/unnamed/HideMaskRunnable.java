/*
 * Reverses the mask that LoadFailMaskRunnable shows: it makes the container transparent, shows the
 * content child again, and removes any attached mask.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.lormeno.activity.BaseActivity;

public final class HideMaskRunnable implements Runnable {
    private BaseActivity activity;

    public HideMaskRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mContainer.setBackgroundResource(android.R.color.transparent);
        this.activity.mContainerChild.setVisibility(View.VISIBLE);
        FrameLayout loadFailContainer = this.activity.mContainerMaskContainer;
        // Clearing the field after removal lets the next mask be built fresh and makes a repeated
        // call harmless.
        if (loadFailContainer != null) {
            this.activity.mContainer.removeView(this.activity.mContainerMaskContainer);
            this.activity.mContainerMaskContainer = null;
        }
    }

}
