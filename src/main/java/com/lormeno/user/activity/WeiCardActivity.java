/*
 * Lists the user's cards in an XRecyclerView with an empty-state layout. loadWecardList fetches
 * the list and is called from init, retry, reconnect, the external refreshList hook and an
 * EventBus "weicardrefresh" event. A tap on an item records the item and its position, then opens
 * a bottom action dialog whose type depends on the item type. The dialog's modify, detail and
 * delete actions all act on that recorded item. Other adapter callbacks open the share screen or
 * the preview screen, and the title button opens card creation.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.WecardListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ApiCallback;
import unnamed.ForwardingApiCallback;
import unnamed.UpdateEvent;
import unnamed.WecardListAdapter;
import unnamed.WecardListRetrofitCallback;
import unnamed.WecardListListenerForwarder;
import unnamed.WecardListener;
import unnamed.WeiCardActionDialog;
import unnamed.WeiCardDeleteCallback;
import unnamed.WeiCardListCallback;
import unnamed.WeiCardListLoadingListener;

public class WeiCardActivity extends BaseActivity implements View.OnClickListener, WecardListener, WeiCardActionDialog.ActionListener {

    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private WeiCardActionDialog actionDialog;
    /**
     * Card chosen by the last onInfoClick; the dialog actions read it, so it must be set before
     * they run.
     */
    private WecardListBean.InfoBean selectedItem;
    private WecardListAdapter adapter;
    /**
     * Stays -1 until an item is tapped; it is passed to the dialog and exposed through
     * getSelectedPosition.
     */
    private int selectedPosition = -1;

    /**
     * 显示微名片操作选择框
     */
    private void showActionDialog(int type) {
        // A fresh dialog is built on every call with the chosen type, item name and position, and
        // kept in actionDialog so the actions can dismiss it.
        actionDialog = new WeiCardActionDialog(this, R.style.dialog_style,
                type, selectedItem.getName(), selectedPosition);
        Window window = actionDialog.getWindow();
        // set dialog to full screen
        View v = window.getDecorView();
        // Removing the decor padding, then setting full width, content height and bottom gravity,
        // makes the dialog span the screen width at the bottom.
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picture_choose_anim);
        // The listener is set before show, so the dialog's actions reach this activity.
        actionDialog.listener = this;
        actionDialog.show();
    }

    /**
     * Lets code outside this class trigger a reload.
     */
    public static void refreshList(WeiCardActivity instance) {
        instance.loadWecardList();
    }

    public static XRecyclerView getRecyclerView(WeiCardActivity instance) {
        return instance.recyclerView;
    }

    public static LinearLayout getEmptyLayout(WeiCardActivity instance) {
        return instance.emptyLayout;
    }

    public static WecardListAdapter getAdapter(WeiCardActivity instance) {
        return instance.adapter;
    }

    /**
     * Every reload path ends here. The reply passes through WecardListRetrofitCallback and
     * WecardListListenerForwarder to WeiCardListCallback, and the call is registered under this
     * activity's unique tag.
     */
    private void loadWecardList() {
        Call<WecardListBean> call = RetrofitUtils.createAPI(UserApiService.class)
                .getWecardList();
        call.enqueue(new WecardListRetrofitCallback(new WecardListListenerForwarder(new WeiCardListCallback(this))));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    public static int getSelectedPosition(WeiCardActivity instance) {
        return instance.selectedPosition;
    }

    /**
     * 分享微名片
     */
    @Override
    public final void onInfoLoaded(WecardListBean.InfoBean info) {
        // Opens ShareQRActivity for this card; the "id" extra is what that screen uses to request
        // its QR code.
        Analytics.trackEvent(this, "wecard_itemList_share_click");
        Intent intent = new Intent();
        intent.setClass(this, ShareQRActivity.class);
        intent.putExtra("id", info.getId());
        intent.putExtra("userName", info.getUser_name());
        intent.putExtra("cover_img", info.getUrl_image());
        intent.putExtra("postion", info.getTitle());
        intent.putExtra("company", info.getEnterprise_name());
        startActivity(intent);
    }

    /**
     * 微名片点击事件
     */
    @Override
    public final void onInfoClick(WecardListBean.InfoBean info, int position) {
        // The selection is recorded before the dialog is built, because the dialog and the later
        // actions read it; types other than "1" and "2" record the selection but show no dialog.
        selectedItem = info;
        selectedPosition = position;
        if (info.getType().equals("1")) {
            showActionDialog(1);
        } else if (info.getType().equals("2")) {
            showActionDialog(2);
        }
    }

    /**
     * 微名片点击事件跳转
     */
    @Override
    public final void onError(String errorType) {
        // Opens the preview screen, passing the received string as the "wecardId" extra.
        Analytics.trackEvent(this, "wecard_itemView_click");
        Intent intent = new Intent();
        intent.putExtra("wecardId", errorType);
        intent.setClass(this, WeiCardPreviewActivity.class);
        startActivity(intent);
    }

    /**
     * 点击某一项修改微名片
     */
    @Override
    public final void onModifyClick() {
        // Uses the card chosen in onInfoClick, then dismisses the dialog after starting the edit
        // screen.
        Analytics.trackEvent(this, "wecard_itemModify_click");
        Intent intent = new Intent();
        intent.putExtra("wecardId", selectedItem.getId());
        intent.setClass(this, WeiCardModifyActivity.class);
        startActivity(intent);
        actionDialog.dismiss();
    }

    /**
     * 查看访客详情
     */
    @Override
    public final void onDetailClick() {
        // Like modify, this reads the recorded card and dismisses the dialog after starting the
        // detail screen.
        Analytics.trackEvent(this, "wecard_visitDetail_click");
        Intent intent = new Intent();
        intent.putExtra("wecardId", selectedItem.getId());
        intent.setClass(this, WeiCardLookDetailActivity.class);
        startActivity(intent);
        actionDialog.dismiss();
    }

    /**
     * 点击某一项删除微名片
     */
    @Override
    public final void onDeleteClick() {
        Analytics.trackEvent(this, "wecard_itemDelete_click");
        // The dialog closes before the request goes out, and WeiCardDeleteCallback handles the
        // server reply.
        actionDialog.dismiss();
        String id = selectedItem.getId();
        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class)
                .delWecard(id);
        call.enqueue(new ApiCallback(new ForwardingApiCallback(new WeiCardDeleteCallback(this))));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_weicard;
    }

    @Override
    protected final void init() {
        // Registered first, so refresh events arrive while the screen exists; onDestroy
        // unregisters to pair with this.
        EventBus.getDefault().register(this);
        String title = getResources().getString(R.string.weicard_manage);
        initTitle(title, R.mipmap.back, R.mipmap.create_weicard);
        mIvBtnLeft.setOnClickListener(this);
        mIvBtnRight.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.card_list);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.mipmap.loading_2);
        adapter = new WecardListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more gestures go to WeiCardListLoadingListener.
        recyclerView.setLoadingListener(new WeiCardListLoadingListener(this));

        // The first load happens here under a loading dialog.
        showLoadingDialog(getResources().getString(R.string.loading));
        loadWecardList();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == mIvBtnRight) {
            Analytics.trackEvent(this, "wecard_create_click");
            // 进入创建微名片页面
            Intent intent = new Intent();
            intent.putExtra("flag", "create");
            intent.setClass(this, CreateWeiCardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        String tag = event.tag;
        // Only the "weicardrefresh" tag reloads the list; other tags are ignored.
        switch (tag) {
            case "weicardrefresh":
                loadWecardList();
                break;
        }
    }

    @Override
    protected final void onLoadFailRetryClicked() {
        // Retry and reconnect always reload; unlike the QR screen, no pending flag is checked.
        loadWecardList();
    }

    @Override
    protected final void onNetworkConnected(int type) {
        loadWecardList();
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd("wecard_pageView");
        Analytics.pageOnPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only records analytics; the list is not fetched again here.
        Analytics.pageStart("wecard_pageView");
        Analytics.pageOnResume(this);
    }
}
