/*
 * Undoes ShowEmptyViewRunnable: it shows the fragment's content again over a transparent container
 * and detaches the status overlay. Clearing the statusContainer field means a later show builds
 * the overlay again.
 */
package unnamed;

import android.view.View;

import com.lormeno.fragment.BaseFragment;

public final class HideEmptyViewRunnable implements Runnable {

    private BaseFragment fragment;

    public HideEmptyViewRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    	if (this.fragment.contentView != null) {
    		this.fragment.container.setBackgroundResource(android.R.color.transparent);
    		this.fragment.contentView.setVisibility(View.VISIBLE);
    	}
    	if (this.fragment.statusContainer != null) {
    		this.fragment.container.removeView(this.fragment.statusContainer);
    		this.fragment.statusContainer = null;
    	}
    }
}
