/*
 * Shows the user's cards in a pull-to-refresh list and sends each card action either to another
 * screen or to a network call. init registers with EventBus, wires the list and adapter, and
 * schedules the first load one second later. A "weicardrefresh" MessageEvent or a pull-down
 * refresh reloads the list through getListData. The option action stores the card and its position
 * in currWeiCard and currPosition before it opens a bottom dialog. The dialog callbacks read those
 * two fields, so onOption must run before any of them, and deleteItem removes the row at
 * currPosition once the delete request finishes.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.adapter.WeiCardListAdapter;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.MyWeiCardClickListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.Page;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.animloading.SpinKitView;
import com.lormeno.view.dialog.WeiCardOptionDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as click listener for the title bar buttons, item listener for the adapter and option
 * listener for the dialog, so all three sets of callbacks reach this one instance.
 */
public class WeiCardActivity extends BaseActivity implements View.OnClickListener, MyWeiCardClickListener, WeiCardOptionDialog.WeiCardOptionListener {

    private XRecyclerView mRecyclerView;

    private WeiCardListAdapter mAdapter;
    private SpinKitView mSpinKitView;
    private Page page;
    private LinearLayout mLayoutEmpty;
    /**
     * Holds the last list payload, set by a successful load and by onThisItem, and passed on to
     * the modify screen.
     */
    private WeiCardBean.Data mData;
    /**
     * Holds the adapter position of the card whose options are open. It is -1 until onOption runs,
     * and deleteItem removes a row only when it is 0 or more.
     */
    private int currPosition=-1;
    /**
     * Holds the most recent option dialog. showDialogs creates it before it is shown, so it is set
     * whenever a dialog callback fires.
     */
    private WeiCardOptionDialog dialog;
    private WeiCardBean.WeiCard currWeiCard;

