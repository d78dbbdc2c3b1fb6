/*
 * Retry handler for the home screen: it hides the fragment's more button and asks the fragment to
 * reload its navigation.
 */
package unnamed;

import android.view.View;

import com.lormeno.main_list.fragment.HomeFragment;

public final class HomeRetryClickListener implements View.OnClickListener {
    private HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.getMoreButton(fragment).setVisibility(View.GONE);
        fragment.refreshNavigation();
    }
}
