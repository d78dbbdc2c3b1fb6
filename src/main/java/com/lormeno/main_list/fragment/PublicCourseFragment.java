/*
 * Configures the shared home page for public courses. It inflates the public-course layout, wires
 * the sticky header and pager, and sets channel 54, navigation type 1 and entry type 1. Its
 * watch-history and search hooks send analytics events labeled with this page.
 */
package com.lormeno.main_list.fragment;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.view.customview.CustomViewPager;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;

public class PublicCourseFragment extends HomeFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // rootView must be set before initStickyViews, which reads views from it and calls
        // bindPagerViews. The ids set afterwards are read later, when data loads and pages are
        // built.
        rootView = inflater.inflate(R.layout.publicintroductionpage, container, false);
        initStickyViews();
        channelId = "54";
        navigationType = 1;
        entryType = "1";
        contentType = ContentFragment.CourseType.Public_Course;
        return rootView;
    }

    @Override
    final void bindPagerViews() {
        // Supplies the pager, tab strip and banner container that initPager and setupBanner work
        // on.
        viewPager = (CustomViewPager) rootView.findViewById(R.id.cvp_publicintroduction);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_publicintroductionpage);
        bannerContainer = rootView.findViewById(R.id.rlbanner);
    }

    @Override
    final void onWatchHistoryClicked() {
        Map<String, String> map = new HashMap<>();
        // Runs after the watch-history screen has been started and logs the watch_history event
        // with this page's label.
        map.put("enterprise_watch_history", "公开课页面");
        Analytics.trackEvent(getContext(), "watch_history", map);
    }

    @Override
    final void onSearchClicked() {
        Map<String, String> map = new HashMap<>();
        map.put("enterprise_search_box", "公开课页面");
        Analytics.trackEvent(getContext(), "search_box", map);
    }
}
