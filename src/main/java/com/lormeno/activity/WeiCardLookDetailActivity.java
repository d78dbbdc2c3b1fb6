/*
 * Shows a paged, pull-to-refresh list of visits for one card, which arrives in the "weiCard"
 * Intent extra. init builds the list with a StickyHeaderDecoration over the same adapter, reads
 * the card, sets the page size to 100 and loads the first page at once. A pull-down resets page to
 * the first page and a pull-up advances it, each after a one-second delay, and both then call
 * getDetailList. getDetailList sends the card id, page and page size, then either hands the rows
 * to the adapter, shows the empty state, or rolls the page back when no rows came back.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.adapter.LookDetailAdapter;
import com.lormeno.bean.LookDetailBean;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.LookDetailExpendListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Page;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.headerview.StickyHeaderDecoration;

import java.util.HashMap;

public class WeiCardLookDetailActivity extends BaseActivity implements View.OnClickListener,LookDetailExpendListener {

    private XRecyclerView mRecyclerView;
    private LinearLayout mLayoutEmpty;
    private WeiCardBean.WeiCard mWeiCard;
    /**
     * The same adapter instance is used by both the list and the sticky header decoration.
     */
    LookDetailAdapter adapter;
    private Page page;

    @Override
    protected void init() {

        initTitle("名片访问明细", R.mipmap.icon_iv_back_red);
        mLayoutEmpty = findViewById(R.id.layout_none_empty);
        mRecyclerView = findViewById(R.id.activity_wecartlookdetail_recyclerview);
        adapter = new LookDetailAdapter(this,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is built from the adapter and added before setAdapter.
        StickyHeaderDecoration sd = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(sd);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to the first page so that the adapter receives isFirstPage()
                        // true, then reloads.
                        page.setFirstPage();
                        getDetailList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances page before the request. When that page comes back empty,
                        // rollBackPage in the callback steps it back, so the next pull-up asks for
                        // the same page number again.
                        page.nextPage();
                        getDetailList();
                    }
                }, 1000);
            }
        });

        // mWeiCard must be set before getDetailList runs, because the request reads mWeiCard.id.
        mWeiCard = (WeiCardBean.WeiCard) getIntent().getSerializableExtra("weiCard");
        // page must exist before the first getDetailList call and before any delayed refresh or
        // load-more runnable fires.
        page=new Page();
        // A page size of 100 is sent as pageSize with every request.
        page.setPerPage(100);
        getDetailList();
        initEvent();
    }

    private void initEvent() {
        mIvBtnLeft.setOnClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weicard_lookdetail;
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        }
    }

    @Override
    public void onExpend(String id, int position, boolean isExpend) {
    }

    private void getDetailList() {
        Log.d("wh","page.getCurrentPageForString() ==="+page.getCurrentPageForString());
        HashMap<String, Object> map = new HashMap<>();
        map.put("wecardId", mWeiCard.id);
        // The page number and page size are both sent as strings.
        map.put("page", page.getCurrentPageForString());
        map.put("pageSize", page.getPerPageForStr());

        XutilsHelp.getDateByNet(this, "http://m.learning-portal.example/web-elearning-client/app/personalDetails/weCardVisitList", map, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Ends both indicators on every callback, START included.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                switch (taskResult) {
                    case START:
                        mLayoutEmpty.setVisibility(View.GONE);
                        break;
                    case FINISH:
                        LookDetailBean ldb = new GsonBuilder().serializeNulls().create().fromJson(value, LookDetailBean.class);
                        if (ldb.d != null) {
                            // When rows are present, the list is made visible and the rows go to
                            // the adapter with the first-page flag.
                            if (ldb.d!= null && ldb.d.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter.setData(ldb.d,page.isFirstPage());
                            } else {
                                // Empty rows on the first page swap the list for the empty layout;
                                // on later pages only a toast appears.
                                if (page.isFirstPage()) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showToastCustom(WeiCardLookDetailActivity.this, "没有更多数据");
                                }
                                // Steps page back so that a later pull-up retries the same page
                                // number.
                                page.rollBackPage();
                            }
                        } else {
                            if (page.isFirstPage()) {
                                mRecyclerView.setVisibility(View.GONE);
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToastCustom(WeiCardLookDetailActivity.this, "没有更多数据");
                            }
                            page.rollBackPage();
                        }
                        break;
                    default:
                        // Any other result also steps page back and logs the result.
                        page.rollBackPage();
                        Log.d("wh","taskResult ==="+taskResult);
                        break;
                }
            }
        });
    }
}
