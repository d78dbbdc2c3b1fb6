/*
 * Hosts the home screen's three tabs (enterprise courses, public courses and the user's own page)
 * and drives the shared title bar, login gating and upgrade prompts around them. init builds the
 * tabs, registers for EventBus events and for a local "NotificationList_ReportRead" broadcast,
 * schedules a StartupTask and registers the device for push. onTabChanged opens LoginActivity for
 * a result when a logged-out user picks the public or me tab, and onActivityResult falls back to
 * the enterprise tab if login did not happen. Upgrade, hotfix and logout events arrive through
 * onEventMainThread, and the static accessors let helper classes reach the downloader, the
 * download callback and the me-tab refresh.
 */
package com.lormeno;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.drm.a;
import com.bokecc.sdk.mobile.drm.c;
import com.igexin.sdk.PushManager;
import com.lormeno.activity.BaseActivity;
import com.lormeno.main_list.fragment.EnterPriseCourseFragment;
import com.lormeno.main_list.fragment.PublicCourseFragment;
import com.lormeno.net.AddHeadIntercepteor;
import com.lormeno.net.NetUtil;
import com.lormeno.pushservers.GeTuiIntentService;
import com.lormeno.pushservers.GeTuiService;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.user.activity.MessageNotificationActivity;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.user.fragment.MeFragment;
import com.lormeno.view.customview.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApkDownloadCallback;
import unnamed.ApiCalls;
import unnamed.Analytics;
import unnamed.BackKeyListener;
import unnamed.DownloadCallback;
import unnamed.DownloadDialogClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.HotfixManager;
import unnamed.NotificationHelper;
import unnamed.ScrollHeightLayoutListener;
import unnamed.StartupTask;
import unnamed.UpdateEvent;
import unnamed.UpdateHelper;
import unnamed.UpdatePrefs;
import unnamed.UserLoginCallback;
import unnamed.UserStore;
import unnamed.XiaomiPushRegistrar;
import unnamed.DebugConfig;

