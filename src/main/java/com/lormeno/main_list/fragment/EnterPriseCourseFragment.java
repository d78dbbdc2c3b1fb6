/*
 * Configures the shared home page for enterprise courses. It inflates the enterprise layout, wires
 * the sticky header and pager, and sets channel 53, navigation type 2 and entry type 2. Its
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

public class EnterPriseCourseFragment extends HomeFragment {


    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // rootView must be set before initStickyViews, which reads views from it and calls
        // bindPagerViews. The ids set afterwards are read later, when data loads and pages are
        // built.
        rootView = inflater.inflate(R.layout.enterpriseintroductionpage, container, false);
        initStickyViews();
        channelId = "53";
        navigationType = 2;
        entryType = "2";
        contentType = ContentFragment.CourseType.EnterPrise_Course;
        return rootView;
    }

    @Override
    final void bindPagerViews() {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.cvp_enterprise);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_enterprise_introduction);
        bannerContainer = rootView.findViewById(R.id.rl_banne);
    }

    @Override
    final void onWatchHistoryClicked() {
        Map<String, String> map = new HashMap<>();
        // Runs after the watch-history screen has been started and logs the watch_history event
        // with this page's label.
        map.put("enterprise_watch_history", "企业课页面");
        Analytics.trackEvent(getContext(), "watch_history", map);
    }

    @Override
    final void onSearchClicked() {
        Map<String, String> map = new HashMap<>();
        map.put("enterprise_search_box", "企业课页面");
        Analytics.trackEvent(getContext(), "search_box", map);
    }
}
