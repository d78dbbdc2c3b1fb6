/*
 * Keeps the home fragment's tabs, view pager and tab styling in step.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.lormeno.main_list.fragment.HomeFragment;

public final class HomeTabSelectListener implements TabLayout.OnTabSelectedListener {
    private HomeFragment fragment;

    public HomeTabSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the same position, records the tab's text as the
        // current tab name, logs a channel button event and marks the tab selected. Unselecting
        // only clears that mark, and reselecting does nothing.
        fragment.viewPager.setCurrentItem(tab.getPosition());
        HomeFragment.setCurrentTabName(fragment, tab.getText());
        Analytics.onEvent(fragment.getActivity(), "homePage_channelbutton_click");
        HomeFragment.setTabSelected(fragment, tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        HomeFragment.setTabSelected(fragment, tab, false);
    }
}
