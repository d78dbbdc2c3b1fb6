/*
 * Shows the logged-in user's avatar and name, and shows or hides the management-center entry
 * according to a permission check. The screen is refreshed through setData with a delay. That
 * happens one second after each resume, and half a second after an EventBus message of "make" or
 * "me". Clicks on the user row and the listed buttons open the matching activities.
 */
package com.lormeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.ActivityDownLoad;
import com.lormeno.activity.BusinessManagerActivity;
import com.lormeno.activity.PersonalInfoActivity;
import com.lormeno.activity.PersonalPageActivity;
import com.lormeno.activity.WeiCardActivity;
import com.lormeno.bean.UserBean;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.StringUtils;
import com.lormeno.view.customview.CircularImage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener{
	private View mView;
	private CircularImage mHeadImage;// 用户头像
	private TextView mTvUserName;// 用户名称
	private TextView mBusinessManager;//管理中心
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_me, container, false);
		initView();
		return mView;
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// 初始化控件
		mHeadImage = (CircularImage) mView.findViewById(R.id.mefragment_iv_userhead);// 用户头像
		mTvUserName = (TextView) mView.findViewById(R.id.mefragment_tv_username);// 用户名称
		// Kept as a field because setData switches its visibility after each permission check.
		mBusinessManager = (TextView) mView.findViewById(R.id.mefragment_btn_businessmanager);//管理中心
		mView.findViewById(R.id.mefragment_rl_userinfo).setOnClickListener(this);  // 个人信息
		mView.findViewById(R.id.mefragment_btn_personalpage).setOnClickListener(this);// 个人主页
		mBusinessManager.setOnClickListener(this);// 管理中心
		mView.findViewById(R.id.mefragment_btn_studyform).setOnClickListener(this);// 学习报表
		mView.findViewById(R.id.mefragment_btn_myorganization).setOnClickListener(this);// 我的机构
		mView.findViewById(R.id.mefragment_btn_myoutline).setOnClickListener(this);// 我的下载
		mView.findViewById(R.id.mefragment_btn_mycollection).setOnClickListener(this);// 我的收藏
		mView.findViewById(R.id.mefragment_btn_myweicard).setOnClickListener(this);// 分销二维码
	}


	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created on the main thread, so setData runs there one second after every
		// resume, including the first.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setData();
			}
		},1000);
	}

	// 事件总线传递消息收
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent msg) {
		Log.e("wy", "------------" + msg.getMessage());
		// "make" and "me" both schedule the same refresh after 500 ms; any other message is only
		// logged.
		switch (msg.getMessage()) {
			case "make":
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setData();
					}
				},500);
				break;
			case "me":
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						setData();
					}
				},500);
				break;
		}
	}


	/**
	* 设置数据
	*/
	private void setData() {
		// If no user is logged in, or getLoginUser returns null, nothing changes and the views
		// keep what they showed before.
		if (AppContext.getInstance().isLogin()) {
			// 获取UserBean
			UserBean userBean = AppContext.getInstance().getLoginUser();
			if (userBean != null) {
				// 加载头像
				if (userBean != null) {
					GlideLoader.loadHeadImg(getActivity(), userBean.userHeaderImg, mHeadImage);
				}
				mTvUserName.setText(userBean.userName);// 用户名称
				// The permission key is the tenant id followed by :businessManager:CLICK. For
				// example, tenant 42 gives 42:businessManager:CLICK, which is matched against the
				// user's ssoContext.
				String texdomain = userBean.tenantId+":businessManager:CLICK";
				String ssoContext = AppContext.getInstance().getLoginUser().ssoContext;
				if (StringUtils.hasPermission(texdomain,ssoContext)){
					mBusinessManager.setVisibility(View.VISIBLE);
				}else {
					// GONE rather than INVISIBLE, so the hidden entry takes no space in the
					// layout.
					mBusinessManager.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mefragment_rl_userinfo://个人资料
			// Each branch opens one screen. The download page is started through the fragment's
			// own startActivity; the others go through the host activity.
			Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.mefragment_btn_personalpage://个人主页
			Intent p = new Intent(getActivity(), PersonalPageActivity.class);
			getActivity().startActivity(p);
			break;
		case R.id.mefragment_btn_myoutline://我的下载
			Intent myOutline = new Intent(getActivity(), ActivityDownLoad.class);
			startActivity(myOutline);
			break;
		case R.id.mefragment_btn_myweicard://我的二维卡
			Intent myWeiCard = new Intent(getActivity(), WeiCardActivity.class);
			getActivity().startActivity(myWeiCard);
			break;
		case R.id.mefragment_btn_businessmanager:// 管理中心
			Intent businessmanager = new Intent(getActivity(), BusinessManagerActivity.class);
			getActivity().startActivity(businessmanager);
			break;
		}
	}
}
