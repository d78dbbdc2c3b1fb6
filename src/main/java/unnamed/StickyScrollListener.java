/*
 * Ties the home fragment's swipe-to-refresh to the scroll position of the sticky header.
 */
package unnamed;

import com.lormeno.main_list.fragment.HomeFragment;
import com.lormeno.view.customview.StickyNavLayout;

public final class StickyScrollListener implements StickyNavLayout.OnScrollListener {
    private HomeFragment fragment;

    public StickyScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(float percent) {
        // Pull-to-refresh is only allowed while the sticky header is at its start position
        if (percent == 0) {
            // Only an exact 0 enables refresh, and any other percent disables it. Re-attaching the
            // fragment's refresh listener restores what the else branch removed, so both the
            // enabled state and the listener follow the header.
            HomeFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
            HomeFragment.getSwipeRefreshLayout(fragment).setOnRefreshListener(HomeFragment.getRefreshListener(fragment));
        } else {
            HomeFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
            HomeFragment.getSwipeRefreshLayout(fragment).setOnRefreshListener(null);
        }
    }
}
