/*
 * Shows a read-only preview of one card. `init` inflates a header with the card image, avatar,
 * name, title, company, contact fields and three tab labels, and places it above a list. It then
 * reads the card id from the launching intent and starts a load through a callback built around
 * this activity. The static `setWecardInfo` and `populateViews` let code outside the instance
 * store the loaded `WecardInfoBean` and copy it into the header and the list adapter. `onClick`
 * either passes the stored data to `ShareQRActivity` or switches the list to one tab's knowledge
 * items; the load is repeated on every retry tap, and on reconnect only while no data is held.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.view.customview.CircularImage;

import java.util.List;

import unnamed.Analytics;
import unnamed.DividerItemDecoration;
import unnamed.TabKnowledgeAdapter;
import unnamed.WeiCardPreviewInfoCallback;

/**
 * One `onClick` serves the back button, the share button and the three tab labels by comparing the
 * clicked view against each field by identity.
 */
public class WeiCardPreviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView cardImage;

    private CircularImage avatar;
    private TextView nameView;
    private TextView titleView;
    private TextView companyView;

    private TextView mobileView;
    private TextView qqView;
    private TextView wxView;
    private TextView emailView;
    private RelativeLayout addrLayout;
    private TextView addrView;

    /**
     * Label and indicator pairs for the three tabs; after any tab click the chosen pair shows the
     * `kx` colour and the other two pairs are greyed.
     */
    private TextView tab1View;
    private View tab1Indicator;
    private TextView tab2View;
    private View tab2Indicator;
    private TextView tab3View;
    private View tab3Indicator;

    private XRecyclerView recyclerView;

    private View headerView;

    /**
     * Shows the knowledge items of the selected tab; `populateViews` first fills it with the first
     * tab's list.
     */
    private TabKnowledgeAdapter adapter;

    /**
     * Null until `setWecardInfo` stores a response; `populateViews`, `onNetworkConnected` and
     * `onClick` all read it.
     */
    private WecardInfoBean wecardInfo;

    private boolean isLoaded = false;

    /**
     * Taken from the intent extra `"wecardId"`, or null if that extra is absent; it is sent with
     * every load and passed on as `"id"` when sharing.
     */
    private String wecardId;

    /**
     * Only stores the bean and returns the same object, so a caller can assign and use it in one
     * expression; the views do not change until `populateViews` runs.
     */
    public static WecardInfoBean setWecardInfo(WeiCardPreviewActivity activity, WecardInfoBean wecardInfo) {
        activity.wecardInfo = wecardInfo;
        return wecardInfo;
    }

    /**
     * Left empty because `init` reads the card id straight from `getIntent()`.
     */
    @Override
    protected final void getBundleExtras(Bundle extras) {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_weicard_preview;
    }

    @Override
    protected final void init() {
        initTitle(getResources().getString(R.string.preview), R.drawable.share_btn, R.drawable.back_btn);

        // Inflated without a parent, so this header is not attached to any layout until it is
        // handed to the list below.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_wecard_info, null);
        headerView.findViewById(R.id.preview_area);

        // The card fields are looked up in `headerView`, not the activity layout, because they
        // exist only inside the inflated header.
        cardImage = (ImageView) headerView.findViewById(R.id.default_card_image);

        avatar = (CircularImage) headerView.findViewById(R.id.user_avatar);
        nameView = (TextView) headerView.findViewById(R.id.user_name);
        titleView = (TextView) headerView.findViewById(R.id.user_title);
        companyView = (TextView) headerView.findViewById(R.id.user_company);

        mobileView = (TextView) headerView.findViewById(R.id.user_mobile);
        qqView = (TextView) headerView.findViewById(R.id.user_qq);
        wxView = (TextView) headerView.findViewById(R.id.user_wx);
        emailView = (TextView) headerView.findViewById(R.id.user_email);
        addrLayout = (RelativeLayout) headerView.findViewById(R.id.user_addr_layout);
        addrView = (TextView) headerView.findViewById(R.id.user_addr);

        tab1View = (TextView) headerView.findViewById(R.id.tab_1);
        tab1Indicator = headerView.findViewById(R.id.tab_indicator_1);
        tab2View = (TextView) headerView.findViewById(R.id.tab_2);
        tab2Indicator = headerView.findViewById(R.id.tab_indicator_2);
        tab3View = (TextView) headerView.findViewById(R.id.tab_3);
        tab3Indicator = headerView.findViewById(R.id.tab_indicator_3);

        // Only the list comes from the activity's own layout.
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                2, getResources().getColor(R.color.listview_item_divider_color)));

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.addHeaderView(headerView);

        adapter = new TabKnowledgeAdapter(this, false);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, and no refresh listener is set anywhere in this class.
        recyclerView.setPullRefreshEnabled(false);

        // Read here, before `loadWecardInfo` runs at the end of `init`, so the first request
        // already carries the id.
        wecardId = getIntent().getStringExtra("wecardId");

        mIvBtnLeft.setOnClickListener(this);
        mIvBtnRight.setOnClickListener(this);
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        tab3View.setOnClickListener(this);

        showLoadingDialog("");
        loadWecardInfo();
    }

    private void loadWecardInfo() {
        // Builds a new callback around this activity on each call, so loads started at creation,
        // on reconnect and on retry each get their own callback.
        com.bokecc.sdk.mobile.drm.a.getWecardInfo(WeiCardPreviewActivity.this, wecardId, new WeiCardPreviewInfoCallback(this));
    }

    /**
     * Null or empty content clears the text but leaves visibility untouched; any other content
     * forces the view visible and shows it trimmed, e.g. `"  Sales  "` becomes `"Sales"`.
     */
    private static void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content.trim());
        }
    }

    /**
     * Does nothing when either the bean or its data is null. Only the first tab's list goes into
     * the adapter here; tabs two and three get labels only, and their lists are loaded when
     * clicked.
     */
    public static void populateViews(WeiCardPreviewActivity activity) {
        if (activity.wecardInfo != null) {
            WecardInfoBean.Data data = activity.wecardInfo.getData();
            if (data != null) {
                com.bokecc.sdk.mobile.drm.a.loadImg(activity.mContext, data.getUrl_image(), activity.cardImage, R.drawable.default_card_image);
                com.bokecc.sdk.mobile.drm.a.loadHeadImg(activity.mContext, data.getUser_cover(), activity.avatar);
                setTextOrHide(activity.nameView, data.getEmploye_name());
                setTextOrHide(activity.titleView, data.getTitle());
                setTextOrHide(activity.companyView, data.getEnterprise_name());
                // Each contact value is shown after a full-width colon prefix, so the text passed
                // on is never empty; a QQ value of `"12345"` is shown as `"：12345"`. A missing
                // value leaves the view exactly as the layout defines it.
                if (!TextUtils.isEmpty(data.getMobile())) {
                    activity.mobileView.setVisibility(View.VISIBLE);
                    setTextOrHide(activity.mobileView, "：" + data.getMobile());
                }
                if (!TextUtils.isEmpty(data.getQq())) {
                    activity.qqView.setVisibility(View.VISIBLE);
                    setTextOrHide(activity.qqView, "：" + data.getQq());
                }
                if (!TextUtils.isEmpty(data.getWx())) {
                    activity.wxView.setVisibility(View.VISIBLE);
                    setTextOrHide(activity.wxView, "：" + data.getWx());
                }
                if (!TextUtils.isEmpty(data.getEmail())) {
                    activity.emailView.setVisibility(View.VISIBLE);
                    setTextOrHide(activity.emailView, "：" + data.getEmail());
                }
                // Unlike the contact fields, the address toggles its whole surrounding layout and
                // is shown without a colon prefix.
                if (!TextUtils.isEmpty(data.getAddr())) {
                    activity.addrLayout.setVisibility(View.VISIBLE);
                    setTextOrHide(activity.addrView, data.getAddr());
                }

                List<WecardInfoBean.Tab> tabs = data.getTabs();
                if (tabs != null) {
                    // Tabs are filled by position up to three; a list of two leaves the third
                    // label as in the layout, and entries past the third are ignored.
                    int tabSIze = tabs.size();
                    if (tabSIze > 0) {
                        setTextOrHide(activity.tab1View, tabs.get(0).getTab_name());
                        activity.adapter.setTabs(tabs.get(0).getTab_knowledges());
                    }

                    if (tabSIze > 1) {
                        setTextOrHide(activity.tab2View, tabs.get(1).getTab_name());
                    }
                    if (tabSIze > 2) {
                        setTextOrHide(activity.tab3View, tabs.get(2).getTab_name());
                    }
                }
            }
        }
    }

    /**
     * Reloads only while nothing has been loaded, so regaining the network does not refetch a card
     * that is already shown.
     */
    @Override
    protected final void onNetworkConnected(int type) {
        if (wecardInfo == null || wecardInfo.getData() == null) {
            loadWecardInfo();
        }
    }

    /**
     * Unlike the reconnect path, a retry tap always reloads, even if data is already held.
     */
    @Override
    protected final void onLoadFailRetryClicked() {
        loadWecardInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == mIvBtnRight) {
            Analytics.onEvent(this, "wecard_itemView_share_click");
            // If no data has been loaded, `ShareQRActivity` is still started, but with none of
            // these extras.
            WecardInfoBean.Data data = wecardInfo != null ? wecardInfo.getData() : null;
            Intent intent = new Intent();
            intent.setClass(this, ShareQRActivity.class);
            if (data != null) {
                // These key strings must match the ones `ShareQRActivity` reads, including
                // `"postion"` as spelled. `"userName"` carries the card name, not the employee
                // name.
                intent.putExtra("id", wecardId);
                intent.putExtra("userName", data.getWecard_name());
                intent.putExtra("cover_img", data.getUser_cover());
                intent.putExtra("postion", data.getTitle());
                intent.putExtra("company", data.getEnterprise_name());
            }
            startActivity(intent);
        } else if (v == tab1View) {
            tab1View.setTextColor(getResources().getColor(R.color.kx));
            tab1Indicator.setBackgroundResource(R.color.kx);
            tab2View.setTextColor(getResources().getColor(R.color.gray));
            tab2Indicator.setBackgroundResource(R.color.listview_item_divider_color);
            tab3View.setTextColor(getResources().getColor(R.color.gray));
            tab3Indicator.setBackgroundResource(R.color.listview_item_divider_color);

            // The adapter is cleared before the check, so a tab with an empty knowledge list
            // leaves the list empty instead of still showing the previous tab's items.
            adapter.clearTabs();
            if (wecardInfo.getData().getTabs().get(0).getTab_knowledges().size() > 0) {

                adapter.setTabs(wecardInfo.getData().getTabs().get(0).getTab_knowledges());
            } else {
                adapter.clearTabs();
            }

        } else if (v == tab2View) {
            tab2View.setTextColor(getResources().getColor(R.color.kx));
            tab2Indicator.setBackgroundResource(R.color.kx);
            tab1View.setTextColor(getResources().getColor(R.color.gray));
            tab1Indicator.setBackgroundResource(R.color.listview_item_divider_color);
            tab3View.setTextColor(getResources().getColor(R.color.gray));
            tab3Indicator.setBackgroundResource(R.color.listview_item_divider_color);

            adapter.clearTabs();
            // Same pattern as the first tab, using the tab at index 1 of the loaded list.
            if (wecardInfo.getData().getTabs().get(1).getTab_knowledges().size() > 0) {
                adapter.setTabs(wecardInfo.getData().getTabs().get(1).getTab_knowledges());
            } else {
                adapter.clearTabs();
            }

        } else if (v == tab3View) {
            tab3View.setTextColor(getResources().getColor(R.color.kx));
            tab3Indicator.setBackgroundResource(R.color.kx);
            tab2View.setTextColor(getResources().getColor(R.color.gray));
            tab2Indicator.setBackgroundResource(R.color.listview_item_divider_color);
            tab1View.setTextColor(getResources().getColor(R.color.gray));
            tab1Indicator.setBackgroundResource(R.color.listview_item_divider_color);

            adapter.clearTabs();
            // Same pattern again, using the tab at index 2.
            if (wecardInfo.getData().getTabs().get(2).getTab_knowledges().size() > 0) {
                adapter.setTabs(wecardInfo.getData().getTabs().get(2).getTab_knowledges());
            } else {
                adapter.clearTabs();
            }
        }
    }
}
