/*
 * Runs the join-organization screen, where the user enters a phone number, an SMS check code and
 * an invite code. Sending a code first checks the phone, then posts it to the server. On FINISH it
 * disables the send button and starts a 60-second countdown, which re-enables the button when it
 * ends. Registering checks all three fields, posts them, then reads tenant details from the
 * response and opens CompleteRegisterActivity with them. The agreement row opens WebViewActivity.
 * initView must run after inflation because every handler uses the fields it sets.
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
import com.lormeno.activity.WebViewActivity;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.StringUtils;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
*
* 加入机构fragment
*/
public class JoinBusinessFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Root view inflated in onCreateView; every findViewById in initView depends on it being set
	 * first.
	 */
	private View mView;
	private EditText mEtPhone;
	// 发送验证码
	private TextView mTvSendMessage;
	private EditText mEtCheckCode;
	private EditText mEtInviteCode;
	private TextView mTextZhuCe;
	private LinearLayout mLayoutZhuCe;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.fragment_join_business, container, false);
		initView();
		return mView;
	}

	// 初始化控件
	private void initView() {
		// The register button, the send-code button and the agreement row all route into onClick,
		// which dispatches by view id.
		mView.findViewById(R.id.joinbusinessfragment_btn_register).setOnClickListener(this);
		mEtPhone = (EditText) mView.findViewById(R.id.joinbusinessfragment_et_username);
		mTvSendMessage = (TextView) mView.findViewById(R.id.joinbusinessfragment_btn_get_code);
		mEtCheckCode = (EditText) mView.findViewById(R.id.joinbusinessfragment_et_checkcode);
		mEtInviteCode = (EditText) mView.findViewById(R.id.joinbusinessfragment_et_invite_code);
		mLayoutZhuCe = (LinearLayout) mView.findViewById(R.id.zhu_ce_xie_yi);
		mLayoutZhuCe.setOnClickListener(this);
		mTextZhuCe = (TextView) mView.findViewById(R.id.zhu_ce_xie_yi_text);// 注册协议
		// Underlines the agreement text so it reads as a link; the click listener sits on the
		// surrounding layout, not on this text.
		mTextZhuCe.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //   下划线
		mTvSendMessage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.joinbusinessfragment_btn_get_code://发送验证码
				sendCheckCode();
				break;
			case R.id.joinbusinessfragment_btn_register://发送注册请求
				check();
				break;
			case R.id.zhu_ce_xie_yi:
				// 跳转注册协议界面
				Intent intent = new Intent();
				// flag = 3 is the only extra this screen passes to WebViewActivity.
				intent.putExtra("flag", 3);
				intent.setClass(getActivity(),WebViewActivity.class);
				getActivity().startActivity(intent);
				break;
		}
	}

	/**
	* 发送验证码
	*/
	private void sendCheckCode() {
		String phone = mEtPhone.getText().toString();
		// Empty input is checked before format so the user gets the more specific prompt; either
		// failure returns before any request is sent.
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
		// The listener handles only TaskResult.FINISH, so any other result leaves the button
		// enabled and the timer not started.
		XutilsHelp.getDateByNet(getActivity(),
				"http://m.learnapp.example/web-elearning-client/app/appRegist/sendRegistVecode", map, new XutilHttpListenet() {
			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				switch (taskResult) {
					case FINISH:
						// Disabling the button before starting the timer blocks a second request
						// during the wait; onFinish undoes both flags.
						mTvSendMessage.setEnabled(false);
						mTvSendMessage.setClickable(false);
						timer.start();
						ToastUtil.showToastCustom(getActivity(),"发送验证码成功！");
						break;
				}
			}
		},false);
	}


	// 短信倒计时
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates: with 59500 ms left the label reads 已发送59s. Ticks arrive
			// about every 1000 ms out of the 60000 ms total.
			mTvSendMessage.setText("已发送" + millisUntilFinished / 1000 + "s");
		}

		@Override
		public void onFinish() {
			// Restores the button to its pre-send state so another code can be requested.
			mTvSendMessage.setClickable(true);
			mTvSendMessage.setEnabled(true);
			mTvSendMessage.setText("发送验证码");
		}
	};

	/**
	* 注册
	*/
	private void check() {
		// 获取手机号
		final String phone = mEtPhone.getText().toString();
		// Checks run in this order: phone present, phone format, check code, invite code. The
		// first failure shows a toast and stops, so one tap shows only one message.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入手机号后再试!");
			return;
		}
		if (!StringUtils.isMobileNO(phone)) {
			ToastUtil.showToastCustom(getActivity(),"请输入正确的手机号!");
			return;
		}
		// 获取验证码 并且校验
		String checkCode = mEtCheckCode.getText().toString();
		if (TextUtils.isEmpty(checkCode)) {
			ToastUtil.showToastCustom(getActivity(),"请输入验证码!");
			return;
		}
		// 获取邀请码 并且校验
		final String inviteCode = mEtInviteCode.getText().toString();
		if (TextUtils.isEmpty(inviteCode)) {
			ToastUtil.showToastCustom(getActivity(),"请输入邀请码!");
			return;
		}
		// 请求获取机构邀请码信息是否匹配
		HashMap<String, Object> map = new HashMap<>();
		// phone and inviteCode are declared final above because the anonymous listener captures
		// them to forward to the next screen.
		map.put("phoneNum",phone);// 手机号
		map.put("vecode",checkCode);// 验证码
		map.put("invecode",inviteCode);// 邀请码
		XutilsHelp.getDateByNet(getActivity(), "http://m.learnapp.example/web-elearning-client/app/appRegist/validateAccountAndVecode", map, new XutilHttpListenet() {
			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				switch (taskResult){
					case FINISH:
						try {
							// The response's d field holds a JSON string rather than an object, so
							// it is parsed a second time to reach tenantImg and tenantName.
							JSONObject jsObj = new JSONObject(value);
							String JsonString = jsObj.getString("d");
							JSONObject jsonObject = new JSONObject(JsonString);
							Intent intent = new Intent();
							// type 1 is set only by this join flow; the register flow sends no
							// type extra.
							intent.putExtra("type",1);
							intent.putExtra("phone",phone);
							intent.putExtra("invecode",inviteCode);
							intent.putExtra("tenantImg",jsonObject.getString("tenantImg"));
							intent.putExtra("tenantName",jsonObject.getString("tenantName"));
							intent.setClass(getActivity(),CompleteRegisterActivity.class);
							getActivity().startActivity(intent);
						} catch (JSONException e) {
							// A malformed body or a missing key lands here, and the user stays on
							// this screen with no message.
							e.printStackTrace();
						}
						break;
				}
			}
		},false);
	}

}
