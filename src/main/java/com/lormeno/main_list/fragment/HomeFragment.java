/*
 * Drives a home screen that combines a slide banner, a scrollable tab strip bound to a pager of
 * ContentFragment pages, a sticky header and pull-to-refresh. refreshNavigation starts two
 * requests, one for the slides of channelId and one for the navigation list of navigationType, and
 * hands each a callback object built with this fragment. The public static methods let such
 * holders of a fragment reference reach private state, for example setupBanner and
 * getPagerAdapter. A subclass supplies the watch-history and search hooks and must have rootView
 * set before initStickyViews, which ends by building the pager. EventBus events, delivered on the
 * main thread, rebuild the pager, switch tabs, reload data or stop the refresh spinner.
 */
package com.lormeno.main_list.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bokecc.sdk.mobile.drm.c;
import com.lormeno.R;
import com.lormeno.activity.SearchActivity;
import com.lormeno.activity.TagChooseActivity;
import com.lormeno.activity.WatchHisActivity;
import com.lormeno.bean.SlideBean;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.view.customview.CustomViewPager;
import com.lormeno.view.customview.MultiSwipeRefreshLayout;
import com.lormeno.view.customview.StickyNavLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.BannerClickListener;
import unnamed.BannerHolderCreator;
import unnamed.HomeRefreshListener;
import unnamed.HomeRetryClickListener;
import unnamed.HomeSlideCallback;
import unnamed.HomeTabSelectListener;
import unnamed.HomeNavigationCallback;
import unnamed.NavigationSequenceComparator;
import unnamed.StickyScrollListener;
import unnamed.TabSelectRunnable;
import unnamed.UpdateEvent;

