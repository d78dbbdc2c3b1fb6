package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.adapter.WeiCardTabAdapter;
import com.lormeno.bean.CreateWeiCardParam;
import com.lormeno.bean.MainListBean;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.RecyclerViewDivider;
import com.lormeno.view.customview.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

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
    private WeiCardTabAdapter mAdapter;
    private String mBackgroundUrl = "";

    private static int ADD_DATA = 0x1;
    private static  int MODIFY_NAME_TAB = 0x2;
    // 11, 12, 13 mark the first, second and third tab
    private static int CURRENTTAB = 11;

    @Override
    protected void init() {
        initTitle(R.mipmap.icon_iv_back_red, "制作微名片", "保存");
        mBtnRight.setOnClickListener(this);

        initHeadView();
        mRecyclerView = (XRecyclerView) findViewById(R.id.createweicardactivity_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager
                .VERTICAL, 2, getResources().getColor(R.color.color_recycleview_bg)));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setPullRefreshEnabled(false);

        mAdapter = new WeiCardTabAdapter(this,true);
        mRecyclerView.setAdapter(mAdapter);

        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.tabIdList.clear();
        AppContext.tabList.clear();
    }

    private void initHeadView() {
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
        mEtWeiCardName.setVisibility(View.VISIBLE);
        mBtnAddData.setVisibility(View.VISIBLE);
        mBtnModifyTab.setVisibility(View.VISIBLE);
        headView.findViewById(R.id.itemcreateweicardheader_btn_line).setVisibility(View.VISIBLE);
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

        getImageBg();


       UserBean userBean = AppContext.getInstance().getLoginUser();
        if (userBean != null) {
            GlideLoader.loadHeadImg(mContext,userBean.userHeaderImg,mIvHeadImg);
            setValue(mTvUserName,userBean.userName);
            setValue(mTvPosition,userBean.position);
            setValue(mTvCompony,userBean.tenantName);
            if (userBean.mobileNum!=null && !userBean.mobileNum.equals("")){
                mTvPhone.setVisibility(View.VISIBLE);
                setValue(mTvPhone,"："+userBean.mobileNum);
            }
            if (userBean.QQ!=null && !userBean.QQ.equals("")){
                mTvQQ.setVisibility(View.VISIBLE);
                setValue(mTvQQ,"："+userBean.QQ);
            }
            if (userBean.weixin!=null && !userBean.weixin.equals("")){
                mTvWeiChat.setVisibility(View.VISIBLE);
                setValue(mTvWeiChat,"："+userBean.weixin);
            }
            if (userBean.email!=null && !userBean.email.equals("")){
                mTvEmail.setVisibility(View.VISIBLE);
                setValue(mTvEmail,"："+userBean.email);
            }
            if (userBean.tenantAddress!=null &&!userBean.tenantAddress.equals("")){
                mRlLocation.setVisibility(View.VISIBLE);
                setValue(mTvLocation,userBean.tenantAddress);
            }
        }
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
        if (v == mIvBtnLeft){
            finish();
        }else if (v==mIvBtnRight){
            Intent addWechatIntent = new Intent(CreateWeiCardActivity.this,ShareQRActivity.class);
            startActivity(addWechatIntent);
        } else if (v == mBtnRight){
            save();
        } else if (v == mTvTab1){
            CURRENTTAB = 11;
            mTvTab1.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab1.setBackgroundResource(R.color.red_text);
            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearData();
            if (tab1List != null && tab1List.size() > 0){
                // 显示当前 tab1的课程
                mAdapter.setData(tab1List);

            } else {
                // 隐藏布局中 列表
                mAdapter.clearData();
            }
        } else if (v == mTvTab2){
            CURRENTTAB = 12;
            mTvTab2.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab2.setBackgroundResource(R.color.red_text);
            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearData();
            if (tab2List != null && tab2List.size() > 0){
                // 显示当前 tab2的课程

                mAdapter.setData( tab2List);

            } else {
                // 隐藏布局中 列表
                mAdapter.clearData();
            }
        } else if (v == mTvTab3){
            CURRENTTAB = 13;
            mTvTab3.setTextColor(getResources().getColor(R.color.red_text));
            mLineTab3.setBackgroundResource(R.color.red_text);
            mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
            mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
            mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);

            mAdapter.clearData();
            if (tab3List != null && tab3List.size() > 0){
                // 显示当前 tab3的课程

                mAdapter.setData(tab3List);

            } else {

                mAdapter.clearData();
            }
        }else if (v == mBtnAddData){

            Intent intent = new Intent();
            intent.setClass(CreateWeiCardActivity.this,WeiCardAddDataActivity.class);
            startActivityForResult(intent, ADD_DATA);

        }else if (v == mBtnModifyTab){

            Intent intent = new Intent();
            String tabName = "";

            if (CURRENTTAB == 11){
                tabName = mTvTab1.getText().toString().trim();
                } else if (CURRENTTAB == 12){
                tabName = mTvTab2.getText().toString().trim();
               } else  if (CURRENTTAB == 13){
                tabName = mTvTab3.getText().toString().trim();
                }
                intent.putExtra("modifyType",1);
                intent.putExtra("tabName",tabName);
                intent.setClass(CreateWeiCardActivity.this,ModifyNameActivity.class);
                startActivityForResult(intent, MODIFY_NAME_TAB);
        }


    }


    private void save() {

        //微名片名称
        String weicardName = mEtWeiCardName.getText().toString();

        if (TextUtils.isEmpty(weicardName)) {
            ToastUtil.showToastCustom(this, "请输入微名片名称!");
        } else {
           Map<String, Object> map = new HashMap<>();

            map.put("wecardVo", getStringParam(weicardName));
            Log.e("wy",weicardName);
            XutilsHelp.getDateByNet(this, "http://m.school-portal.example/web-elearning-client/app/personalDetails/addWecardRecords", map, new XutilHttpListenet() {
                @Override
                public void onGetDateFinshClick(String value, TaskResult taskResult) {
                    switch (taskResult) {
                        case FINISH:
                            Toast.makeText(CreateWeiCardActivity.this,"微名片创建成功！",Toast.LENGTH_SHORT).show();
                            MessageEvent event = new MessageEvent("weicardrefresh");
                            EventBus.getDefault().post(event);
                            finish();
                            }
                        }
            }, true);
    }

    }


     private String getStringParam(String weCardName) {
         CreateWeiCardParam weiCardParam = new CreateWeiCardParam();
         CreateWeiCardParam.Tab tab1 = weiCardParam.new Tab();
         CreateWeiCardParam.Tab tab2 = weiCardParam.new Tab();
         CreateWeiCardParam.Tab tab3 = weiCardParam.new Tab();

         tab1.setTabName(mTvTab1.getText().toString().trim() + "");
         tab2.setTabName(mTvTab2.getText().toString().trim() + "");
         tab3.setTabName(mTvTab3.getText().toString().trim() + "");

         List<String> idList1 = new ArrayList<>();
         List<String> idList2 = new ArrayList<>();
         List<String> idList3 = new ArrayList<>();

         if (tab1List != null && tab1List.size() > 0) {
             for (int i = 0; i < tab1List.size(); i++) {
                 idList1.add(tab1List.get(i).id);
             }
         }
         if (tab2List != null && tab2List.size() > 0) {
             for (int i = 0; i < tab2List.size(); i++) {
                 idList2.add(tab2List.get(i).id);
             }
         }
         if (tab3List != null && tab3List.size() > 0) {
             for (int i = 0; i < tab3List.size(); i++) {
                 idList3.add(tab3List.get(i).id);
             }
         }


         weiCardParam.setWecardImgUrl(mBackgroundUrl);
         weiCardParam.setWecardName(weCardName);
         weiCardParam.setTab1(tab1);
         weiCardParam.setTab2(tab2);
         weiCardParam.setTab3(tab3);
         weiCardParam.setClassroomIds1(idList1);
         weiCardParam.setClassroomIds2(idList2);
         weiCardParam.setClassroomIds3(idList3);

         String value = new Gson().toJson(weiCardParam);
         Log.d("wh", "转换的JSON==" + value);
         return value;
     }

    List<MainListBean.ClassRoom> tab1List = null;
    List<MainListBean.ClassRoom> tab2List = null;
    List<MainListBean.ClassRoom> tab3List = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case 0x1:
                    if (CURRENTTAB == 11) {
                        if (tab1List == null){
                            tab1List = new ArrayList<>();
                        }
                        tab1List.clear();
                        tab1List = (ArrayList<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
                        mAdapter.setData(tab1List);
                    } else if (CURRENTTAB == 12) {
                        if (tab2List == null){
                            tab2List = new ArrayList<>();
                        }
                        tab2List.clear();
                        tab2List = (ArrayList<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
                        mAdapter.setData(tab2List);
                    } else if (CURRENTTAB == 13){
                        if (tab3List == null){
                            tab3List = new ArrayList<>();
                        }
                        tab3List.clear();
                        tab3List = (ArrayList<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
                        mAdapter.setData(tab3List);
                    }
                    break;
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
        HashMap<String,Object> map = new HashMap<>();
        XutilsHelp.getDateByNet(this, "http://m.school-portal.example/web-elearning-client/app/personalDetails/getWecardDefaultPic", map,false,new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        Log.e("wy",value);
                        try {
                            JSONObject jsObj = new JSONObject(value);
                            mBackgroundUrl = jsObj.getString("d");
                            GlideLoader.loadImg(mContext,mBackgroundUrl,mIvBg,R.drawable.icon_weicard_bg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                       }
            }
        });

    }
    public void setValue(TextView tv ,String value){
        if (TextUtils.isEmpty(value)){
            tv.setText("");
        }else {
            tv.setText(value.trim());
        }
    }

}
