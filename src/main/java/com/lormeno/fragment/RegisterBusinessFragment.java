/*
 * Runs the phone registration screen: the user requests an SMS code, enters it, and moves on to
 * CompleteRegisterActivity. Sending a code checks the phone and posts it. On FINISH it locks the
 * button behind a 60-second countdown. On an EXIST result of 3113 it reveals a block with login
 * and unbind links. Login posts the typed phone over EventBus and closes the host activity.
 * Register checks the phone and code, posts them, and on FINISH forwards only the phone.
 */
package com.lormeno.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.CompleteRegisterActivity;
import com.lormeno.activity.UnBindPhoneActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.StringUtils;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
*
* 注册fragment
*/
public class RegisterBusinessFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root view set in onCreateView before initView looks up every other field from it.
	 */
	private View mView;
	private EditText mEtPhone;
	// 发送验证码
	private TextView mTvSendMessage;
	private EditText mEtCheckCode;
	/**
	 * Hidden until the send-code request returns EXIST with 3113; it holds the login and unbind
	 * links.
	 */
	private LinearLayout mLlIsExist;// 账号已存在时显示的布局
	private TextView mTextZhuCe;
	private LinearLayout mLayoutZhuCe;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_register_business, container, false);
		initView();
		return mView;
	}

	// 初始化控件
	private void initView() {
		mView.findViewById(R.id.registerbusinessfragment_btn_register).setOnClickListener(this);
		mEtPhone = (EditText) mView.findViewById(R.id.registerbusinessfragment_et_username);
		mTvSendMessage = (TextView) mView.findViewById(R.id.registerbusinessfragment_btn_get_code);
		mEtCheckCode = (EditText) mView.findViewById(R.id.registerbusinessfragment_et_password);
		mLlIsExist = (LinearLayout) mView.findViewById(R.id.registerbusinessfragment_ll_account_exist);
		mLayoutZhuCe = (LinearLayout) mView.findViewById(R.id.zhu_ce_xie_yi);
		mLayoutZhuCe.setOnClickListener(this);
		mTextZhuCe = (TextView) mView.findViewById(R.id.zhu_ce_xie_yi_text);// 注册协议
		mTextZhuCe.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //   下划线
		mTvSendMessage.setOnClickListener(this);
		// The login and unbind links live inside the account-exists block but get their listeners
		// here, up front.
		mView.findViewById(R.id.registerbusinessfragment_tv_login).setOnClickListener(this);
		mView.findViewById(R.id.registerbusinessfragment_tv_unbind).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zhu_ce_xie_yi:
				// 跳转注册协议界面
				Intent intent = new Intent();
				intent.putExtra("flag", 3);
				intent.setClass(getActivity(),WebViewActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.registerbusinessfragment_btn_get_code://发送验证码
				sendCheckCode();
				break;
			case R.id.registerbusinessfragment_tv_login://登录
				// The phone is trimmed and appended to "phone" with no separator, so 13800000000
				// becomes phone13800000000. The event is posted before finish closes the host
				// activity.
				MessageEvent event = new MessageEvent("phone"+mEtPhone.getText().toString().trim());
				EventBus.getDefault().post(event);
				getActivity().finish();
				break;
			case R.id.registerbusinessfragment_tv_unbind://解绑
				Intent intentBind = new Intent(getActivity(), UnBindPhoneActivity.class);
				getActivity().startActivity(intentBind);
				break;
			case R.id.registerbusinessfragment_btn_register://注册
				register();
				break;
		}
	}


	/**
	* 注册
	*/
	private void register() {
		// Validation runs in this order: phone present, phone format, code present. The first
		// failure shows a toast and no request is made.
		final String phone = mEtPhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入手机号后再试!");
			return;
		}
		if (!StringUtils.isMobileNO(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入正确的手机号!");
			return;
		}
		String checkCode = mEtCheckCode.getText().toString();
		if (TextUtils.isEmpty(checkCode)) {
			ToastUtil.showToastCustom(getActivity(),"请输入验证码!");
			return;
		}
		Map<String,Object> map = new HashMap<>();
		map.put("phoneNum",phone);
		// phone is final so the listener can put it in the Bundle for the next screen.
		map.put("vcode",checkCode);
		XutilsHelp.getDateByNet(getActivity(), "http://m.learnapp.example/web-elearning-client/app/appRegist/validateAcountAndPhone", map, new XutilHttpListenet() {
			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				switch (taskResult){
					// Only FINISH moves on. The response body is not read; only the phone the user
					// typed is passed along.
					case FINISH:
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("phone",phone);
						// The phone goes in through a Bundle, and no type extra is set.
						intent.putExtras(bundle);
						intent.setClass(getActivity(),CompleteRegisterActivity.class);
						getActivity().startActivity(intent);
						break;
				}
			}
		},false);
	}


	/**
	* 发送验证码
	*/
	private void sendCheckCode() {
		String phone = mEtPhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入手机号后再试!");
			return;
		}
		if (!StringUtils.isMobileNO(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入正确的手机号!");
			return;
		}
		Map<String,Object> map = new HashMap<>();
		map.put("phoneNum",phone);
		XutilsHelp.getDateByNet(getActivity(),
				"http://m.learnapp.example/web-elearning-client/app/appRegist/sendRegistVecode", map, new XutilHttpListenet() {
			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				switch (taskResult) {
					case FINISH:
						// The button stays disabled and unclickable until the timer's onFinish,
						// 60000 ms later.
						mTvSendMessage.setEnabled(false);
						mTvSendMessage.setClickable(false);
						timer.start();
						ToastUtil.showToastCustom(getActivity(),"发送验证码成功！");
						break;
					// EXIST reveals mLlIsExist only when the value equals 3113; other EXIST values
					// and all other results change nothing.
					case EXIST:
						if(value.equals("3113")){
							mLlIsExist.setVisibility(View.VISIBLE);
						}
						break;
				}
			}
		},false);
	}


	// 短信倒计时
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// With 30999 ms left, integer division gives 30, so the label reads 已发送30s.
			mTvSendMessage.setText("已发送" + millisUntilFinished / 1000 + "s");
		}

		@Override
		public void onFinish() {
			// Re-enables the button and restores its original label so another code can be sent.
			mTvSendMessage.setClickable(true);
			mTvSendMessage.setEnabled(true);
			mTvSendMessage.setText("发送验证码");
		}
	};
}