public abstract class HomeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Builds one banner page view; createView must run before UpdateUI, because UpdateUI writes
     * into the container and imageView that createView assigns.
     */
    public final class BannerHolder implements Holder {
        public final HomeFragment fragment = HomeFragment.this;
        private int layoutId = R.layout.item_banner;
        private ViewGroup container;
        private ImageView imageView;

        // The argument is ignored; the banner item layout is fixed.
        public BannerHolder(int layoutId) {
        }

        @Override
        public final void UpdateUI(Context context, int i, Object o) {
            // Each banner item must be a SlideBean.Slide, or this cast throws ClassCastException.
            SlideBean.Slide slide = (SlideBean.Slide) o;
            com.bokecc.sdk.mobile.drm.a.loadListImg(getContext(), slide.getImage(), imageView);
            // A new click listener is attached for every bind, so a recycled view always carries
            // the slide it currently shows.
            container.setOnClickListener(new BannerClickListener(this, slide));
        }

        @Override
        public final View createView(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent and attachToRoot false, so the banner library decides where
            // the view is added.
            container = (ViewGroup) inflater.inflate(layoutId, null, false);
            imageView = (ImageView) container.findViewById(R.id.iv_item_disney);
            return container;
        }
    }

    public TabLayout tabLayout;
    public ArrayList<NavigationListBean.Navigation> navigationList;
    String channelId;
    String entryType;
    int navigationType;
    private TabPagerAdapter pagerAdapter;
    ContentFragment.CourseType contentType;
    View rootView;
    View bannerContainer;
    public CustomViewPager viewPager;

    private StickyNavLayout stickyNavLayout;
    private LinearLayout navContainer;
    private ImageButton diyChannelButton;
    private ImageButton watchHistoryButton;
    private View searchView;
    private MultiSwipeRefreshLayout swipeRefreshLayout;
    private ImageButton moreButton;
    /**
     * Auto-turn period in milliseconds for the banner when it has more than one slide.
     */
    private long bannerIntervalMs = 5000;
    /**
     * Starting tab name, replaced through setCurrentTabName and sent to TagChooseActivity as
     * "currentTabName".
     */
    private CharSequence currentTabName = "最新";
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new HomeRefreshListener(this);
    private StickyNavLayout.OnStickStateChangeListener stickStateListener = new StickyScrollListener(this);

    /**
     * The static methods from here down take the fragment as an explicit argument, so any code
     * holding a fragment reference can reach these private fields and methods.
     */
    public static ImageButton getMoreButton(HomeFragment fragment) {
        return fragment.moreButton;
    }

    public static CharSequence setCurrentTabName(HomeFragment fragment, CharSequence tabName) {
        fragment.currentTabName = tabName;
        return tabName;
    }

    /**
     * Sorts the given list in place with NavigationSequenceComparator and returns that same list,
     * not a copy.
     */
    public static ArrayList sortNavigations(HomeFragment fragment, ArrayList list) {
        Collections.sort(list, new NavigationSequenceComparator(fragment));
        return list;
    }

    /**
     * instantiateItem on a FragmentStatePagerAdapter returns the fragment already held for that
     * position, or makes one through getItem, so this flag lands on the page that the tab shows.
     */
    public static void setTabSelected(HomeFragment fragment, TabLayout.Tab tab, boolean selected) {
        ((ContentFragment) fragment.pagerAdapter.instantiateItem(fragment.viewPager, tab.getPosition())).autoRefresh = selected;
    }

    /**
     * A null or empty list returns without touching the banner, so the previous slides stay on
     * screen.
     */
    public static void setupBanner(HomeFragment fragment, List list) {
        int bannerHeight = c.dip2px(110.0F);
        if (list != null && list.size() > 0) {
            ConvenientBanner banner = (ConvenientBanner) fragment.bannerContainer.findViewById(R.id.convenientBanner);
            // Width -1 is MATCH_PARENT; the height is the converted value of 110.
            banner.setLayoutParams(new RelativeLayout.LayoutParams(-1, bannerHeight));
            banner.setPages(new BannerHolderCreator(fragment), list);
            banner.setPageIndicator(new int[]{R.drawable.banner_indicator_normal, R.drawable.banner_indicator_selected});
            // Only loop and auto-turn when there is more than one slide
            if (list.size() > 1) {
                // With 3 slides this branch loops and turns every bannerIntervalMs, 5000 ms by
                // default; with exactly 1 slide the else branch stops turning, turns looping off
                // and hides the indicator dots.
                banner.setCanLoop(true);
                banner.startTurning(fragment.bannerIntervalMs);
                banner.setPageIndicator(new int[]{R.drawable.banner_indicator_normal, R.drawable.banner_indicator_selected});
                banner.setPointViewVisible(true);
            } else {
                banner.stopTurning();
                banner.setCanLoop(false);
                banner.setPointViewVisible(false);
            }
        }
    }

    public static void requestChannelInfo(HomeFragment fragment) {
        fragment.loadChannelInfo();
    }

    public static MultiSwipeRefreshLayout getSwipeRefreshLayout(HomeFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static SwipeRefreshLayout.OnRefreshListener getRefreshListener(HomeFragment fragment) {
        return fragment.refreshListener;
    }

    public static void hideLoading(HomeFragment fragment) {
        fragment.hideLoading();
    }

    public static LinearLayout getNavContainer(HomeFragment fragment) {
        return fragment.navContainer;
    }

    public static TabPagerAdapter getPagerAdapter(HomeFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static void dismissLoading(HomeFragment fragment) {
        fragment.hideLoading();
    }

    public static void finishLoading(HomeFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Runs again on every "choosetag" event, and each run creates a fresh adapter whose
     * navigations list starts empty until the navigation callback fills it.
     */
    private void initPager() {
        // viewPager and tabLayout are used right after this hook, so they must be assigned by
        // then, either here or earlier by the subclass.
        bindPagerViews();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Keeps up to 4 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, which is why
        // the tab selection listener is set later, at the end.
        tabLayout.setupWithViewPager(viewPager);
        diyChannelButton = (ImageButton) rootView.findViewById(R.id.img_more_gind);
        diyChannelButton.setOnClickListener(this);
        watchHistoryButton = (ImageButton) rootView.findViewById(R.id.img_watch_history);
        watchHistoryButton.setOnClickListener(this);
        searchView = rootView.findViewById(R.id.nav_search);
        searchView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new HomeTabSelectListener(this));
    }

    /**
     * An empty string is passed as the second request argument; the result is handled by
     * HomeSlideCallback.
     */
    private void loadChannelInfo() {
        ApiCalls.fetchSlide(this, channelId, "", new HomeSlideCallback(this));
    }

    @Override
    protected final void onLoadFailRetryClicked() {
        refreshNavigation();
    }

    @Override
    public final void onNetworkConnected(int networkType) {
        refreshNavigation();
    }

    void bindPagerViews() {
    }

    abstract void onWatchHistoryClicked();

    abstract void onSearchClicked();

    /**
     * Needs rootView already inflated, and it calls initPager as its last step, so the pager is
     * only built after the header, more button and refresh layout are bound.
     */
    final void initStickyViews() {
        stickyNavLayout = (StickyNavLayout) rootView.findViewById(R.id.nav_stikcy_header);
        stickyNavLayout.setOnStickStateChangeListener(stickStateListener);
        navContainer = (LinearLayout) rootView.findViewById(R.id.nav_stikcy_header);
        moreButton = (ImageButton) rootView.findViewById(R.id.img_more_more1);
        moreButton.setOnClickListener(new HomeRetryClickListener(this));
        swipeRefreshLayout = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.home_swipe_refresh_layout);
        // Only the child with the id home_stickynavlayout is given to the refresh layout as
        // swipeable.
        swipeRefreshLayout.setSwipeableChildren(R.id.home_stickynavlayout);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        initPager();
    }

    /**
     * The two requests are started one after the other without waiting, so slides and navigation
     * may arrive in either order.
     */
    public final void refreshNavigation() {
        loadChannelInfo();
        com.bokecc.sdk.mobile.drm.a.getNavigationList(this, navigationType, new HomeNavigationCallback(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base class message is shown with an empty string before the first load starts.
        showMessage("");
        refreshNavigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference, so they must already be bound by initPager before
        // any click arrives.
        if (v == diyChannelButton) {
            Analytics.trackEvent(getActivity(), "homePage_diyChannel_button_click");
            if (ApiCalls.isLoggedIn()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The full navigation list, the current tab name and the navigation type go to the
                // tag chooser, which is started with request code 1000.
                bundle.putParcelableArrayList("allData", this.navigationList);
                bundle.putCharSequence("currentTabName", currentTabName);
                bundle.putInt("type_params", navigationType);
                intent.setClass(getActivity(), TagChooseActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                // Zero resource ids turn off the activity transition animation.
                getActivity().overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent();
                // The "choosetag" flag is the same string that onEventMainThread handles as an
                // event tag.
                intent.putExtra("flag", "choosetag");
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else if (v == watchHistoryButton) {
            Intent intent2 = new Intent(getContext(), WatchHisActivity.class);
            intent2.putExtra("type", entryType);
            startActivity(intent2);
            // The subclass hook runs after the activity has been started.
            this.onWatchHistoryClicked();
        } else if (v == searchView) {
            Intent intent2 = new Intent(getContext(), SearchActivity.class);
            intent2.putExtra("type", entryType);
            startActivity(intent2);
            this.onSearchClicked();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists; the handlers that touch views assume initStickyViews has already run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        // Tags not listed below are ignored.
        switch (event.tag) {
            case "choosetag":
                initPager();
                refreshNavigation();
                // The Handler is made on the main thread, because delivery uses ThreadMode.MAIN,
                // so TabSelectRunnable runs there 500 ms after the new adapter and the reload have
                // started.
                new Handler().postDelayed(new TabSelectRunnable(this, event), 500);
                break;
            case "change_change":
                // The code must be a valid tab index, since getTabAt returns null for a position
                // out of range.
                int code = event.code;
                tabLayout.getTabAt(code).select();
                break;
            case "login":
                refreshNavigation();
                break;
            case "loginout":
                refreshNavigation();
                break;
            case "make":
                refreshNavigation();
                break;
            case "me":
                refreshNavigation();
                break;
            case "refreshcontentfinish":
                // Stops the pull-to-refresh spinner when a content page reports that its refresh
                // is done.
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public final class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled from outside the adapter, for example by the navigation callback through
         * getPagerAdapter; getCount and getPageTitle read it directly.
         */
        public List<NavigationListBean.Navigation> navigations;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            navigations = new ArrayList<>();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are never destroyed.
        }

        @Override
        public final int getCount() {
            // Returns 0 for a null or empty list; otherwise it returns the list size.
            return navigations != null && navigations.size() > 0 ? navigations.size() : 0;
        }

        @Override
        public final Fragment getItem(final int position) {
            // FragmentStatePagerAdapter calls this only when no fragment is held for the position,
            // and each page gets the shared contentType plus its navigation's id and children.
            ContentFragment contentFragment = new ContentFragment();
            contentFragment.courseType = contentType;
            Bundle bundle = new Bundle();
            bundle.putString("televisionId", navigations.get(position).getId());
            bundle.putParcelableArrayList("child_television", navigations.get(position).getChildrens());
            contentFragment.setArguments(bundle);
            return contentFragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Falls back to an empty title when the list is null or empty; otherwise the position
            // must be in range.
            return navigations != null && navigations.size() > 0 ? navigations.get(position).getName() : "";
        }
    }

}