public class MainActivity extends BaseActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
	private RelativeLayout messageLayout;
	private FragmentTabHost tabHost;
	private ImageView tabIcon;
	/**
	 * Request code shared by both login launches in onTabChanged; onActivityResult matches on it
	 * to decide whether to fall back to the enterprise tab.
	 */
	private int loginRequestCode = 10101;
	/**
	 * Set from outside through setDownloader; onDestroy cancels its update notification only when
	 * it was set.
	 */
	private NotificationHelper downloader;
	/**
	 * True between onResume and onPause; an upgrade_alert event that arrives while this is false
	 * shows no dialog and is dropped.
	 */
	private boolean isResumed = false;
	/**
	 * Replaced on each shown upgrade_alert and handed out through getDownloadCallback.
	 */
	private DownloadCallback downloadCallback;
	private int pendingCount = 0;
	/**
	 * Copied from the last upgrade_alert's update_force flag; when true the upgrade dialog gets
	 * backKeyListener.
	 */
	private boolean forceUpdate = false;// 是否强制更新
	/**
	 * Time of the last back press that showed the exit toast; it starts at zero, so the first
	 * press always only toasts.
	 */
	private long lastBackPressTime = 0;

	private ReportReadReceiver reportReadReceiver;
	/**
	 * Last NOTIFICATION_JUMP extra, from the launching intent in init or a later one in
	 * onNewIntent; null when the intent has none.
	 */
	private String notificationJump;
	private DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(this);

	/**
	 * tabIcon is overwritten on every call, so after init it points at the last tab added, the me
	 * tab, whose selector refreshTabIcon swaps.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int titleId, int layoutId, int imgId) {
		View view = LayoutInflater.from(this).inflate(layoutId, null, false);
		TextView textView = (TextView) view.findViewById(R.id.tab_text);
		textView.setText(getResources().getString(titleId));
		tabIcon = (ImageView) view.findViewById(R.id.tab_image);
		tabIcon.setImageResource(imgId);
		return tabHost.newTabSpec(tag).setIndicator(view);
	}

	/**
	 * Static accessors like this one let classes outside the activity reach its private state;
	 * this one stores the given helper and returns it.
	 */
	public static NotificationHelper setDownloader(MainActivity activity, NotificationHelper downloader) {
		activity.downloader = downloader;
		return downloader;
	}

	/**
	 * Does nothing unless me is the current tab. The right image button gets the red message icon
	 * when the stored user data says isRed, and the gray one when it does not or when the user
	 * info or its data is null.
	 */
	private void refreshMeTab() {
		UserInfoBean userInfo = UserStore.Holder2.getInstance().getUserInfo();
		if ("me".equals(tabHost.getCurrentTabTag())) {
			boolean red = false;
			if (userInfo != null && userInfo.getData() != null) {
				red = userInfo.getData().isRed();
			}
			String title = a.getString(R.string.me);
			int btnId = red ? R.drawable.msg_icon_red : R.drawable.msg_icon_gray;
			initTitleView();
			mBtnLeft.setVisibility(View.GONE);
			mBtnRight.setVisibility(View.GONE);
			mIvBtnLeft.setVisibility(View.GONE);
			mIvBtnRight.setVisibility(View.VISIBLE);
			mIvBtnRight.setBackgroundResource(btnId);
			mTextTitle.setText(title);
			messageLayout.setVisibility(View.VISIBLE);
		}

	}

	public static NotificationHelper getDownloader(MainActivity activity) {
		return activity.downloader;
	}

	/**
	 * Requests user info only when logged in, with a UserLoginCallback that holds this activity.
	 */
	private void refreshUserInfo() {
		if (ApiCalls.isLoggedIn()) {
			a.getUserInfo(this, new UserLoginCallback(this));
		}
	}

	public static DownloadCallback getDownloadCallback(MainActivity activity) {
		return activity.downloadCallback;
	}

	/**
	 * Lets outside callbacks redraw the me-tab title bar; it still has no effect unless me is the
	 * current tab.
	 */
	public static void refreshTitle(MainActivity activity) {
		activity.refreshMeTab();
	}

	/**
	 * Uses the same red check as refreshMeTab but swaps the me tab's icon selector instead;
	 * skipped when no tab was built yet.
	 */
	public static void refreshTabIcon(MainActivity activity) {
		UserInfoBean userInfo = UserStore.Holder2.getInstance().getUserInfo();
		boolean red = false;
		if (userInfo != null && userInfo.getData() != null) {
			red = userInfo.getData().isRed();
		}
		if (activity.tabIcon != null) {
			int icon = red ? R.drawable.tab_me_red_selector : R.drawable.tab_me_gray_selector;
			activity.tabIcon.setImageResource(icon);
		}
	}

	@Override
	protected final void getBundleExtras(Bundle extras) {

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected final void init() {

		// Unregistered in onDestroy; a local broadcast with the report-read action triggers
		// refreshUserInfo.
		reportReadReceiver = new ReportReadReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(reportReadReceiver,
				new IntentFilter("NotificationList_ReportRead"));
		// Pairs with the unregister in onDestroy; without it onEventMainThread receives no
		// UpdateEvent.
		EventBus.getDefault().register(this);
		String title = a.getString(R.string.home);
		initTitleView();
		mBtnLeft.setText("");
		mBtnLeft.setVisibility(View.VISIBLE);
		mTextTitle.setText(title);
		mBtnRight.setVisibility(View.GONE);
		mIvBtnLeft.setVisibility(View.GONE);
		mIvBtnRight.setVisibility(View.GONE);
		// The message icon layout starts hidden and only refreshMeTab shows it.
		messageLayout = (RelativeLayout) findViewById(R.id.rl_img_msg_notifition);
		messageLayout.setVisibility(View.GONE);
		mBtnRight.setOnClickListener(this);
		mIvBtnRight.setOnClickListener(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; the three tags added below are the strings that
		// onTabChanged, onClick and refreshMeTab compare against.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.addTab(createTabSpec("enterprise_class", R.string.enterprise_course,
				R.layout.tab_enterpeise, R.drawable.tab_enterprice_selector), EnterPriseCourseFragment.class, null);
		tabHost.addTab(createTabSpec("public_class", R.string.public_class, R.layout.tab_public,
				R.drawable.tab_publicclass_selector), PublicCourseFragment.class, null);
		tabHost.addTab(createTabSpec("me", R.string.user_center, R.layout.tab_me, R.drawable.tab_me_gray_selector),
				MeFragment.class, null);
		// The first tab is selected before the listener is attached, so this initial selection
		// fires no onTabChanged.
		tabHost.setCurrentTabByTag("enterprise_class");
		tabHost.setOnTabChangedListener(this);
		UpdateHelper.checkVersionWithCode(2, Integer.valueOf(c.getVersionCode()).intValue());

		// 2秒后执行StartupTask里面的run方法
		AppContext.executeInUiThreadAfterSeconds(new StartupTask(this), 2000);
		boolean testServerEnable = DebugConfig.enabled;
		// Both server-choice radio buttons are hidden in every build.
		findViewById(R.id.radio_server_release).setVisibility(View.GONE);
		findViewById(R.id.radio_server_test).setVisibility(View.GONE);

		UpdatePrefs.setCurrentUrlIndex(1);
		notificationJump = getIntent().getStringExtra("NOTIFICATION_JUMP");
		// The same call is made again from onNewIntent with each later intent's extra.
		c.pushJumpSwitchHandlerCore(this, notificationJump);
		AddHeadIntercepteor.setDeviceName(Build.MANUFACTURER);
		// Devices whose manufacturer string contains the checked name use that vendor's push
		// registration; every other device initialises PushManager with the GeTui service classes,
		// using the application context.
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
			XiaomiPushRegistrar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
		} else {
			PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiService.class);
			PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login started from onTabChanged is handled: if the user comes back still logged
		// out, the screen leaves the gated tab for the enterprise tab, which needs no login.
		if (requestCode == loginRequestCode) {
			if (!ApiCalls.isLoggedIn()) {
				tabHost.setCurrentTabByTag("enterprise_class");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both right-hand title-bar buttons share one path, which opens the message list only on
		// the me tab; on the other tabs the click does nothing.
		switch (v.getId()) {
		case R.id.ib_titlebar_right:
		case R.id.btn_titlebar_right:
			if (!tabHost.getCurrentTabTag().equals("enterprise_class")) {
				if (tabHost.getCurrentTabTag().equals("me")) {
					startActivity(new Intent(this, MessageNotificationActivity.class));
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (reportReadReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(reportReadReceiver);
		}
		UpdateHelper.resumePendingDownload();
		// The update notification with id 111 is cancelled only when a downloader was set.
		if (downloader != null) {
			downloader.cancelUpdateNotification(111);
			downloader.cancelUpdateNotification(111);
		}
	}

	/**
	 * Runs on the main thread for each posted UpdateEvent and switches on its tag; unknown tags
	 * are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateEvent event) {
		String message = "main activity onEventMainThread" + event.tag;
		boolean testServerEnable = DebugConfig.enabled;
		switch (event.tag) {
		case "hotfix_alert":
			Bundle extras = event.extras;
			// Applies a hotfix patch only when the event carries a non-empty update_file_path.
			if (extras != null) {
				String filePath = extras.getString("update_file_path");
				if (!TextUtils.isEmpty(filePath)) {
					HotfixManager.getInstance(getApplication()).patchHandler.processPatch(filePath);
				}
			}
			break;
		case "upgrade_alert":
			Bundle extras1 = event.extras;
			// Built only while resumed and with extras present; otherwise the event is dropped,
			// not queued.
			if (isResumed && extras1 != null) {

				View view = LayoutInflater.from(this).inflate(R.layout.activity_upgrade, null);
				final AlertDialog dialogCreate = new AlertDialog.Builder(this).create();
				dialogCreate.setCanceledOnTouchOutside(false);
				dialogCreate.setView(view);
				View view1 = LayoutInflater.from(this).inflate(R.layout.layout_upgrade_progress, null);
				// This second dialog holds the progress layout, cannot be cancelled, and is passed
				// to the download callback and the cancel listener instead of being shown here.
				final AlertDialog dialog1 = new AlertDialog.Builder(this, R.style.Dialog_NoTitle_Light).create();
				dialog1.setCanceledOnTouchOutside(false);
				dialog1.setCancelable(false);
				ProgressBar progressBar = (ProgressBar) view1.findViewById(R.id.loading);

				TextView versionName = (TextView) view.findViewById(R.id.text_detail_name);
				TextView description = (TextView) view.findViewById(R.id.text_detail_description);
				TextView date = (TextView) view.findViewById(R.id.text_detail_date);
				TextView ok = (TextView) view.findViewById(R.id.sad_ok);
				TextView cancel = (TextView) view.findViewById(R.id.sad_cancel);
				TextView text_detail_force = (TextView) view.findViewById(R.id.text_detail_force);
				ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollTextView);

				versionName.setText(getString(R.string.i_version_info_name, extras1.getString("update_version_name")));

				description.setText(extras1.getString("update_desc"));
				// Once layout runs, ScrollHeightLayoutListener is given the description and its
				// ScrollView.
				description.getViewTreeObserver().addOnGlobalLayoutListener(
						new ScrollHeightLayoutListener(this, description, scrollView));

				date.setText(getString(R.string.i_version_info_date, extras1.getString("update_date")));
				int versionCode = extras1.getInt("update_version_code");
				String filePath = extras1.getString("update_file_path");
				boolean isForce = extras1.getBoolean("update_force");
				// A forced update relabels the ok button with the exit string and shows the force
				// notice.
				if (isForce) {
					ok.setText(R.string.i_version_exit);
					text_detail_force.setVisibility(View.VISIBLE);
					forceUpdate = true;
				} else {
					ok.setText(R.string.i_version_ok);
					text_detail_force.setVisibility(View.GONE);
					forceUpdate = false;
				}
				downloadCallback = new ApkDownloadCallback(this, isForce, filePath, dialog1, progressBar);
				// On Wi-Fi UpdateHelper.downloadIfNeeded is called at once with the new callback,
				// before the dialog is even shown; off Wi-Fi this step is skipped.
				if (NetUtil.isWifi()) {
					UpdateHelper.downloadIfNeeded(versionCode, filePath, downloadCallback);
				}
				// The ok view gets the exit listener, while the cancel view gets the download
				// listener with the progress dialog and its view.
				ok.setOnClickListener(new ExitDialogClickListener(this, isForce, dialogCreate));
				cancel.setOnClickListener(new DownloadDialogClickListener(this, versionCode, filePath, dialogCreate,
						isForce, dialog1, view1));
				// For a forced update the back key goes to backKeyListener.
				if (forceUpdate) {
					dialogCreate.setOnKeyListener(backKeyListener);
				}
				dialogCreate.show();

			}
			break;
		case "loginout": // 注销
			// A logout event closes the home screen.
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Press twice to exit: a press more than 2000 ms after the last toast shows the toast
		// again and resets the clock, and a press within that window finishes. For presses at 5000
		// and 6500 ms, the first toasts (5000 - 0 > 2000) and the second finishes (6500 - 5000 =
		// 1500). The back event is always consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime > 2000) {
				Toast.makeText(this, a.getString(R.string.toast_press_back_again_exit), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent overwrites the stored value, with null when the extra is absent.
		notificationJump = intent.getStringExtra("NOTIFICATION_JUMP");
		c.pushJumpSwitchHandlerCore(this, notificationJump);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// User info is requested each time the activity resumes, when logged in.
		isResumed = true;
		refreshUserInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onTabChanged(String tabId) {
		// One intent serves both gated tabs; the flag extra records which tab started the login,
		// "make" or "me".
		Intent loginIntent = new Intent();
		loginIntent.setClass(this, LoginActivity.class);
		if (tabId.equals("enterprise_class")) {

			messageLayout.setVisibility(View.GONE);
		} else if (tabId.equals("public_class")) {
			Analytics.stat(this, "makeCourse_button_click");
			if (!ApiCalls.isLoggedIn()) {
				loginIntent.putExtra("flag", "make");
				this.startActivityForResult(loginIntent, loginRequestCode);
			}
			messageLayout.setVisibility(View.GONE);
			Analytics.stat(this, "public");
		} else if (tabId.equals("me")) {
			Analytics.stat(this, "my_button_click");

			if (!ApiCalls.isLoggedIn()) {
				loginIntent.putExtra("flag", "me");
				this.startActivityForResult(loginIntent, loginRequestCode);
			}
			// The me tab refreshes its title bar even while login opens on top of it.
			refreshMeTab();
			Analytics.stat(this, "mine");
		}
	}

	/**
	 * Keeps the outer activity in a field; created only in init.
	 */
	final class ReportReadReceiver extends BroadcastReceiver {
		private final MainActivity activity;

		private ReportReadReceiver() {
			activity = MainActivity.this;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The action is checked again even though the registered filter names only this
			// action.
			if ("NotificationList_ReportRead".equals(intent.getAction())) {
				activity.refreshUserInfo();
			}
		}
	}
}
