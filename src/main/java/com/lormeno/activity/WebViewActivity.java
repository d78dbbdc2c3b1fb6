/*
 * Displays one web page in a ProgressWebView, chosen by the integer "flag" intent extra: a
 * protocol page, a caller-supplied URL, or, for any other value, a detail page whose URL arrives
 * only after a knowledge-detail request keyed by the "mID" extra. Static helpers let any object
 * holding the activity store the fetched URL, title and share URL and then call refreshWebView,
 * which loads the page and resumes PlayTracker's timer. onClick handles the back button, the phone
 * dialog and sharing. Every touch restarts a three-minute idle countdown, and onStop cancels it.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareDialog;

import com.lormeno.R;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.view.customview.ProgressWebView;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.IdleCountDownTimer;
import unnamed.KnowledgeDetailCallbackForwarder;
import unnamed.KnowledgeDetailRetrofitCallback;
import unnamed.PhoneCallDialog;
import unnamed.PlayTracker;
import unnamed.WebViewDetailCallback;

public class WebViewActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private LinearLayout shareLayout;

	private ProgressWebView webView;
	private PhoneCallDialog dialog;
	private Button phoneButton;
	private Button actionButton;

	/**
	 * Defaults to 0 when the extra is absent. Both 0 and any value other than 13, 4 or 2 take the
	 * detail-request branch of init.
	 */
	private int flag = 0;
	/**
	 * init sets this directly only for flags 13, 4 and 2. In the detail branch it stays null until
	 * setUrl stores a value.
	 */
	private String url;
	private String title;
	private String mId;

	private String shareUrl;

	private boolean isLoaded = false;
	/**
	 * Replaced by a new countdown on each touch release; onStop cancels it and resets it to null.
	 */
	private CountDownTimer timer;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.launch_webview_activity;
	}

	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final void init() {
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", 0); 
		mId = intent.getStringExtra("mID");
		title = intent.getStringExtra("title");

		backButton = (ImageButton) findViewById(R.id.webView_back);
		titleView = (TextView) findViewById(R.id.webView_title);
		shareLayout = (LinearLayout) findViewById(R.id.webView_share_layout);
		shareLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		findViewById(R.id.webview_iv_praise);
		findViewById(R.id.webview_tv_praise);
		webView = (ProgressWebView) findViewById(R.id.webView_web);
		findViewById(R.id.webView_web_footer);
		phoneButton = (Button) findViewById(R.id.webView_check);
		actionButton = (Button) findViewById(R.id.webView_ok);

		phoneButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		//是学员使用条约
		if (flag == 13) {
			// The base comes from the lormeno.baseUrl system property when it is set, otherwise
			// from the default. The page path is appended directly, so any base given must end in
			// a slash.
			url = System.getProperty("lormeno.baseUrl", "http://app.example/") + "mobile/register_protocol.html";
			titleView.setText(getString(R.string.studens_protocol));
			webView.loadPage(url);
		} else if (flag == 4) {
			url = intent.getStringExtra("url");
			webView.loadPage(url);
			titleView.setText(getString(R.string.shengjingtv_name));
		} else if (flag == 2) {
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			webView.loadPage(url);
			// The title view keeps its layout text when the "title" extra is null or empty.
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}
		}else{
			// Nothing is loaded in this branch. The response goes to a
			// KnowledgeDetailRetrofitCallback that wraps a forwarder around a
			// WebViewDetailCallback built on this activity, and the web view stays empty until
			// refreshWebView runs.
			String id = mId;
			WebViewDetailCallback callback = new WebViewDetailCallback(this);
			KnowledgeDetailCallbackForwarder proxyCallback = new KnowledgeDetailCallbackForwarder(
					callback);
			MainListApiService apiService = RetrofitUtils
					.createAPI(MainListApiService.class);

			Call<KnowledgeDetailBean> knowledgeCall = apiService.getKnowledgeDetail(id);
			knowledgeCall.enqueue(new KnowledgeDetailRetrofitCallback(
					proxyCallback));

			ApiCalls.trackCall(getUniqueTag(), knowledgeCall);
		}
		
	}

	public static String getKnowledgeId(WebViewActivity activity) {
		return activity.mId;
	}

	/**
	 * Returns the stored value so a caller can assign it and use it in one expression; the other
	 * static setters do the same.
	 */
	public static String setUrl(WebViewActivity activity, String url) {
		activity.url = url;
		return url;
	}

	public static String setPageTitle(WebViewActivity activity, String title) {
		activity.title = title;
		return title;
	}

	public static LinearLayout getShareLayout(WebViewActivity activity) {
		return activity.shareLayout;
	}

	public static String setShareUrl(WebViewActivity activity, String shareUrl) {
		activity.shareUrl = shareUrl;
		return shareUrl;
	}

	// Shows the loaded page; always returns false
	public static boolean refreshWebView(WebViewActivity activity) {
		// Only flag 0 makes the share layout visible, and only flags 0 and 2 re-apply the stored
		// title. A detail page opened with another nonzero flag, such as 5, gets neither here.
		if (activity.flag == 0) {
			activity.titleView.setText(activity.title);
			activity.shareLayout.setVisibility(View.VISIBLE);
		} else if(activity.flag == 2){
			activity.titleView.setText(activity.title);
		}
		// Loads whatever url holds, so in the detail branch setUrl must run before this.
		activity.webView.loadPage(activity.url);
		PlayTracker.getInstance();
		PlayTracker.resumeTimer();
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == phoneButton) {
			// The dialog is created once and reused on later taps; the number is reassigned before
			// each show.
			if (dialog == null) {
				dialog = new PhoneCallDialog(this);
			}
			dialog.phoneNumber = "010-55500000";
			dialog.show();
		} else if (v == actionButton) {

		} else if (v == shareLayout) {
			// When logged out, no share dialog appears; the user goes to LoginActivity and must
			// tap share again after returning.
			if (ApiCalls.isLoggedIn()) {
				ShareDialog dialog = new ShareDialog(this);
				// The page title fills both of the first two share fields. shareUrl is null until
				// setShareUrl has stored one.
				dialog.setShareInfos(title, title, "", shareUrl);
				dialog.show();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onPause() {
		ProgressWebView webView = this.webView;
		// The inner web view field can be null, so the reload is guarded.
		if (webView.webView != null) {
			webView.webView.reload();
		}
		super.onPause();
		// Ends the "document_pageView" page that onResume starts, keeping the two analytics calls
		// paired.
		Analytics.onPageEnd("document_pageView");
		Analytics.onPause(this);
		PlayTracker.getInstance();
		PlayTracker.pauseTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("document_pageView");
		Analytics.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlayTracker.getInstance();
		PlayTracker.pauseTimer();
		// Cancelling and clearing here stops the idle countdown while the activity is not visible.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		System.out.println("watchlog触屏了,事件分发" + event.getAction());
		// A press cancels any running countdown, so no idle period elapses during a gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (timer == null) {
				
			}else{
				timer.cancel();				
				System.out.println("watchlog取消计时");
			}
		}
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	// Each release starts a fresh 3 * 60 * 1000 = 180000 ms countdown ticking every 1000
        	// ms, so any tap resets the idle period to a full three minutes. The previous timer
        	// was already cancelled on the preceding press.
        	timer = new IdleCountDownTimer(this, 3 * 60 * 1000, 1000);
        	timer.start();
		}
		// The event still goes through normal dispatch, so idle tracking never consumes touches.
		return super.dispatchTouchEvent(event);
	}

}
