/*
 * Applies the home channel list to HomeFragment. On load it sorts and stores the channels,
 * rebuilds the tab pager from those flagged "1" behind a fixed first tab, and picks fixed or
 * scrollable tabs. With no channels it hides the tab strip and shows the more button instead. The
 * two failure paths show either a load-failed view or a server message with an icon.
 */
package unnamed;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lormeno.R;
import com.lormeno.main_list.fragment.HomeFragment;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

import java.util.ArrayList;
import java.util.List;

public final class HomeNavigationCallback implements NavigationListLoadListener {
    private HomeFragment fragment;

    public HomeNavigationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNavigationLoaded(NavigationListBean bean) {
        HomeFragment.hideLoading(fragment);
        fragment.dismissStatus();
        fragment.navigationList = HomeFragment.sortNavigations(fragment, bean.getData());

        List<NavigationListBean.Navigation> navigations1 = new ArrayList<>();
        // A non-empty list with no channel flagged "1" still takes this branch and leaves only the
        // leading tab.
        if (fragment.navigationList != null && fragment.navigationList.size() > 0) {
            // Only channels marked "1" become tabs
            for (NavigationListBean.Navigation navigation : fragment.navigationList) {
                if ("1".equals(navigation.getUseed())) navigations1.add(navigation);
            }
            // The count ignores the leading tab added below. Two flagged channels give three tabs
            // and still use MODE_FIXED; three give four tabs and scroll.
            if (navigations1.size() <= 2) {
                fragment.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                fragment.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            HomeFragment.getNavContainer(fragment).setVisibility(View.VISIBLE);
            HomeFragment.getMoreButton(fragment).setVisibility(View.GONE);

            HomeFragment.TabPagerAdapter pagerAdapter = HomeFragment.getPagerAdapter(fragment);
            pagerAdapter.navigations.clear();
            NavigationListBean.Navigation latest = new NavigationListBean.Navigation("最新", "");
            pagerAdapter.navigations.add(latest);
            pagerAdapter.navigations.addAll(navigations1);
            HomeFragment.getPagerAdapter(fragment).notifyDataSetChanged();

            // The refresh runnable is delayed 1500 ms on a Handler bound to the current thread's
            // Looper. The padding runnable goes through the tab strip's own queue.
            new Handler().postDelayed(new RefreshEventRunnable(this), 1500);
            fragment.tabLayout.post(new TabPaddingRunnable(fragment.tabLayout));
        } else {
            HomeFragment.getNavContainer(fragment).setVisibility(View.GONE);
            HomeFragment.getMoreButton(fragment).setVisibility(View.VISIBLE);
            ToastUtils.showResToast(fragment.getActivity(), R.string.channel_content_empty);
        }
    }

    @Override
    public final void onSuccess(String e) {
        HomeFragment.dismissLoading(fragment);
        fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String e, String message) {
        HomeFragment.finishLoading(fragment);
        fragment.showMessageWithIcon(R.drawable.img_load_failure, message);
    }
}
