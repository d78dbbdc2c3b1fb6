/*
 * Shows a read-only preview of a micro business card passed in through the launching Intent: a
 * header with background, avatar, name, title, company and optional contact rows, followed by a
 * list of classroom items for one of three tabs. init builds the header view, attaches it to the
 * XRecyclerView, reads the "weiCard" and "data" extras, wires clicks and then fills the header,
 * which also starts the network load for the first tab. Tab taps recolour the three tab labels,
 * set TAB_FLAG and reload the adapter, while the right title button opens the share screen with
 * the same card. TAB_FLAG is shared with the network callback so that only the response for the
 * selected tab reaches the adapter.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.adapter.WeiCardTabAdapter;
import com.lormeno.bean.MainListBean;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.bean.WeiCardTabBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.RecyclerViewDivider;
import com.lormeno.view.customview.CircularImage;

import java.util.HashMap;
import java.util.List;

public class WeiCardPreviewActivity extends BaseActivity implements View.OnClickListener {

    private WeiCardBean.WeiCard mWeiCard;
    private XRecyclerView mRecyclerView;
    private WeiCardTabAdapter mAdapter;
    /**
     * Passed to WeiCardTabAdapter's constructor; it stays false here because nothing in this class
     * changes it.
     */
    private boolean isCreate = false;

    private View headView;

    private EditText mEtWeiCardName;
    private ImageView mIvBg;
    private CircularImage mIvHeadImg;
    private TextView mTvUserName;
    private TextView mTvPosition;
    private TextView mTvCompony;

    private TextView mTvPhone;
    private TextView mTvQQ;
    //微信
    private TextView mTvWeiChat;
    //邮箱
    private TextView mTvEmail;
    private RelativeLayout mRlLocation;
    private TextView mTvLocation;

    private TextView mTvTab1;
    private View mLineTab1;

    private TextView mTvTab2;
    private View mLineTab2;

    private TextView mTvTab3;
    private View mLineTab3;

    /**
     * Personal details for the header; may be null, in which case only the background image and
     * the tab names are filled.
     */
    private WeiCardBean.Data mData;

    /**
     * Selected tab, 1 to 3, equal to its wecardTabs index plus one; set on each tab tap and
     * compared with the value captured when a tab request started.
     */
    private int TAB_FLAG = 1;

    /**
     * Per-tab item lists consulted by onClick; a non-empty list is shown directly instead of
     * requesting that tab again.
     */
    List<MainListBean.ClassRoom> tab1List = null;
    List<MainListBean.ClassRoom> tab2List = null;
    List<MainListBean.ClassRoom> tab3List = null;

    @Override
    protected void init() {
        initTitle("微名片预览", R.mipmap.icon_iv_back_red, R.mipmap.icon_weicard_preview_share);
        // The header must be inflated before addHeaderView below and before initEvent, which
        // attaches listeners to its tab labels.
        initHeadView();


        mRecyclerView = (XRecyclerView) findViewById(R.id.createweicardactivity_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.color_recycleview_bg)));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headView);

        mAdapter = new WeiCardTabAdapter(this, isCreate);
        mRecyclerView.setAdapter(mAdapter);

        // The list is not refreshed by pulling down.
        mRecyclerView.setPullRefreshEnabled(false);

        // Both extras are read before initHeadData, which dereferences mWeiCard without a null
        // check, so the launching Intent must carry a "weiCard" extra.
        Intent intent = getIntent();
        mWeiCard = (WeiCardBean.WeiCard) intent.getSerializableExtra("weiCard");
        mData = (WeiCardBean.Data) intent.getSerializableExtra("data");
        initEvent();
        initHeadData();
    }

    private void initHeadView() {
        // Inflated without a parent because XRecyclerView adds it to the list as a header view.
        headView = LayoutInflater.from(this).inflate(R.layout.item_create_weicard_header, null);
        mEtWeiCardName = (EditText) headView.findViewById(R.id.itemcreateweicardheader_et_name);
        mIvBg = (ImageView) headView.findViewById(R.id.itemcreateweicardheader_iv_bg);

        mIvHeadImg = (CircularImage) headView.findViewById(R.id.itemcreateweicardheader_iv_head);

        mTvUserName = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_name);
        mTvPosition = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_position);
        mTvCompony = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_company);

        mTvPhone = (TextView) headView.findViewById(R.id.createweicardactivity_tv_phone);
        mTvQQ = (TextView) headView.findViewById(R.id.createweicardactivity_tv_qq);
        //微信
        mTvWeiChat = (TextView) headView.findViewById(R.id.createweicardactivity_tv_weichat);
        //邮箱
        mTvEmail = (TextView) headView.findViewById(R.id.createweicardactivity_tv_email);
        mRlLocation = (RelativeLayout) headView.findViewById(R.id.createweicardactivity_rl_location);
        mTvLocation = (TextView) headView.findViewById(R.id.createweicardactivity_tv_location);

        mTvTab1 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab1);
        mLineTab1 = (View) headView.findViewById(R.id.line_tab1);

        mTvTab2 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab2);
        mLineTab2 = (View) headView.findViewById(R.id.line_tab2);

        mTvTab3 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab3);
        mLineTab3 = (View) headView.findViewById(R.id.line_tab3);
    }

    /**
     * 设置头部数据
     */
    private void initHeadData() {
        GlideLoader.loadImg(mContext, mWeiCard.urlImage, mIvBg, R.drawable.icon_weicard_bg);
        // Personal fields need mData; without it they keep whatever the inflated layout holds.
        if (mData != null) {
            GlideLoader.loadHeadImg(mContext, mData.headerImg, mIvHeadImg);

            setValue(mTvUserName, mData.personName);
            setValue(mTvPosition, mData.position);
            setValue(mTvCompony, mData.tenantName);

            // Each contact row is revealed only when its value is non-empty, and the value is
            // prefixed with a full-width colon, so a mobile number "123" displays as "：123".
            if (mData.mobileNum != null && !mData.mobileNum.equals("")) {
                mTvPhone.setVisibility(View.VISIBLE);
                setValue(mTvPhone, "：" + mData.mobileNum);
            }
            if (mData.QQ != null && !mData.QQ.equals("")) {
                mTvQQ.setVisibility(View.VISIBLE);
                setValue(mTvQQ, "：" + mData.QQ);
            }
            if (mData.weixin != null && !mData.weixin.equals("")) {
                mTvWeiChat.setVisibility(View.VISIBLE);
                setValue(mTvWeiChat, "：" + mData.weixin);
            }

            if (mData.email != null && !mData.email.equals("")) {
                mTvEmail.setVisibility(View.VISIBLE);
                setValue(mTvEmail, "：" + mData.email);
            }
            // The whole location block is made visible, not just its text view, so the address row
            // appears together with its surroundings.
            if (mData.tenantAddress != null && !mData.tenantAddress.equals("")) {
                mRlLocation.setVisibility(View.VISIBLE);
                setValue(mTvLocation, mData.tenantAddress);
            }
        }

        // Assumes wecardTabs holds at least three entries; get(2) throws IndexOutOfBoundsException
        // otherwise.
        setValue(mTvTab1, mWeiCard.wecardTabs.get(0).name);
        setValue(mTvTab2, mWeiCard.wecardTabs.get(1).name);
        setValue(mTvTab3, mWeiCard.wecardTabs.get(2).name);

        // TAB_FLAG starts at 1, so this first request matches the default selection and its result
        // is accepted.
        getTabData(mWeiCard.wecardTabs.get(0).id);
    }

    private void initEvent() {

        mIvBtnLeft.setOnClickListener(this);
        mIvBtnRight.setOnClickListener(this);

        mTvTab1.setOnClickListener(this);
        mTvTab2.setOnClickListener(this);
        mTvTab3.setOnClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_weicard;
    }

    @Override
    public void onClick(View v) {
        // The left title button closes the preview; the right one opens ShareQRActivity with the
        // same card under the "weiCard" key.
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == mIvBtnRight) {
            Intent intent = new Intent();
            intent.putExtra("weiCard", mWeiCard);
            intent.setClass(this, ShareQRActivity.class);
            startActivity(intent);
        } else if (v == mTvTab1) {
            // TAB_FLAG is updated before any request is made, so a late reply for a different tab
            // is dropped by getTabData's check.
            TAB_FLAG = 1;
            mTvTab1.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab1.setBackgroundResource(R.color.red_text);

            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);

            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);


            // Old items are cleared first, so the list stays empty while a fetch for this tab is
            // in flight.
            mAdapter.clearData();
            if (tab1List != null && tab1List.size() > 0) {
                mAdapter.setData(tab1List);
            } else {
                mAdapter.clearData();
                getTabData(mWeiCard.wecardTabs.get(0).id);
            }
        } else if (v == mTvTab2) {
            TAB_FLAG = 2;
            mTvTab2.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab2.setBackgroundResource(R.color.red_text);

            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);

            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);


            mAdapter.clearData();

            if (tab2List != null && tab2List.size() > 0) {
                mAdapter.setData(tab2List);
            } else {
                mAdapter.clearData();
                getTabData(mWeiCard.wecardTabs.get(1).id);
            }

        } else if (v == mTvTab3) {
            TAB_FLAG = 3;

            mTvTab3.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab3.setBackgroundResource(R.color.red_text);

            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);

            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);


            mAdapter.clearData();

            if (tab3List != null && tab3List.size() > 0) {
                mAdapter.setData(tab3List);
            } else {
                mAdapter.clearData();
                getTabData(mWeiCard.wecardTabs.get(2).id);
            }
        }
    }

    /**
     * Empty or null text clears the view but leaves its visibility unchanged, so rows hidden by
     * the layout stay hidden. Non-empty text makes the view visible and is trimmed; for example, "
     * Manager " shows as "Manager".
     */
    public void setValue(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(value.trim());
        }
    }

    /**
     * 根据TabId获取数据
     */
    private void getTabData(String tabId) {
        String url = "http://m.learning.example/web-elearning-client/app/personalDetails/getWecardClassRoomById";
        // The tab id is sent as "wecardTabId", and the reply's d list holds the items for that
        // tab.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wecardTabId", tabId);
        // Captured when the request starts. If tab 1 is requested and the user taps tab 2 before
        // the reply arrives, TAB_FLAG is 2 while requestFlag is 1, so the tab-1 items are
        // discarded.
        final int requestFlag = TAB_FLAG;
        XutilsHelp.getDateByNet(this, url, map, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Both loading indicators are stopped for every result, successful or not.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Only FINISH is handled; any other result leaves the list as onClick cleared it.
                switch (taskResult) {
                    case FINISH:
                        WeiCardTabBean wcp = new GsonBuilder().serializeNulls().create().fromJson(value, WeiCardTabBean.class);
                        if (wcp.d != null) {
                            // An empty d leaves the cleared list as it is instead of setting an
                            // empty list.
                            if (wcp.d != null && wcp.d.size() > 0 && requestFlag == TAB_FLAG) {
                                mAdapter.setData(wcp.d);
                            }
                        }
                        break;
                }
            }
        });

    }
}
