/*
 * Fetches a member invitation code from the server for a chosen validity period and lets the user
 * send it as a WeChat text share or as an SMS draft. Each resume, the title's right button and
 * each choice in the bottom period picker call requestInviteCode, which maps validityType to a
 * period in seconds and enqueues the request; the reply goes through a callback chain ending in
 * InviteCodeListener, which is given this activity. The shared inviteCode field starts empty, and
 * the WeChat branch will not share until it holds a code. Share outcomes from ShareSDK reach
 * InviteMemberHandler only as message numbers.
 */
package com.lormeno.business.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.InvitationCodeBean;
import com.lormeno.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.InviteCodeListener;
import unnamed.InviteMemberHandler;
import unnamed.InvitationCodeRetrofitCallback;
import unnamed.InvitationCodeListenerForwarder;
import unnamed.ToastUtils;
import unnamed.UserStore;
import unnamed.ValidityPickerDialog;
import unnamed.ValidityPickerDialog.ValidityPickerListener;

public class InviteMemberActivity extends BaseActivity implements View.OnClickListener,
		PlatformActionListener, ValidityPickerListener {
	/**
	 * Selects the period: 0 is one day (the default), 1 one week, 2 one month; only the picker
	 * callbacks change it.
	 */
	private int validityType = 0;
	private TextView periodText;
	private TextView codeText;
	private TextView expiryText;
	/**
	 * Empty until a code is stored through setInviteCode; the WeChat branch treats the empty
	 * string as "not loaded yet".
	 */
	private String inviteCode = "";
	/**
	 * Receives the share outcome messages 4, 5 and 6 posted by the PlatformActionListener
	 * callbacks.
	 */
	private Handler handler = new InviteMemberHandler(this);

	/**
	 * These static accessors let code outside the class read or change the private fields;
	 * setInviteCode returns the code it stored so the call can be used as an expression.
	 */
	public static String getInviteCode(InviteMemberActivity inviteMemberActivity) {
		return inviteMemberActivity.inviteCode;
	}

	public static String setInviteCode(InviteMemberActivity inviteMemberActivity, String code) {
		inviteMemberActivity.inviteCode = code;
		return code;
	}

	public static TextView getCodeText(InviteMemberActivity inviteMemberActivity) {
		return inviteMemberActivity.codeText;
	}

	public static TextView getExpiryText(InviteMemberActivity inviteMemberActivity) {
		return inviteMemberActivity.expiryText;
	}

	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_invite_member;
	}

	@Override
	protected final void init() {
		initTitle(R.drawable.topbar_bg, getString(R.string.invite_member), getString(R.string.manual));
		// In onClick the right title button refreshes the invite code and the left one closes the
		// screen.
		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);

		periodText = (TextView) findViewById(R.id.period_text);
		findViewById(R.id.wechat_invite_member_tv).setOnClickListener(this);
		findViewById(R.id.sms_invite_member_tv).setOnClickListener(this);
		findViewById(R.id.validity_rl).setOnClickListener(this);
		codeText = (TextView) findViewById(R.id.code_text);
		expiryText = (TextView) findViewById(R.id.expiry_text);

		// 初始化ShareSDK
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
	}

	/**
	 * 操作动作的结果分为成功，失败，取消
	 * 
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel posts 4, onError posts 5 and onComplete posts 6; the handler decides what each
		// one shows.
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭
		case R.id.ib_titlebar_left:
			finish();
			break;
		// 刷新邀请码
		case R.id.btn_titlebar_right:
			requestInviteCode();
			break;
		// 选择有效期
		case R.id.validity_rl:
			ValidityPickerDialog validityPickerDialog = new ValidityPickerDialog(
					this, R.style.BottomPickerDialog);
			Window window = validityPickerDialog.getWindow();
			// With the decor padding removed, the width set to MATCH_PARENT and bottom gravity,
			// the picker spans the full width at the bottom of the screen.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.WindowDialogAnim);
			// The dialog calls back one of the three on…ValiditySelected methods, which set
			// validityType and request a new code.
			validityPickerDialog.listener = this;
			validityPickerDialog.show();
			break;
		// 微信邀请好友
		case R.id.wechat_invite_member_tv:
			// Sharing before a code arrives would send an empty code, so the user is asked to wait
			// instead.
			if ("".equals(inviteCode)) {
				ToastUtils.showTextToast(this, getString(R.string.please_wait));
				break;
			}
			boolean hasWechat = false;
			final PackageManager packageManager = getPackageManager();
			// Scans the installed packages for the WeChat client's package name; if it is not
			// found, a toast is shown and nothing is shared.
			List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
			if (packageInfoList != null) {
				for (int i = 0; i < packageInfoList.size(); i++) {
					if (packageInfoList.get(i).packageName.equals("com.tencent.mm")) {
						hasWechat = true;
						break;
					}
				}
			}
			if (hasWechat) {
				UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();
			// Name and enterprise fall back to empty strings when the stored user info or its data
			// is missing.
			String name = userInfoBean == null || userInfoBean.getData() == null ? "" : userInfoBean.getData().getName();
			String enterprise_name = userInfoBean == null || userInfoBean.getData() == null ? "" : userInfoBean.getData().getEnterprise_name();
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setText("[示例应用]" + name + "邀请您加入" + enterprise_name + ",邀请码：" + inviteCode + "，点击这里立即加入:http://m.app-download.example/web-elearning-client/download");
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			// Registers this activity so the share result arrives in onComplete, onError or
			// onCancel.
			wechat.setPlatformActionListener(this);
			wechat.share(sp);
			} else {
				ToastUtils.showTextToast(this, getString(R.string.wechat_not_found));
			}
			break;
		// 短信邀请好友
		case R.id.sms_invite_member_tv:
			UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();
			String name = userInfoBean == null || userInfoBean.getData() == null ? "" : userInfoBean.getData().getName();
			String enterprise_name = userInfoBean == null || userInfoBean.getData() == null ? "" : userInfoBean.getData().getEnterprise_name();
			// Uses whatever inviteCode holds at this moment, which is empty before the first
			// response.
			String text = "[示例应用]" + name + "邀请您加入" + enterprise_name + ",邀请码：" + inviteCode + "，点击这里立即加入:http://m.app-download.example/web-elearning-client/download";
			// The recipient part is always empty, so the SMS app opens with only the body filled
			// in and the user picks the contact.
			Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty("") ? "" : ""));
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", TextUtils.isEmpty(text) ? "" : text);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		handler.sendEmptyMessage(6);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		handler.sendEmptyMessage(5);
	}

	/**
	 * 按当前有效期请求邀请码
	 * 
	 */
	private void requestInviteCode() {
		// Periods are in seconds: 86400 is 24 × 3600 (one day), 604800 is 7 days and 2592000 is 30
		// days; any validityType other than 1 or 2 falls back to one day.
		String period = "86400";
		if (this.validityType == 1) {
			period = "604800";
		} else if (this.validityType == 2) {
			period = "2592000";
		}

		InviteCodeListener inviteCodeListener = new InviteCodeListener(this);
		// The result travels from the Retrofit callback to the forwarder and then to
		// InviteCodeListener, which holds this activity.
		InvitationCodeListenerForwarder forwarder = new InvitationCodeListenerForwarder(inviteCodeListener);
		Call<InvitationCodeBean> invitationCode = RetrofitUtils.createAPI(UserApiService.class).getInvitationCode(period);
		invitationCode.enqueue(new InvitationCodeRetrofitCallback(forwarder));
		// Registers the call under this activity's unique tag.
		ApiCalls.trackCall(getUniqueTag(), invitationCode);
	}

	@Override
	public final void onShortValiditySelected() {
		// Each choice updates the period label and at once requests a code with the new period.
		this.validityType = 0;
		this.periodText.setText(R.string.one_day);
		this.requestInviteCode();
	}

	@Override
	public final void onMediumValiditySelected() {
		this.validityType = 1;
		this.periodText.setText(R.string.one_week);
		this.requestInviteCode();
	}

	@Override
	public final void onLongValiditySelected() {
		this.validityType = 2;
		this.periodText.setText(R.string.one_month);
		this.requestInviteCode();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first, requests a fresh code with the current validityType,
		// so returning from the share or SMS app also fetches a new code.
		this.requestInviteCode();
	}
}
