/*
 * Hosts a two-tab pager for managing staff. Both tabs are ChangeNameFragment instances that differ
 * only in the integer passed under "TAG". The tab titles come from a static array and the pages
 * from the fragments list, and the adapter reads both by position. init wires the pager and tabs,
 * then fills the list. The back arrow finishes the activity.
 */
package com.lormeno.business.activity;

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
import com.lormeno.business.fragment.ChangeNameFragment;
import com.lormeno.view.customview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.StoragePaths;

public class BusinessManagerActivity extends BaseActivity implements
		View.OnClickListener, StoragePaths {
	/**
	 * Evaluated once when the class loads, through the application singleton. Its length sets the
	 * page count, so it must match the number of fragments added in init.
	 */
	private static final String[] tabTitles = { AppContext.getInstance()
			.getString(R.string.incharge), AppContext.getInstance()
			.getString(R.string.new_add) };
	/**
	 * The adapter's getItem indexes this list directly, so entry 0 belongs to the first tab title
	 * and entry 1 to the second.
	 */
	private List<Fragment>		  fragments = new ArrayList<Fragment>();
	public boolean 				  loading = false;

	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_business_manager;
	}

	final class ManagerPagerAdapter extends FragmentPagerAdapter {
		public ManagerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * Left empty so that the base FragmentPagerAdapter does not detach a page's fragment when
		 * it scrolls away, and each tab keeps its fragment.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	@Override
	protected final void init() {
		initTitle(getString(R.string.add_manager), R.drawable.topbar_bg);
		if (mIvBtnLeft != null) {
			mIvBtnLeft.setOnClickListener(this);
		}
		CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.main_viewpager);
		viewPager
				.setAdapter(new ManagerPagerAdapter(getSupportFragmentManager()));
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setupWithViewPager(viewPager);

		// The fragments are added after the adapter is attached, and getItem would fail with an
		// index error if the pager asked for a page before both entries exist. TAG 1000 goes to
		// the first tab and 2000 to the second.
		Fragment fragment = new ChangeNameFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TAG", 1000);
		fragment.setArguments(bundle);
		fragments.add(fragment);
		fragment = new ChangeNameFragment();
		bundle = new Bundle();
		bundle.putInt("TAG", 2000);
		fragment.setArguments(bundle);
		fragments.add(fragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_titlebar_left:
			finish();
			break;

		default:
			break;
		}
	}
}