    @Override
    protected void init() {
        // This registration pairs with the unregister in onDestroy; without it, refresh events
        // would never reach onEventMainThread.
        EventBus.getDefault().register(this);

        initTitle("我的微名片", R.mipmap.icon_iv_back_red, R.mipmap.icon_iv_weicard_add);
        mIvBtnLeft.setOnClickListener(this);
        mIvBtnRight.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.weicardactivity_recyclerview);
        mSpinKitView = findViewById(R.id.weicardactivity_spinkitview_loading);
        mLayoutEmpty = findViewById(R.id.layout_none_empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //垂直
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new WeiCardListAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second wait, refresh resets page to the first page so that the
                // adapter receives isFirstPage() true, then reloads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page.setFirstPage();
                        getListData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more requests no further page; after one second it only ends the
                        // footer spinner and shows the no-more-data toast.
                        mRecyclerView.loadMoreComplete();
                        ToastUtil.showToastCustom(WeiCardActivity.this, "没有更多数据");
                    }
                }, 1000);
            }
        });
        // page is assigned here, before any of the delayed runnables above or below can run,
        // because each of them waits one second.
        page = new Page();

        Handler handler = new Handler();
        // The first load uses the same one-second delay as a manual refresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Events arrive on the main thread, so getListData may update views from here; only
     * "weicardrefresh" triggers a reload, and other messages are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Log.e("wy", "------------" + event.getMessage());
        switch (event.getMessage()) {
            case "weicardrefresh":
                getListData();
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weicard;
    }

    @Override
    public void onClick(View v) {
        // The left button closes the screen; the right button opens the card editor with the extra
        // flag set to "create".
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == mIvBtnRight) {
            Intent intent = new Intent();
            intent.putExtra("flag", "create");
            intent.setClass(this, CreateWeiCardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onThisItem(WeiCardBean.Data data, WeiCardBean.WeiCard weiCard) {
        // Keeps the tapped item's data so that a later onModify can pass it along.
        this.mData = data;

        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("weiCard", weiCard);
        intent.setClass(this, WeiCardPreviewActivity.class);
        startActivity(intent);
    }

    @Override
    public void onShareQR(WeiCardBean.WeiCard weiCard) {

        Intent intent = new Intent();
        intent.putExtra("weiCard", weiCard);
        intent.setClass(this, ShareQRActivity.class);
        startActivity(intent);
    }

    @Override
    public void onOption(WeiCardBean.WeiCard weiCard,int position) {
        this.currWeiCard=weiCard;
        this.currPosition=position;
        // Cards whose type is "T" open dialog type 3, and all other cards open type 0.
        if(weiCard.type.equals("T")){
            //枚举类型
            showDialogs(3);
        }else{
            showDialogs(0);
        }
    }

    private void showDialogs(int dialogType) {
        // A new dialog is built on every call and replaces the previous reference held in dialog.
        dialog = new WeiCardOptionDialog(this,R.style.DialogStyle,dialogType,currWeiCard.name,currPosition);
        Window window = dialog.getWindow();
        // Zero decor padding, MATCH_PARENT width and bottom gravity together make the dialog a
        // full-width sheet anchored to the screen bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.MyStyle);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onDetail(int position) {
        Intent intent = new Intent();
        // Uses the stored currWeiCard, not the position argument.
        intent.putExtra("weiCard", currWeiCard);
        intent.setClass(this, WeiCardLookDetailActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onModify(int position) {
        Intent intent = new Intent();
        // mData comes from the last successful load or from the last tapped item, whichever
        // happened later.
        intent.putExtra("data", mData);
        intent.putExtra("weiCard", currWeiCard);
        intent.setClass(this, WeiCardModifyActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onDelete(int position) {
        // Closes the dialog first, then sends the delete request for currWeiCard.
        dialog.dismiss();
        deleteItem();
    }

    @Override
    public void onTop(int position) {
        // Pinning only closes the dialog and makes no request.
        dialog.dismiss();
    }

    private void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // The parameter map is empty, so no page values are sent with this request.
        XutilsHelp.getDateByNet(this, "http://m.learning-portal.example/web-elearning-client/app/personalDetails/allMyWeCard", map, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Ends the refresh and load-more indicators and hides the initial spinner on every
                // callback, whatever the result.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mSpinKitView.setVisibility(View.GONE);
                switch (taskResult) {
                    case START:
                        mLayoutEmpty.setVisibility(View.GONE);
                        break;
                    case FINISH:
                        mLayoutEmpty.setVisibility(View.GONE);
                        WeiCardBean wb = new GsonBuilder().serializeNulls().create().fromJson(value, WeiCardBean.class);
                        if (wb.d != null) {
                            if (wb.d.weCardsList != null && wb.d.weCardsList.size() > 0) {
                                mLayoutEmpty.setVisibility(View.GONE);
                                mData = wb.d;
                                // Stores the payload for onModify and passes the list to the
                                // adapter with the first-page flag.
                                mAdapter.setData(wb.d, wb.d.weCardsList, page.isFirstPage());
                            } else {
                                // The adapter list is cleared only when wb.c is exactly "0". An
                                // empty result with any other code leaves the old rows on screen.
                                if (!TextUtils.isEmpty(wb.c) && "0".equals(wb.c)) {
                                    mAdapter.clearCourseList();
                                }
                                // An empty result shows the empty layout on the first page; on
                                // later pages it only shows a toast.
                                if (page.isFirstPage()) {
                                    mLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showToastCustom(WeiCardActivity.this, "没有更多数据");
                                }
                                // Steps page back after an empty result.
                                page.rollBackPage();
                            }
                        } else {
                            if (page.isFirstPage()) {
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToastCustom(WeiCardActivity.this, "没有更多数据");
                            }
                            page.rollBackPage();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void deleteItem(){
        HashMap<String, Object> map = new HashMap<>();
        // The card id recorded by onOption identifies which card to delete.
        map.put("weCardId", currWeiCard.id);

        XutilsHelp.getDateByNet(this, "http://m.learning-portal.example/web-elearning-client/app/personalDetails/deleteWeCard", map, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult){
                    case FINISH:
                        // The row is removed locally only when the request reaches FINISH and a
                        // position was recorded; any other result leaves the list unchanged.
                        if(currPosition>=0){
                            mAdapter.deleteItem(currPosition);
                        }
                        break;
                    default:
                            break;
                }
            }
        });
    }
}
