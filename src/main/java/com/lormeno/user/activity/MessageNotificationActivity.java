/*
 * Shows two notification lists, a message tab and a system tab, in a CustomViewPager linked to a
 * fixed-mode TabLayout. Tab titles live in a static array, and the two fragments are put into a
 * list during init. The adapter takes pages from that list but counts them from the titles array,
 * so both must keep the same length and the same order.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.fragment.MessageNotificationFragment;
import com.lormeno.user.fragment.SystemNotificationFragment;
import com.lormeno.view.customview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageNotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Resolved once, when the class is first loaded, so AppContext.getInstance() must already be
     * ready at that point. Index 0 is the message tab and index 1 is the system tab.
     */
    private static final String[] titles = new String[]{AppContext.getInstance().getString(R.string.message_notification), AppContext.getInstance().getString(R.string.system_notification)};
    /**
     * Filled in init in the same order as titles; getItem indexes it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts false and is not changed anywhere in this class.
     */
    public boolean loaded = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_message_notification;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }


    @Override
    protected final void init() {
        initTitle(getResources().getString(R.string.my_message_notification), R.drawable.back);
        mIvBtnLeft.setOnClickListener(this);
        //设置viewpager
        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.vp_message_notification);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before the fragments are added. This works because getItem reads
        // the list only when the pager asks for a page, so the list must be filled before the
        // first page is requested.
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_message_notification);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        MessageNotificationFragment fragment1 = new MessageNotificationFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment gets an empty argument bundle.
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        SystemNotificationFragment fragment2 = new SystemNotificationFragment();
        Bundle bundle2 = new Bundle();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
    }


    @Override
    public void onClick(View view) {
        //返回
        if (view == mIvBtnLeft) {
            finish();
        }
    }

    //viewpager 适配器
    final class TabPagerAdapter extends FragmentPagerAdapter {
        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            // Two, from titles; a fragments list shorter than this would make getItem throw.
            return titles.length;
        }

        /**
         * Overridden without calling super, so a page that scrolls out of view is never removed.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
