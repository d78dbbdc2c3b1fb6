/*
 * Lets a user unbind a phone number in two steps. Tapping the send-code view reads and checks the
 * typed number, stores it in the phone field, and starts a 60-second countdown that keeps the view
 * disabled. Tapping complete then sends that stored number with the typed code to the server. The
 * number sent is the one read at the last send-code tap, so editing the input afterwards does not
 * change what unBind sends.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

import java.util.HashMap;

public class UnBindPhoneActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEtPhone;
	private TextView mTvSendCode;
	private EditText mEtCode;
	/**
	 * Set only by sendCheckCode, and set before the format check. It starts empty, so unBind
	 * refuses to run until a send-code tap has read some number.
	 */
	private String phone = "";
	@Override
	protected void init() {
		findViewById(R.id.unbindphoneactivity_iv_back).setOnClickListener(this);
		mEtPhone = (EditText) findViewById(R.id.unbindphoneactivity_et_phone);
		mTvSendCode = (TextView) findViewById(R.id.unbindphoneactivity_tv_sendcode);
		mEtCode = (EditText) findViewById(R.id.unbindphoneactivity_et_code);
		mTvSendCode.setOnClickListener(this);
		findViewById(R.id.unbindphoneactivity_btn_complete).setOnClickListener(this);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unbind_phone;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unbindphoneactivity_iv_back:
			finish();
			break;
		case R.id.unbindphoneactivity_tv_sendcode:
			sendCheckCode();
			break;
		case R.id.unbindphoneactivity_btn_complete:
			unBind();
			break;
		default:
			break;
		}
	}
	/**
	 * 发送验证码
	 */
	private void sendCheckCode() {
		phone = mEtPhone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			ToastUtils.showTextToast(this, "请输入手机号后再试!");
		}else if(!PhoneUtils.isMobileNumber(phone)){
			ToastUtils.showTextToast(this, "请输入正确的手机号!");
		}else{
			// Disabled and made unclickable so repeated taps cannot restart the countdown; only
			// the timer's onFinish undoes this.
			mTvSendCode.setEnabled(false);
			mTvSendCode.setClickable(false);
			timer.start();
		}
	}
	/**
	 * 解绑
	 */
	private void unBind() {
		// Checks only that a number was read earlier, not its format or whether it still matches
		// the input field.
		if(TextUtils.isEmpty(phone)){
			ToastUtils.showTextToast(this, "请输入手机号后再试!");
		}else{
			String code = mEtCode.getText().toString();
			if(TextUtils.isEmpty(code)){
				ToastUtils.showTextToast(this, "验证码不能为空!");
			}else{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("phone", phone);
				map.put("code", code);
				XutilsHelp.getDateByNet(this, "http://m.app.example/portal/sso/login", map, new XutilHttpListenet() {
					@Override
					public void onGetDateFinshClick(String value, TaskResult taskResult) {
						switch (taskResult) {
						case START:

							break;
						case FINISH:

							break;
						default:
							break;
						}
					}
				});
			}
		}
	}
	/**
	 * 验证码定时器
	 */
	private CountDownTimer timer = new CountDownTimer(60000L,1000 ) {
		// Ticks about once a second over 60000 ms; integer division drops the fraction, e.g. 59400
		// ms shows 还剩59s.
		@Override
		public void onTick(long millisUntilFinished) {
			mTvSendCode.setText("还剩"+millisUntilFinished/1000+"s");
		}
		@Override
		public void onFinish() {
			// Restores the view that sendCheckCode disabled, so another code can be requested.
			mTvSendCode.setClickable(true);
			mTvSendCode.setEnabled(true);
			mTvSendCode.setText("发送验证码");
		}
	};

}
