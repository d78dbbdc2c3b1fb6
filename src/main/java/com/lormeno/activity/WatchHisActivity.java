/*
 * Shows watch history in an XRecyclerView. Each request to getHistoryWatch sends a count from a
 * ReferenceCounter and the "type" extra. The response passes from HistoryWatchRetrofitCallback
 * through HistoryWatchCallbackForwarder to HistoryLoadCallback, and helpers reach the adapter, the
 * empty view and the presenter through the static accessors. Refresh and load-more are handled by
 * WatchHisRefreshListener. Item selection and string results reach this activity, but their
 * handlers do nothing.
 */
package com.lormeno.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.HistoryWatchBean;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.net.RetrofitUtils;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.DividerItemDecoration;
import unnamed.HistoryLoadCallback;
import unnamed.HistoryWatchAdapter;
import unnamed.HistoryWatchCallbackForwarder;
import unnamed.HistoryWatchRetrofitCallback;
import unnamed.KnowledgeSelectListener;
import unnamed.ReferenceCounter;
import unnamed.StringCallback;
import unnamed.WatchHisRefreshListener;

public class WatchHisActivity extends BaseActivity implements android.view.View.OnClickListener, KnowledgeSelectListener, StringCallback {
	
	private ImageButton backButton;
	private HistoryWatchAdapter adapter;
	private LinearLayout emptyView;
	/**
	 * Supplies the count string sent with every history request.
	 */
	private ReferenceCounter presenter;
	/**
	 * May be null if the launching Intent has no "type" extra. It is passed to the request as it
	 * is.
	 */
	private String historyType;
	private XRecyclerView recyclerView;

	public static ReferenceCounter getPresenter(WatchHisActivity activity) {
		return activity.presenter;
	}

	public static LinearLayout getEmptyView(WatchHisActivity activity) {
		return activity.emptyView;
	}

	public static HistoryWatchAdapter getAdapter(WatchHisActivity activity) {
		return activity.adapter;
	}

    @Override
    protected final void getBundleExtras(Bundle extras) {
        
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_watch_history;
    }

	@Override
	protected final void init() {
        if (getResources() != null) {
            initTitle(R.drawable.icon_iv_back, getResources().getString(R.string.str_watch_history), "");
            float titleSize = com.bokecc.sdk.mobile.drm.a.dip2px(5.5f);
            mTextTitle.setTextSize(titleSize);
            // The title text colour is set to black.
            mTextTitle.setTextColor(Color.parseColor("#000000"));
        }
        if (getIntent() != null) {
            historyType = getIntent().getStringExtra("type");
        }
        backButton = (ImageButton)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        mIvBtnLeft.setOnClickListener(this);
        recyclerView = (XRecyclerView) this.findViewById(R.id.his_rv);
        emptyView = (LinearLayout) findViewById(R.id.empty_ll);
        presenter = new ReferenceCounter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, 2, getResources().getColor(R.color.color_recycleview_bg)));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new HistoryWatchAdapter(this, false);
        adapter = adapter;
        // The adapter reports item selections to onKnowledgeSelected, which does nothing.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new WatchHisRefreshListener(this));
        // The first load runs last, after the adapter and the loading listener are in place.
        loadHistory();
	}

	/**
	 * Before each request, any refresh or load-more spinner is stopped and the empty view is
	 * hidden, so an old state does not stay on screen while the request runs.
	 */
	public final void loadHistory() {
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		emptyView.setVisibility(View.GONE);
		
        String count = presenter.getCount();
        String type = historyType;
        HistoryLoadCallback callback = new HistoryLoadCallback(this);
        HistoryWatchCallbackForwarder decorator = new HistoryWatchCallbackForwarder(callback);

        Call<HistoryWatchBean> call = RetrofitUtils.createAPI(MainListApiService.class)
                .getHistoryWatch(count, type);
        // The response passes through HistoryWatchRetrofitCallback and
        // HistoryWatchCallbackForwarder to HistoryLoadCallback.
        call.enqueue(new HistoryWatchRetrofitCallback(decorator));

        // The call is registered with ApiCalls under this activity's unique tag.
        ApiCalls.trackCall(getUniqueTag(), call);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton || view == mIvBtnLeft) {
			finish();
		}

	}

	@Override
	public final void onKnowledgeSelected(KnowledgeListBean.KnowledgeBean kng) {
	}

	@Override
	public final void onResult(String data) {
	}

	
}
