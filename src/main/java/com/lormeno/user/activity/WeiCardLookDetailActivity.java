/*
 * Shows the visit log of one card as a paged XRecyclerView list. init reads "wecardId", wires a
 * WeiCardLogAdapter and a loading listener that both hold this activity, and then loads the first
 * page. Each page request sends the card id, page.getCount() and a page size of "20". The reply
 * passes through a chain of callback wrappers to a WeiCardLookDetailLogCallback that holds this
 * activity. The adapter can call requestDetail, because the activity is its detailPresenter, to
 * fetch one entry's detail for a given row. Both requests are registered with ApiCalls.trackCall
 * under this activity's getUniqueTag().
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.WecardLogDetailBean;
import com.lormeno.user.bean.WecardLogListBean;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.DetailRequester;
import unnamed.LogItemDecoration;
import unnamed.WecardLogDetailRetrofitCallback;
import unnamed.WecardLogDetailListenerForwarder;
import unnamed.WecardLogListRetrofitCallback;
import unnamed.WecardLogListListenerForwarder;
import unnamed.WeiCardLogAdapter;
import unnamed.WeiCardLogDetailCallback;
import unnamed.WeiCardLookDetailLoadingListener;
import unnamed.WeiCardLookDetailLogCallback;
import unnamed.ReferenceCounter;

public class WeiCardLookDetailActivity extends BaseActivity implements View.OnClickListener, DetailRequester{	
	private WeiCardBean.WeiCard mWeiCard;
	private String mWeCardId = "";
	/**
	 * These are public so code outside the activity that is given this instance can reach the
	 * list, the empty-state layout, the page counter and the adapter.
	 */
	public XRecyclerView mRecyclerView;
	public LinearLayout mLayoutEmpty;
	public ReferenceCounter page;
	public WeiCardLogAdapter adapter;
	
	
	public final void getDetailList() {
		// The page value comes from page.getCount(), so page must exist before the first call.
		// init creates it before calling this method.
		Call<WecardLogListBean> call = RetrofitUtils.createAPI(UserApiService.class).getWecardLogList(mWeCardId, this.page.getCount(), "20");
		call.enqueue(new WecardLogListRetrofitCallback(new WecardLogListListenerForwarder(new WeiCardLookDetailLogCallback(this))));
		// The call is recorded under this activity's tag after it is enqueued.
		ApiCalls.trackCall(getUniqueTag(), call);
	}
	
	private void initEvent() {
		this.mIvBtnLeft.setOnClickListener(this);
	}

	@Override
	protected void init() {
		this.initTitle(getResources().getString(R.string.str_wecard_n), R.drawable.icon_iv_back_red);
		
		this.mLayoutEmpty = (LinearLayout) this.findViewById(R.id.layout_nofind_content);	
		this.mRecyclerView = (XRecyclerView) this.findViewById(R.id.activity_wecartlookdetail_recyclerview);
		this.adapter = new WeiCardLogAdapter(this, this);
		// Makes this activity the target of the adapter's detail requests through requestDetail.
		this.adapter.detailPresenter = this;
		
		this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		LogItemDecoration decoration = new LogItemDecoration(this.adapter);
		this.mRecyclerView.addItemDecoration(decoration);
		this.mRecyclerView.setAdapter(this.adapter);
		this.mRecyclerView.setRefreshProgressStyle(22);
		this.mRecyclerView.setLoadingMoreProgressStyle(7);
		this.mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		this.mRecyclerView.setLoadingListener(new WeiCardLookDetailLoadingListener(this));
		
		this.getIntent().getSerializableExtra("weiCard");
		// Created before getDetailList runs, because that method reads the page count from it.
		this.page = new ReferenceCounter();
		Intent intent = this.getIntent();
		if (intent != null) {
			// If the extra is absent, getStringExtra returns null and replaces the "" default.
			mWeCardId = intent.getStringExtra("wecardId");
		}
		
		this.showLoadingDialog("");
		this.getDetailList();
		this.initEvent();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_weicard_lookdetail;
	}
	
	@Override
	protected void getBundleExtras(Bundle extras) {}
	
	/**
	 * A retry and a reconnect both reissue the request with the current page count. They do not
	 * reset it.
	 */
	@Override
	protected void onLoadFailRetryClicked() {
		this.getDetailList();
	}
    
	@Override
	protected void onNetworkConnected(int netType) {
		this.getDetailList();
	}

	@Override
	public void onClick(View v) {
		if (v == this.mIvBtnLeft) {
			this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("wecard_visitDetail_pageView");
		Analytics.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("wecard_visitDetail_pageView");
		Analytics.onPause(this);
	}

	@Override
	public final void requestDetail(String wecard_id, String log_id, WeiCardLogAdapter.LogViewHolder holder) {
	    // Sends the card id, the log id, "1", and Integer.MAX_VALUE written as text.
	    Call<WecardLogDetailBean> call = RetrofitUtils.createAPI(UserApiService.class).getWecardLogDetail(wecard_id, log_id, "1", Integer.toString(2147483647));
        // The row's holder is handed to WeiCardLogDetailCallback together with the activity, so
        // the reply can be tied to the row that asked for it.
        call.enqueue(new WecardLogDetailRetrofitCallback(new WecardLogDetailListenerForwarder(new WeiCardLogDetailCallback((WeiCardLookDetailActivity)this, holder))));
        ApiCalls.trackCall(getUniqueTag(), call);
	}	
}
