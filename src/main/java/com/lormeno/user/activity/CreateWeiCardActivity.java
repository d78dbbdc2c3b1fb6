/*
 * Lets the user compose a card on one screen. A list header shows the logged-in user's profile
 * from UserStore and a background picture fetched from the server. Below it are three renameable
 * tabs, each with its own list of knowledge items. The static CURRENTTAB records which tab is
 * selected. Tab clicks change it and swap the adapter's content, and results returning from the
 * add-data and rename screens are applied to whichever tab it names. Saving checks the card name,
 * then sends the name, the background URL and one entry per tab (title plus item ids).
 */
package com.lormeno.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.UploadTabBean;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.user.bean.WecardDefaultPicBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.CircularImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.CreateWeiCardPicCallback;
import unnamed.CreateWeiCardSuccessCallback;
import unnamed.DefaultPicCallback;
import unnamed.DefaultPicListenerForwarder;
import unnamed.DividerItemDecoration;
import unnamed.TabKnowledgeAdapter;
import unnamed.ToastUtils;
import unnamed.UserStore;

/**
 * Handles every click on the screen itself; initEvent and init register this activity as the
 * listener for the back icon, the save button, the three tabs and the two header buttons.
 */
public class CreateWeiCardActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlLocation;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private View mLineTab1;
    private View mLineTab2;
    private View mLineTab3;
    private ImageView mIvBg;
    private TextView mTvQQ;
    private TextView mTvWeiChat;
    private TextView mTvEmail;
    private TextView mTvLocation;
    private TextView mTvPhone;
    private CircularImage mIvHeadImg;
    private TextView mTvPosition;
    private EditText mEtWeiCardName;
    private TextView mTvUserName;
    private TextView mTvCompony;
    private Button mBtnAddData;
    private Button mBtnModifyTab;
    private View headView;
    private XRecyclerView mRecyclerView;
    private TabKnowledgeAdapter mAdapter;
    /**
     * Background picture URL sent with the card on save; it stays "" until something stores a
     * value through setImageUrl.
     */
    private String mBackgroundUrl = "";

    /**
     * The request codes passed to startActivityForResult; onActivityResult matches them by their
     * literal values 0x1 and 0x2.
     */
    private static int ADD_DATA = 0x1;
    private static  int MODIFY_NAME_TAB = 0x2;
    // 11, 12, 13 mark the first, second and third tab
    private static int CURRENTTAB = 11;

    /**
     * These static accessors give code that holds only the activity reference read and write
     * access to its private context, background URL and background view.
     */
    public static Context getActivityContext(CreateWeiCardActivity activity) {
        return activity.mContext;
    }

    public static String getImageUrl(CreateWeiCardActivity activity) {
        return activity.mBackgroundUrl;
    }

    public static void setImageUrl(CreateWeiCardActivity activity, String url) {
        activity.mBackgroundUrl = url;
    }

    public static ImageView getPhotoView(CreateWeiCardActivity activity) {
        return activity.mIvBg;
    }

    @Override
    protected void init() {
        // CURRENTTAB is static, so it survives from an earlier instance; resetting it keeps the
        // selection in step with the first tab, whose list is shown first.
        CURRENTTAB = 11;
        initTitle(R.mipmap.icon_iv_back_red, "制作微名片", "保存");
        mBtnRight.setOnClickListener(this);

        // The header must be inflated and filled before addHeaderView below uses headView.
        initHeadView();
        mRecyclerView = (XRecyclerView) findViewById(R.id.createweicardactivity_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager
                .VERTICAL, 2, getResources().getColor(R.color.color_recycleview_bg)));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // The header scrolls as the list's first row. Pull-to-refresh is turned off, so the
        // progress styles set above have no visible effect on refreshing.
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setPullRefreshEnabled(false);

        // One adapter serves all three tabs; tab clicks and returned results replace its items
        // with the relevant tab's list.
        mAdapter = new TabKnowledgeAdapter(this,true);
        mRecyclerView.setAdapter(mAdapter);

        // Listeners are wired last, because mIvBtnLeft and the header views must already exist.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the app-wide tab lists when the screen is destroyed, so their contents do not
        // outlive it.
        AppContext.tabIdList.clear();
        AppContext.tabList.clear();
    }

    private void initHeadView() {
       // Inflated with a null parent because XRecyclerView adds it as a header row itself.
       headView = LayoutInflater.from(this).inflate(R.layout.item_create_weicard_header,null);

        mEtWeiCardName = (EditText) headView.findViewById(R.id.itemcreateweicardheader_et_name);
        mIvBg = (ImageView) headView.findViewById(R.id.itemcreateweicardheader_iv_bg);
        mIvHeadImg = (CircularImage) headView.findViewById(R.id.itemcreateweicardheader_iv_head);
        mTvUserName = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_name);
        mTvPosition = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_position);
        mTvCompony = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tv_company);
        mTvPhone = (TextView) headView.findViewById(R.id.createweicardactivity_tv_phone);
        mTvQQ = (TextView) headView.findViewById(R.id.createweicardactivity_tv_qq);
        mTvWeiChat = (TextView) headView.findViewById(R.id.createweicardactivity_tv_weichat);
        mTvEmail = (TextView) headView.findViewById(R.id.createweicardactivity_tv_email);
        mRlLocation = (RelativeLayout) headView.findViewById(R.id.createweicardactivity_rl_location);
        mTvLocation = (TextView) headView.findViewById(R.id.createweicardactivity_tv_location);

        mTvTab1 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab1);
        mLineTab1 = headView.findViewById(R.id.line_tab1);
        mTvTab2 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab2);
        mLineTab2 = headView.findViewById(R.id.line_tab2);

        mTvTab3 = (TextView) headView.findViewById(R.id.itemcreateweicardheader_tab3);
        mLineTab3 = headView.findViewById(R.id.line_tab3);
        mBtnAddData = (Button) headView.findViewById(R.id.itemcreateweicardheader_btn_adddata);
        mBtnModifyTab = (Button) headView.findViewById(R.id.itemcreateweicardheader_btn_modify);
        // These input controls in the shared header layout are made visible here, since this
        // screen edits the card.
        mEtWeiCardName.setVisibility(View.VISIBLE);
        mBtnAddData.setVisibility(View.VISIBLE);
        mBtnModifyTab.setVisibility(View.VISIBLE);
        headView.findViewById(R.id.itemcreateweicardheader_btn_line).setVisibility(View.VISIBLE);
        // Runs after every findViewById above, because it writes into those views.
        initHeadData();
    }

    private void initEvent() {
        mIvBtnLeft.setOnClickListener(this);

        mTvTab1.setOnClickListener(this);
        mTvTab2.setOnClickListener(this);
        mTvTab3.setOnClickListener(this);

        mBtnAddData.setOnClickListener(this);
        mBtnModifyTab.setOnClickListener(this);
    }

    private void initHeadData() {

        // Starts the background request asynchronously; the profile fields below are filled
        // without waiting for it.
        getImageBg();


       // If the stored user data is null, the profile views stay as inflated, but the tab titles
       // are still set below.
       UserInfoBean.Data userBean = UserStore.Holder2.getInstance().getUserInfo().getData();
        if (userBean != null) {
            GlideLoader.loadHeadImg(mContext,userBean.getAvatar(),mIvHeadImg);
            setValue(mTvUserName,userBean.getName());
            setValue(mTvPosition,userBean.getTitle());
            setValue(mTvCompony,userBean.getEnterprise_name());
            // Each contact row is shown only for a non-null, non-empty value; otherwise it keeps
            // its layout visibility. The full-width colon is prefixed before the text is set.
            if (userBean.getMobile()!=null && !userBean.getMobile().equals("")){
                mTvPhone.setVisibility(View.VISIBLE);
                setValue(mTvPhone,"："+userBean.getMobile());
            }
            if (userBean.getQq()!=null && !userBean.getQq().equals("")){
                mTvQQ.setVisibility(View.VISIBLE);
                setValue(mTvQQ,"："+userBean.getQq());
            }
            if (userBean.getWx()!=null && !userBean.getWx().equals("")){
                mTvWeiChat.setVisibility(View.VISIBLE);
                setValue(mTvWeiChat,"："+userBean.getWx());
            }
            if (userBean.getEmail()!=null && !userBean.getEmail().equals("")){
                mTvEmail.setVisibility(View.VISIBLE);
                setValue(mTvEmail,"："+userBean.getEmail());
            }
            if (userBean.getEnterprise_address()!=null &&!userBean.getEnterprise_address().equals("")){
                mRlLocation.setVisibility(View.VISIBLE);
                setValue(mTvLocation,userBean.getEnterprise_address());
            }
        }
        // Default tab titles. A rename on the modify screen replaces one, and save reads them back
        // as the tab names.
        setValue(mTvTab1,"公司简介");
        setValue(mTvTab2,"成功案例");
        setValue(mTvTab3,"业务介绍");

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
        // Only one branch runs per click, chosen by comparing the clicked view against the stored
        // references.
        if (v == mIvBtnLeft){
            finish();
        }else if (v==mIvBtnRight){
            Intent addWechatIntent = new Intent(CreateWeiCardActivity.this,ShareQRActivity.class);
            startActivity(addWechatIntent);
        } else if (v == mBtnRight){
            save();
        } else if (v == mTvTab1){
            // Selecting a tab turns its text and underline red and resets the other two. The
            // adapter is then cleared and refilled only if this tab's list has items, so a null or
            // empty list leaves the list area empty.
            CURRENTTAB = 11;
            mTvTab1.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab1.setBackgroundResource(R.color.red_text);
            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearTabs();
            if (tab1List != null && tab1List.size() > 0){
                // 显示当前 tab1的课程
                mAdapter.setTabs(tab1List);

            } else {
                // 隐藏布局中 列表
                mAdapter.clearTabs();
            }
        } else if (v == mTvTab2){
            CURRENTTAB = 12;
            mTvTab2.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab2.setBackgroundResource(R.color.red_text);
            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearTabs();
            if (tab2List != null && tab2List.size() > 0){
                // 显示当前 tab2的课程

                mAdapter.setTabs( tab2List);

            } else {
                // 隐藏布局中 列表
                mAdapter.clearTabs();
            }
        } else if (v == mTvTab3){
            CURRENTTAB = 13;
            mTvTab3.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab3.setBackgroundResource(R.color.red_text);
            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearTabs();
            if (tab3List != null && tab3List.size() > 0){
                // 显示当前 tab3的课程

                mAdapter.setTabs(tab3List);

            } else {

                mAdapter.clearTabs();
            }
        }else if (v == mBtnAddData){

            Intent intent = new Intent();
            intent.setClass(CreateWeiCardActivity.this,WeiCardAddDataActivity.class);
            // WeiCardAddDataActivity's result comes back in onActivityResult under request code
            // 0x1 and is stored in the selected tab's list.
            startActivityForResult(intent, ADD_DATA);

        }else if (v == mBtnModifyTab){

            Intent intent = new Intent();
            String tabName = "";

            // CURRENTTAB is only ever set to 11, 12 or 13 here, so one branch picks the selected
            // tab's current title for the rename screen.
            if (CURRENTTAB == 11){
                tabName = mTvTab1.getText().toString().trim();
                } else if (CURRENTTAB == 12){
                tabName = mTvTab2.getText().toString().trim();
               } else  if (CURRENTTAB == 13){
                tabName = mTvTab3.getText().toString().trim();
                }
                // modifyType 1 and the current title go to ModifyNameActivity; the new name
                // returns under request code 0x2 in the extra "name".
                intent.putExtra("modifyType",1);
                intent.putExtra("tabName",tabName);
                intent.setClass(CreateWeiCardActivity.this,ModifyNameActivity.class);
                startActivityForResult(intent, MODIFY_NAME_TAB);
        }


    }


    /**
     * Sends the card to the server once a name has been entered.
     */
    private void save() {

        //微名片名称
        String weicardName = mEtWeiCardName.getText().toString();

        // An empty name shows a toast and sends nothing. The text is not trimmed, so a name of
        // only spaces passes this check.
        if (TextUtils.isEmpty(weicardName)) {
            ToastUtils.showTextToast(this, "请输入微名片名称!");
        } else {
            // Passes an empty first argument, the entered name, the background URL (still "" if no
            // picture URL has been stored) and the three tab entries, with a success callback that
            // holds this activity.
            com.bokecc.sdk.mobile.drm.a.saveWecard$4a511998(this, "", weicardName, mBackgroundUrl,
                    getStringParam(), new CreateWeiCardSuccessCallback(this));
    }

    }


     /**
      * Always returns exactly three entries in tab order, each pairing a trimmed tab title with
      * that tab's item ids. Example: tab1List holds items with ids "a" and "b", tab2List is null
      * and tab3List is empty; the result is (title1, [a, b]), (title2, []), (title3, []).
      */
     private List<UploadTabBean> getStringParam() {
         List<String> idList1 = new ArrayList<>();
         List<String> idList2 = new ArrayList<>();
         List<String> idList3 = new ArrayList<>();

         // A null or empty tab list yields an empty id list instead of being skipped, so the entry
         // count stays fixed at three.
         if (tab1List != null && tab1List.size() > 0) {
             for (int i = 0; i < tab1List.size(); i++) {
                 idList1.add(tab1List.get(i).getId());
             }
         }
         if (tab2List != null && tab2List.size() > 0) {
             for (int i = 0; i < tab2List.size(); i++) {
                 idList2.add(tab2List.get(i).getId());
             }
         }
         if (tab3List != null && tab3List.size() > 0) {
             for (int i = 0; i < tab3List.size(); i++) {
                 idList3.add(tab3List.get(i).getId());
             }
         }


         List<UploadTabBean> tabs = new ArrayList<>();
         tabs.add(new UploadTabBean(mTvTab1.getText().toString().trim(), idList1));
         tabs.add(new UploadTabBean(mTvTab2.getText().toString().trim(), idList2));
         tabs.add(new UploadTabBean(mTvTab3.getText().toString().trim(), idList3));
         return tabs;
     }

    /**
     * Per-tab item lists. Null until the add-data screen returns a result for that tab; the click
     * and save code treat null the same as empty.
     */
    ArrayList<WecardInfoBean.TabKnowledge> tab1List = null;
    ArrayList<WecardInfoBean.TabKnowledge> tab2List = null;
    ArrayList<WecardInfoBean.TabKnowledge> tab3List = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results leave every tab unchanged, and data is read only on
        // RESULT_OK.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                // 0x1 is ADD_DATA: the returned list is stored in the tab that CURRENTTAB names
                // when the result arrives, and the adapter is shown that list.
                case 0x1:
                    if (CURRENTTAB == 11) {
                        if (tab1List == null){
                            tab1List = new ArrayList<>();
                        }
                        tab1List.clear();
                        // The returned list replaces the field outright. If the "datalist" extra
                        // is absent, Intent returns null, and the tab then counts as empty in the
                        // click handler and in getStringParam.
                        tab1List = data.getParcelableArrayListExtra("datalist");
                        mAdapter.setTabs(tab1List);
                    } else if (CURRENTTAB == 12) {
                        if (tab2List == null){
                            tab2List = new ArrayList<>();
                        }
                        tab2List.clear();
                        tab2List = data.getParcelableArrayListExtra("datalist");
                        mAdapter.setTabs(tab2List);
                    } else if (CURRENTTAB == 13){
                        if (tab3List == null){
                            tab3List = new ArrayList<>();
                        }
                        tab3List.clear();
                        tab3List = data.getParcelableArrayListExtra("datalist");
                        mAdapter.setTabs(tab3List);
                    }
                    break;
                // 0x2 is MODIFY_NAME_TAB: the returned name replaces the selected tab's title,
                // which save later sends as that tab's name.
                case 0x2:
                    if (CURRENTTAB == 11){
                        mTvTab1.setText(data.getStringExtra("name"));
                    } else if (CURRENTTAB == 12){
                        mTvTab2.setText(data.getStringExtra("name"));
                    } else if (CURRENTTAB == 13){
                        mTvTab3.setText(data.getStringExtra("name"));
                    }
                    break;
            }
        }
    }

    private void getImageBg() {
        // Requests the default card picture; the response goes through the chain of callbacks
        // built on the next line.
        Call<WecardDefaultPicBean> call = RetrofitUtils.createAPI(UserApiService.class).getWecardDefaultPic();
        // The innermost callback receives this activity, the same object the static accessors
        // above take, which gives it a way to store the URL and reach mIvBg.
        call.enqueue(new DefaultPicCallback(new DefaultPicListenerForwarder(new CreateWeiCardPicCallback(this))));
        // Registers the pending call with ApiCalls under this screen's unique tag from the base
        // class.
        ApiCalls.trackCall(getUniqueTag(), call);

    }
    /**
     * Null or empty input clears the view; anything else is shown trimmed, e.g. "  Acme " becomes
     * "Acme".
     */
    public void setValue(TextView tv ,String value){
        if (TextUtils.isEmpty(value)){
            tv.setText("");
        }else {
            tv.setText(value.trim());
        }
    }

}
