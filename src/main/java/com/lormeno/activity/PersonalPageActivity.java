/*
 * Shows a personal page with a head image, user name, a data count and two tabs. init finds the
 * views and gives the CustomViewPager an adapter with one PersonalPageFragment per entry in
 * titles. It then links the TabLayout so tab labels come from getPageTitle. Only the back button
 * has a click handler, and it finishes the activity.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.fragment.PersonalPageFragment;
import com.lormeno.view.customview.CustomViewPager;
import com.lormeno.view.customview.CircularImage;

/**
 * 个人主页
 */
public class PersonalPageActivity extends BaseActivity implements View.OnClickListener {

    private CircularImage mHeadImageView;
    private TextView mTvUserName;
    private TextView mTvDataCount;
    private CustomViewPager mViewPager;
    private TabLayout mTablayout;

    /**
     * Tab labels. The array length sets the page count, and each label is passed to its fragment
     * as the TYPE argument.
     */
    private String[] titles = {"全部","我的发布"} ;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_page;
    }

    @Override
    protected void init() {
        mHeadImageView = (CircularImage) findViewById(R.id.personalpageactivity_iv_head);
        mTvUserName = (TextView) findViewById(R.id.personalpageactivity_tv_username);
        mTvDataCount = (TextView) findViewById(R.id.personalpageactivity_tv_data_count);

        mViewPager = (CustomViewPager) findViewById(R.id.personnalpage_viewpager_content);
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTablayout = (TabLayout) findViewById(R.id.personalpageactivity_tablayout_indiator);
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Runs after setAdapter, so the tabs are built from the adapter's page titles.
        mTablayout.setupWithViewPager(mViewPager);


        mHeadImageView = (CircularImage) findViewById(R.id.personalpageactivity_iv_head);
        mTvUserName = (TextView) findViewById(R.id.personalpageactivity_tv_username);
        mTvDataCount = (TextView) findViewById(R.id.personalpageactivity_tv_data_count);
        findViewById(R.id.personalpageactivity_iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.personalpageactivity_iv_back:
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

        /**
         * A new fragment is created for each position. Its TYPE argument, for example 我的发布 at
         * position 1, is the only thing that tells the two pages apart here.
         */
        @Override
        public Fragment getItem(int position) {
            PersonalPageFragment mFragment = new PersonalPageFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("TYPE", titles[position]);
            mFragment.setArguments(mBundle);
            return mFragment;
        }

        /**
         * The empty override skips the superclass call, so a fragment is not detached when its
         * page leaves the offscreen window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


}
