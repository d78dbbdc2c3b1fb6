/*
 * Registration screen with two tabs in a CustomViewPager. Index 0 builds a
 * RegisterBusinessFragment and index 1 a JoinBusinessFragment, titled from a static array. The
 * back view finishes the screen, and the link view starts LoginActivity and then finishes this
 * one. onPause and onResume forward to Analytics, and showLoading raises the standard loading
 * dialog.
 */
package com.lormeno.user.activity;

import android.content.Intent;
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
import com.lormeno.user.fragment.JoinBusinessFragment;
import com.lormeno.user.fragment.RegisterBusinessFragment;
import com.lormeno.view.customview.CustomViewPager;

import unnamed.Analytics;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved once when the class loads, so AppContext must already hold an instance. The array
     * length drives getCount; adding a tab means adding a title here and a branch in getItem.
     */
    private static final String[] titles = { AppContext.getInstance().getString( R.string.title_business_register ),
                    AppContext.getInstance().getString( R.string.title_join_business ) };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void init() {

        findViewById( R.id.title_back_LL ).setOnClickListener( this );
        findViewById( R.id.to_link_TV ).setOnClickListener( this );
        CustomViewPager pager = (CustomViewPager) findViewById( R.id.mask_VP );
        pager.setAdapter( new RegisterPagerAdapter( getSupportFragmentManager() ) );
        TabLayout tabLayout = (TabLayout) findViewById( R.id.tab_TL );
        // Fixed mode spreads the two tabs across the full width; setupWithViewPager then takes the
        // labels from getPageTitle.
        tabLayout.setTabMode( TabLayout.MODE_FIXED );
        tabLayout.setupWithViewPager( pager );
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ) {
            case R.id.title_back_LL:
                finish();
                break;
            case R.id.to_link_TV:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
    
    final class RegisterPagerAdapter extends FragmentPagerAdapter
    {
        public RegisterPagerAdapter( FragmentManager fm )
        {
            super( fm );
        }
        
        @Override
        public Fragment getItem( int position )
        {
            // Any position other than 0 yields a JoinBusinessFragment; a new fragment is built on
            // each call.
            if( position == 0 )
                return new RegisterBusinessFragment();
            else
                return new JoinBusinessFragment();
        }
        
        @Override
        public CharSequence getPageTitle( int position )
        {
            return titles[position];
        }
        
        @Override
        public int getCount()
        {
            return titles.length;
        }
        
        /**
         * The empty override skips FragmentPagerAdapter's own removal step, so a page scrolled
         * away keeps its fragment attached.
         */
        @Override
        public void destroyItem( ViewGroup container, int position, Object object )
        {
            
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        Analytics.onPause( this );
    }

    @Override
    public void onResume(){
        super.onResume();
        Analytics.onResume( this );
    }

    /**
     * Shows the loading dialog with the normal text; nothing in this class hides it.
     */
    public final void showLoading(){
        showLoadingDialog( getString( R.string.loading_normal ) );
    }
}
