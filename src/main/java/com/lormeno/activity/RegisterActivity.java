/*
 * Registration screen with two tabs, one fragment per entry in titles, shown in a CustomViewPager
 * linked to a TabLayout. A back icon finishes the activity.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.fragment.JoinBusinessFragment;
import com.lormeno.fragment.RegisterBusinessFragment;
import com.lormeno.view.customview.CustomViewPager;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private CustomViewPager mViewPager;
    private TabLayout mTablayout;
    private String[] titles = {"注册企业", "加入企业"};

    @Override
    protected void init() {
        findViewById(R.id.registeractivity_iv_back).setOnClickListener(this);
        mViewPager = (CustomViewPager) findViewById(R.id.registeractivity_viewpager_content);
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTablayout = (TabLayout) findViewById(R.id.registeractivity_tablayout_indiator);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes the tab labels from getPageTitle, so titles sets both the tab
        // count and the tab labels.
        mTablayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registeractivity_iv_back:
                finish();
                break;
        }
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the register fragment and any other position the join fragment.
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
            return position == 0 ?
                    new RegisterBusinessFragment() : new JoinBusinessFragment();
        }

        /**
         * With an empty body, the superclass's detach of the page's fragment is skipped when the
         * page leaves the pager's range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object
                object) {
        }
    }
}
