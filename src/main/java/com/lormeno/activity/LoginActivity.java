/*
 * Shows two login pages in a tabbed pager, account login and verification-code login, and passes
 * the caller's "flag" extra to both. The stored login info is cleared each time the screen comes
 * to the foreground, and the back icon closes the screen.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.fragment.CodeLoginFragment;
import com.lormeno.fragment.UserLoginFragment;
import com.lormeno.view.customview.CustomViewPager;

/**
 * 用于处理用户的登录
 *
 */
public class LoginActivity  extends BaseActivity implements View.OnClickListener{
    private TabLayout mTablayout;
    private CustomViewPager mViewPager;
    /**
     * These titles also set the page count, so there are two pages; index 0 is the account page
     * and index 1 is the code page.
     */
    private String[] titles={"账号登录","验证码登录"};
    private String mFlag="";
    @Override
    protected void init() {
        findViewById(R.id.loginactivity_iv_back).setOnClickListener(this);
        mViewPager= (CustomViewPager) findViewById(R.id.loginactivity_viewpager_content);
        ViewPagerAdapter mAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTablayout = (TabLayout) findViewById(R.id.loginactivity_tablayout_indiator);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mTablayout.setupWithViewPager(mViewPager);

        // This is null when the caller sent no flag. MainActivity passes "make" or "me" to name
        // the tab that asked for a login.
        mFlag=getIntent().getStringExtra("flag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored login on every resume, including returns from other screens, so a user
        // reaching this screen is treated as logged out.
        AppContext.getInstance().cleanLoginInfo();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.loginactivity_iv_back:
                finish();
                break;
        }

    }

    class ViewPagerAdapter  extends FragmentPagerAdapter{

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
            BaseFragment fragment;
            // Position 0 builds UserLoginFragment and any other position builds CodeLoginFragment.
            // Both receive mFlag before they are returned.
            if(position==0){
                fragment=new UserLoginFragment();
                ((UserLoginFragment) fragment).setFlag(mFlag);
            }else{
                fragment=new CodeLoginFragment();
                ((CodeLoginFragment) fragment).setFlag(mFlag);
            }
            return fragment;
        }

        /**
         * The empty body leaves out the base class's removal, so a page fragment, once created,
         * stays with the pager while the user switches tabs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留已创建的Fragment
        }
    }
}
