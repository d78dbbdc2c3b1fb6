/*
 * Verifies a phone number with an SMS code, then either opens ChangePwdActivity or changes the
 * logged-in user's mobile number. The integer extra "TAG" picks the flow: 1234 or 4321. It sets
 * the right-button label, the send-code endpoint and the step after validation. The right button
 * runs local checks and then checkPhoneNum. On success that either starts ChangePwdActivity or
 * chains into modifyMobileNum, which returns to LoginActivity. A shared 60-second timer locks the
 * get-code button after a code is sent.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.ResultBean;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.RegularUtils;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.dialog.DialogLoading;

import java.util.HashMap;

public class VerifyPhoneNumActivity extends BaseActivity implements View.OnClickListener,Constants{
	private EditText mEditPhoneNum;
	private EditText mEditVerifCode;
	private Button mBtnGetCode;
	/**
	 * Holds the "TAG" extra. Only 1234 and 4321 are handled; any other value leaves the title null
	 * and the send-code URL empty.
	 */
	private int tag;
	private DialogLoading dialogLoading;
	/**
	 * Read once in init; its mobileNum is sent as the current number when modifyMobileNum runs.
	 */
	private UserBean mUserBean;

	@Override
	protected void init() {
		mUserBean = AppContext.getInstance().getLoginUser();
		String title = null;
		// getExtras() must be non-null here or this throws. A missing "TAG" key yields 0, which
		// matches neither flow.
		tag = getIntent().getExtras().getInt("TAG");
		if (tag == 1234){
			title = "下一步";
		}else if (tag == 4321){
			title = "完成";
		}
		initTitle(R.mipmap.icon_iv_back_red, "验证手机号", title);
		mEditPhoneNum = (EditText) findViewById(R.id.activity_verifyphonenum_edittext_phonenum);
		mEditVerifCode = (EditText) findViewById(R.id.activity_verifyphonenum_edittext_verifycode);
		mBtnGetCode = (Button) findViewById(R.id.activity_verifyphonenum_btn_getcode);
		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
		mBtnGetCode.setOnClickListener(this);
		dialogLoading = new DialogLoading(this);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verifyphonenum;
	}

	@Override
	public void onClick(View v) {
		// One listener serves three views, so the clicked view is matched by identity.
		if (v == mIvBtnLeft){
			finish();
		}else if (v == mBtnRight){
			String phoneNum = mEditPhoneNum.getText().toString();
			if (TextUtils.isEmpty(phoneNum)){
				ToastUtil.showToastCustom(this,"请输入手机号后再试!");
			}else if (!RegularUtils.isMobileExact(phoneNum)){
				ToastUtil.showToastCustom(this,"请输入正确的手机号!");
			}else {
				String verifycode = mEditVerifCode.getText().toString();
				if (TextUtils.isEmpty(verifycode)){
					ToastUtil.showToastCustom(this,"请输入正确验证码!");
				}else {
					checkPhoneNum(phoneNum,verifycode);
				}
			}
		}else if (v == mBtnGetCode){
			String phoneNum = mEditPhoneNum.getText().toString();
			if (TextUtils.isEmpty(phoneNum)){
				ToastUtil.showToastCustom(this,"请输入手机号后再试!");
			}else if (!RegularUtils.isMobileExact(phoneNum)){
				ToastUtil.showToastCustom(this,"请输入正确的手机号!");
			}else {
				sendCheckCode(phoneNum);
			}

		}
	}
	
	
	/**
	 * Counts 60000 ms in 1000 ms ticks. Integer division sets the label, so 42500 ms left shows
	 * "已发送42s". onFinish restores the button's text and re-enables it.
	 */
	private CountDownTimer timer = new CountDownTimer(60000L,1000 ) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			mBtnGetCode.setText("已发送"+millisUntilFinished/1000+"s");
		}
		
		@Override
		public void onFinish() {
			mBtnGetCode.setClickable(true);
			mBtnGetCode.setEnabled(true);
			mBtnGetCode.setText("发送验证码");
		}
	};
	
	
	private void modifyMobileNum(String phone_num){
		HashMap<String, Object> map = new HashMap<String, Object>();
		Log.d("wh","phoneNum=="+mUserBean.mobileNum);
		// The server receives both the stored current number and the newly verified one.
		map.put("phoneNum",mUserBean.mobileNum);
		map.put("modifyPhoneNum",phone_num);
		XutilsHelp.getDateByNet(this, "https://m.app.example/web-elearning-client/app/personalDetails/modifyMobileNum", map,
				new XutilHttpListenet() {
					@Override
					public void onGetDateFinshClick(String value, TaskResult taskResult) {
						switch (taskResult) {
						case START:
							break;
						case FINISH:
							// This closes the loading dialog left open by the 4321 branch of
							// checkPhoneNum, whatever the outcome.
							dialogLoading.dismiss();
							ResultBean mResultBean = new Gson().fromJson(value, ResultBean.class);
							// Success needs the field c to equal "0" exactly. A null bean shows a
							// generic retry message; any other failure shows the server's message
							// m.
							if (mResultBean == null || TextUtils.isEmpty(mResultBean.c) || !mResultBean.c.equals("0")){
								ToastUtil.showToastCustom(VerifyPhoneNumActivity.this,mResultBean == null ? "请求失败，请稍后再试!" : mResultBean.m);
							}else {
								// After a successful change the user is sent to LoginActivity and
								// this screen closes.
								startActivity(new Intent(VerifyPhoneNumActivity.this,LoginActivity.class));
								finish();
							}
							break;
						default:
							break;
						}
					}
				});
	}
	/**
	 * 发送验证码
	 */
	private void sendCheckCode(String phonenum) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("phoneNum", phonenum);
		// Stays empty for any tag other than 1234 or 4321.
		String url = "";
		if (tag == 1234){
			url = "https://m.app.example/web-elearning-client/app/appRegist/sendLoginVecode";
		} else if (tag == 4321){
			 url = "https://m.app.example/web-elearning-client/app/appRegist/sendRegistVecode";
		}
		XutilsHelp.getDateByNet(this, url, map , new XutilHttpListenet() {
					@Override
					public void onGetDateFinshClick(String value, TaskResult taskResult) {
						switch (taskResult) {
						case START:
							
							break;
						// FINISH is taken as success without reading value. It disables the
						// button, starts the countdown and shows the success toast.
						case FINISH:
							mBtnGetCode.setEnabled(false);
							mBtnGetCode.setClickable(false);
							timer.start();
							ToastUtil.showToastCustom(VerifyPhoneNumActivity.this,"发送验证码成功！");
							break;
						default:
							break;
						}
					}
				},false);
	}

	/**验证手机号
	 * @param phoneNum 手机号
	 * @param vecode 验证码
	 */
	private void checkPhoneNum(final String phoneNum,final String vecode ) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		Log.d("wh","phoneNum=="+mUserBean.mobileNum);
		map.put("phoneNum",phoneNum);
		map.put("vcode",vecode);
		XutilsHelp.getDateByNet(this, "https://m.app.example/web-elearning-client/app/appRegist/validateVecode", map, false, new XutilHttpListenet() {
			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				switch (taskResult) {
				case START:
					// START only sets the dialog text for the active flow: code checking for 1234,
					// number change otherwise.
					if (tag == 1234){
						dialogLoading.setTextContent("正在检验验证码...");
					}else {
						dialogLoading.setTextContent("正在修改电话号码...");
					}
					break;
				case FINISH:
					ResultBean mResultBean = new Gson().fromJson(value, ResultBean.class);
					if (mResultBean == null || TextUtils.isEmpty(mResultBean.c) || !mResultBean.c.equals("0")){
						dialogLoading.dismiss();
						ToastUtil.showToastCustom(VerifyPhoneNumActivity.this,mResultBean == null ? "请求失败，请稍后再试!" : mResultBean.m);
					}else {
						// For 1234 the dialog closes and the verified number goes to
						// ChangePwdActivity as "PHONENUM". Otherwise the dialog stays up while
						// modifyMobileNum runs.
						if (tag == 1234){
							dialogLoading.dismiss();
							Intent intent = new Intent(VerifyPhoneNumActivity.this,ChangePwdActivity.class);
							intent.putExtra("PHONENUM",phoneNum);
							startActivity(intent);
							finish();
						}else {
							modifyMobileNum(phoneNum);
						}

					}
					break;
				default:
					break;
				}
			}
		});
	}
}
