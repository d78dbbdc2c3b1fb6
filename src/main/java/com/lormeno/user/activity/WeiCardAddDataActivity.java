/*
 * Lets the user pick knowledge items for one card tab. It shows a scrollable tab bar over a pager
 * with one ContentFragment per navigation entry, and the activity is each fragment's selection
 * delegate. The navigation list is requested in init and again on reconnect or retry, and the
 * reply goes to a WeiCardAddDataCallback built with this activity. Each selection toggles the item
 * in the app-wide AppContext.tabList and tabIdList, then copies tabList into tabKnowledges. Save
 * returns tabKnowledges as "datalist" with RESULT_OK.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.view.customview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.KnowledgeSelectCallback;
import unnamed.WeiCardAddDataCallback;
import unnamed.WeiCardAddDataTabSelectTask;

public class WeiCardAddDataActivity extends BaseActivity implements View.OnClickListener, KnowledgeSelectCallback {
    CustomViewPager viewPager;
	
	//显示导航条
	TabLayout tabLayout;
	
	private NavigationPagerAdapter pagerAdapter;
	
	// 标签知识列表
	private ArrayList<WecardInfoBean.TabKnowledge> tabKnowledges = null;
	
	public static NavigationPagerAdapter getPagerAdapter(WeiCardAddDataActivity activity) {
		return activity.pagerAdapter;
	}
	
	public static TabLayout getTabLayout(WeiCardAddDataActivity activity) {
		return activity.tabLayout;
	}
	
    /**
     * 导航adapter
     *
     */
    public final class NavigationPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts empty and is public, so the pager shows no pages until this list is filled and
         * the adapter is notified.
         */
        public List<NavigationListBean.Navigation> navigationList = new ArrayList<NavigationListBean.Navigation>();
        
        public NavigationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Returns an empty title while the list is null or empty.
            return this.navigationList != null && this.navigationList.size() > 0 ? this.navigationList.get(position).getName() : "";
        }

        /**
         * Builds a new fragment for each request. Its arguments are the entry's id as
         * "televisionId", a fixed "is_global" of "2", and the entry's children as
         * "child_television".
         */
        @Override
        public final Fragment getItem(int position) {
            ContentFragment contentFragment = new ContentFragment();
            contentFragment.courseType = ContentFragment.CourseType.weicard_add; // 表明这是名片的选择章节
            contentFragment.presenter = WeiCardAddDataActivity.this; // 设置委托
            Bundle bundle = new Bundle();
            bundle.putString("televisionId", this.navigationList.get(position).getId());
            bundle.putString("is_global", "2");
            bundle.putParcelableArrayList("child_television", this.navigationList.get(position).getChildrens());
            contentFragment.setArguments(bundle);
            return contentFragment;
        }

        @Override
        public final int getCount() {
            // Gives 0 for a null or empty list, so getItem is never reached with an index into an
            // empty list.
            return this.navigationList != null && this.navigationList.size() > 0 ? this.navigationList.size() : 0;
        }

        /**
         * Left empty without calling super, so pages scrolled out of range are not removed by the
         * base adapter.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }
	}
    
    private void loadNavigationList() {
		// Passes 2 and a callback that holds this activity; any filling of the adapter happens in
		// that callback.
		com.bokecc.sdk.mobile.drm.a.getNavigationList(this, 2, new WeiCardAddDataCallback(this));
	}

    @Override
    protected void init() {
        this.initTitle(R.drawable.icon_iv_back_red, getResources().getString(R.string.str_wecard_m), getResources().getString(R.string.str_save));
        
        this.viewPager = (CustomViewPager) this.findViewById(R.id.activityweicardadddata_viewpager);
        this.pagerAdapter = new NavigationPagerAdapter(this.getSupportFragmentManager());
        // Keeps one page on each side of the current one attached.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setAdapter(this.pagerAdapter);
        
		this.tabLayout = (TabLayout) this.findViewById(R.id.activityweicardadddata_tablayout);
		this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		this.tabLayout.setupWithViewPager(this.viewPager);
		
		Intent intent = this.getIntent();
		if (intent != null) {
			ArrayList<WecardInfoBean.TabKnowledge> tab_knowledges = intent.getParcelableArrayListExtra("tab_knowledges");
			// Without the "tab_knowledges" extra the list starts empty, so Save with no selections
			// returns an empty "datalist".
			if (tab_knowledges != null) {
				this.tabKnowledges = tab_knowledges;
			}else {
				this.tabKnowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
			}
		}
		
        this.mIvBtnLeft.setOnClickListener(this);
        this.mBtnRight.setOnClickListener(this);
        // The loading dialog is shown before the request so it covers the first network load.
        this.showLoadingDialog("");
        this.loadNavigationList();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_weicard_adddata;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onNetworkConnected(int netType) {
    	this.loadNavigationList();
    }

	@Override
	public void onKnowledgeSelected(KnowledgeListBean.KnowledgeBean knowledge) {
		// 只要被选中，都要在tabKnowledeges列表总有，不含的话，就要加进去，包含的话，就要删除
		String knowledge_id = knowledge.getId();
		// Toggles the item. If id "k1" is already in tabIdList, it is removed from both shared
		// lists. Otherwise a TabKnowledge is built from the item and appended to both. In either
		// case tabKnowledges is rebuilt from AppContext.tabList, so from the first selection on,
		// Save returns exactly that shared list.
		if (AppContext.tabIdList.contains(knowledge_id)) {
			AppContext.tabIdList.remove(knowledge_id);
			for (int i = 0; i < AppContext.tabList.size(); i++) {
				if (AppContext.tabList.get(i).getId().equals(knowledge_id))
					AppContext.tabList.remove(i);
			}
			
			this.tabKnowledges.clear();
			this.tabKnowledges.addAll(AppContext.tabList);
		}else {
			WecardInfoBean.TabKnowledge tabknowledge = new WecardInfoBean.TabKnowledge(knowledge.getName(), knowledge.getCover_url(), knowledge.getType(), knowledge.getId());
			AppContext.tabList.add(tabknowledge);
			AppContext.tabIdList.add(knowledge_id);
			
			this.tabKnowledges.clear();
			this.tabKnowledges.addAll(AppContext.tabList);
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("wecard_itemModify_addDocument_pageView");
		Analytics.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("wecard_itemModify_addDocument_pageView");
		Analytics.onPause(this);
	}

	
	/**
	 * Any run of delayedRunnable still pending on this handler is dropped in onStop, so it cannot
	 * fire after the activity stops.
	 */
	public final Handler handler = new Handler();
    public final Runnable delayedRunnable = new WeiCardAddDataTabSelectTask(this);

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(delayedRunnable);
	}

	@Override
	public void onClick(View v) {
		// Finishing without setResult leaves the result as RESULT_CANCELED, which
		// WeiCardModifyActivity ignores.
		if (v == mIvBtnLeft) {
			WeiCardAddDataActivity.this.finish();
		}else if (v == mBtnRight) {
			Analytics.onEvent(this, "wecard_itemModify_addDocument_save_click");
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			ArrayList<WecardInfoBean.TabKnowledge> tabKnowledges = this.tabKnowledges;
			
			// "datalist" is the key that WeiCardModifyActivity.onActivityResult reads for request
			// 1.
			bundle.putParcelableArrayList("datalist", tabKnowledges);
			intent.putExtras(bundle);
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	@Override
	protected void onLoadFailRetryClicked() {
		this.loadNavigationList();
	}
}
