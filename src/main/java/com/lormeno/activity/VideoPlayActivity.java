/*
 * Plays a classroom's chapter videos and shows its details, teachers, praise state and related
 * materials on one screen. onCreate reads the classroom passed in the launching intent, makes this
 * activity the listener of the chapter and materials fragments, and requests the classroom
 * details. Picking a chapter fetches a stream address, sets it on the video view, and starts
 * playback at once on Wi-Fi or after a confirmation dialog on other networks. The lifecycle
 * methods, the start button and the saved instance state share one stored playback position, and a
 * connectivity receiver registered in onCreate and removed in onDestroy pauses or resumes playback
 * as the network changes.
 */
package com.lormeno.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.adapter.TeacherListAdapter;
import com.lormeno.bean.ClassChapter;
import com.lormeno.bean.ClassData;
import com.lormeno.bean.ClassDetailBean;
import com.lormeno.bean.MainListBean;
import com.lormeno.bean.ResultBean;
import com.lormeno.bean.VideoInfoBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.fragment.ClassDataListFragment;
import com.lormeno.fragment.ClassListFragment;
import com.lormeno.interf.VideoPlayPopupListener;
import com.lormeno.net.NetUtil;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.customview.MyListView;
import com.lormeno.view.popupwindow.VideoPlayPopupWindow;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.HashMap;

public class VideoPlayActivity extends AppCompatActivity implements
		UniversalVideoView.VideoViewCallback, VideoPlayPopupListener,
		android.view.View.OnClickListener {
	/**
	 * Key under which mSeekPosition is written in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

	private static final String TAG = "WY";

	View mTitleLayout;
	View mBottomLayout;
	View mVideoLayout;
	UniversalVideoView mVideoView;
	UniversalMediaController mMediaController;
	// 播放开始按钮
	ImageButton mStart;
	// 返回按钮
	ImageButton mBack;
	ClassListFragment mClassListFragment;
	ClassDataListFragment mClassDataListFraagment;

	/**
	 * Stream address of the current chapter, which stays empty until a getVideoUrl response
	 * arrives; setVideoUrl hands it to the video view.
	 */
	private String VIDEO_URL = "";

	/**
	 * Last recorded playback position, captured in onPause and onStop and kept across recreation;
	 * the start button seeks to it only when it is above 0.
	 */
	private int mSeekPosition;
	/**
	 * Inline video height, computed in setVideoAreaSize and reapplied when leaving fullscreen; it
	 * holds 0 until the posted runnable has run.
	 */
	private int cachedHeight;
	/**
	 * Follows the fullscreen state reported to onScaleChange, so that onBackPressed can leave
	 * fullscreen instead of closing the screen.
	 */
	private boolean isFullscreen;
	// 是否因网络变化而暂停播放
	private boolean mPausedByNetwork;

	/**
	 * Classroom detail response; it is null until getVideoInfo finishes, which is why the praise
	 * click checks it before using it.
	 */
	private ClassDetailBean cdb;

	/**
	 * Classroom from the launching intent; its id keys every request, and its praiseCount string
	 * is the count shown and updated on screen.
	 */
	MainListBean.ClassRoom mClassRoom;

	// 简介及老师部分布局控件
	private TextView mTvVideoTitle;
	private TextView mTvPublisher;
	private TextView mTvPublishTime;
	private TextView mTvClassIntroduce;
	private ImageView mIbExpend;
	private LinearLayout mLlPraise; // 微赞布局
	private ImageView mIvPraise;// 微赞图片
	private TextView mTvPraise; // 微赞数
	/**
	 * True while the introduction shows up to 100 lines, false while it is collapsed to 2.
	 */
	private boolean expend = false;

	private MyListView mListView;
	private TeacherListAdapter mTeacherAdapter;

	View videoLoadingView; // loading动画视图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		// The intent must carry the classroom under "classromm", since mClassRoom.id is
		// dereferenced below without a null check.
		mClassRoom = (MainListBean.ClassRoom) getIntent().getSerializableExtra(
				"classromm");
		mTitleLayout = findViewById(R.id.intex_commen_title);
		mVideoLayout = findViewById(R.id.video_layout);
		mBottomLayout = findViewById(R.id.bottom_layout);
		mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
		mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);

		// The loading view is inflated without a parent and handed to the media controller, which
		// shows and hides it around chapter loading.
		videoLoadingView = LayoutInflater.from(this).inflate(
				R.layout.progress_hud, null);
		mMediaController.setOnLoadingView(videoLoadingView);
		mVideoView.setMediaController(mMediaController);
		setVideoAreaSize();

		mStart = (ImageButton) findViewById(R.id.videoplayactivity_ib_start);
		mBack = (ImageButton) findViewById(R.id.videoplayactivity_ib_back);

		// 简介部分
		mTvVideoTitle = (TextView) findViewById(R.id.videoplayactivity_video_title);
		mTvPublisher = (TextView) findViewById(R.id.videoplayactivity_tv_publisher);
		mTvPublishTime = (TextView) findViewById(R.id.videoplayactivity_tv_publish_time);
		mTvClassIntroduce = (TextView) findViewById(R.id.videoplayactivity_tv_class_introduce);
		mLlPraise = (LinearLayout) findViewById(R.id.activityvideoplay_layout_praise);
		mIvPraise = (ImageView) findViewById(R.id.activityvideoplay_iv_praise);
		mTvPraise = (TextView) findViewById(R.id.activityvideoplay_tv_praise);

		mLlPraise.setOnClickListener(this);

		mIbExpend = (ImageView) findViewById(R.id.videoplayactivity_ib_arrow);

		// 老师列表部分
		mListView = (MyListView) findViewById(R.id.videoplayactivity_teacher_listview);
		mTeacherAdapter = new TeacherListAdapter(this);
		mListView.setAdapter(mTeacherAdapter);
		// 课程目录
		mClassListFragment = (ClassListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.videoplayactivity_fragment_classlist);
		// Each fragment gets this activity as its listener before its request starts, so its
		// "more" and item callbacks reach the methods below.
		mClassListFragment.setListener(this);
		mClassListFragment.getClassList(mClassRoom.id);
		// 相关资料
		mClassDataListFraagment = (ClassDataListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.videoplayactivity_fragment_classdatalist);
		mClassDataListFraagment.setListener(this);
		mClassDataListFraagment.getClassDataList(mClassRoom.id);

		getVideoInfo();

		initEvent();

		// 注册网络变化监听广播接受者
		registerNetworkReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterNetworkReceiver();
	}

	private void initEvent() {
		mVideoView.setVideoViewCallback(this);

		mStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetUtil.checkNet(VideoPlayActivity.this)) {
					ToastUtil.showToastCustom(VideoPlayActivity.this, "网络异常，请检查网络！");
				} else {
					// Seeking before starting makes playback continue from where onPause, onStop
					// or restored state left it.
					if (mSeekPosition > 0) {
						mVideoView.seekTo(mSeekPosition);
					}
					// On mobile data the button stays visible and only the dialog's confirm button
					// starts playback.
					if (isWifi(VideoPlayActivity.this)) {
						mVideoView.start();
						mStart.setVisibility(View.GONE);
					} else {
						netDialog();
					}
				}
			}
		});
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.d(TAG, "onCompletion ");
			}
		});

		// 简介展开监听
		mIbExpend.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause ");
		// Cleared here so that a later Wi-Fi broadcast restarts only a video that a network change
		// paused, not one paused because the screen was left.
		mPausedByNetwork = false;
		if (mVideoView != null && mVideoView.isPlaying()) {
			// The position is read here only while playing; onStop below records it again whether
			// or not the video is playing.
			mSeekPosition = mVideoView.getCurrentPosition();
			Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
			mVideoView.pause();
			mStart.setVisibility(View.VISIBLE);
		}
	}

	// 页面停止时记录进度、隐藏加载并暂停播放
	@Override
	protected void onStop() {
		super.onStop();
		if (mVideoView != null) {
			// Records the position unconditionally and hides the controller's loading view before
			// pausing.
			mSeekPosition = mVideoView.getCurrentPosition();
			Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
			mMediaController.hideLoading();
			mVideoView.pause();
			mStart.setVisibility(View.VISIBLE);
		}
	}

	private void setVideoAreaSize() {
		// Posted so the width is read from the message queue after layout, not in onCreate where
		// getWidth still returns 0.
		mVideoLayout.post(new Runnable() {
			@Override
			public void run() {
				int width = mVideoLayout.getWidth();
				// Height is width × 405 / 720, a 16:9 box; for example, a width of 1080 gives 1080
				// × 405 / 720 = 607.5, truncated to 607.
				cachedHeight = (int) (width * 405f / 720f);
				ViewGroup.LayoutParams videoLayoutParams = mVideoLayout
						.getLayoutParams();
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height = cachedHeight;
				mVideoLayout.setLayoutParams(videoLayoutParams);
			}
		});
	}

	private void setVideoUrl() {
		mVideoView.setVideoPath(VIDEO_URL);
		mVideoView.requestFocus();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Logs the live position but stores mSeekPosition, the value captured in onPause or
		// onStop.
		Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
		outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		// getInt returns 0 when the key is absent, and the start button then skips the seek.
		mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
		Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
	}

	@Override
	public void onScaleChange(boolean isFullscreen) {
		// Fullscreen stretches the video layout to fill its parent and hides the back button and
		// bottom layout; leaving fullscreen restores cachedHeight and shows both again.
		this.isFullscreen = isFullscreen;
		if (isFullscreen) {
			mBack.setVisibility(View.GONE);
			ViewGroup.LayoutParams layoutParams = mVideoLayout
					.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mVideoLayout.setLayoutParams(layoutParams);
			mBottomLayout.setVisibility(View.GONE);
		} else {
			mBack.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = mVideoLayout
					.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = this.cachedHeight;
			mVideoLayout.setLayoutParams(layoutParams);
			mBottomLayout.setVisibility(View.VISIBLE);
		}

		// The action bar is shown exactly when the video is not fullscreen.
		switchTitleBar(!isFullscreen);
	}

	private void switchTitleBar(boolean show) {
		ActionBar supportActionBar = getSupportActionBar();
		// Does nothing when the activity has no support action bar.
		if (supportActionBar != null) {
			if (show) {
				supportActionBar.show();
			} else {
				supportActionBar.hide();
			}
		}
	}

	@Override
	public void onPause(MediaPlayer mediaPlayer) {
		// This callback and onStart below keep the start button visible while the video is paused
		// and hidden while it plays.
		mStart.setVisibility(View.VISIBLE);
		Log.d(TAG, "onPause UniversalVideoView callback");
	}

	@Override
	public void onStart(MediaPlayer mediaPlayer) {
		mStart.setVisibility(View.GONE);
		Log.d(TAG, "onStart UniversalVideoView callback");
	}

	@Override
	public void onBufferingStart(MediaPlayer mediaPlayer) {
		Log.d(TAG, "onBufferingStart UniversalVideoView callback");
	}

	@Override
	public void onBufferingEnd(MediaPlayer mediaPlayer) {
		Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
	}

	@Override
	public void onBackPressed() {
		// In fullscreen, back only leaves fullscreen and restores the back button; the activity
		// finishes only from inline mode.
		if (this.isFullscreen) {
			mVideoView.setFullscreen(false);
			mBack.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	// 课程目录查看更多

	@Override
	public void onClassMore(ClassChapter cc) {
		// Each call builds a new popup with this activity as both context and listener, titles it
		// with the chapter item count, and anchors it below the video layout.
		VideoPlayPopupWindow mPopupWindow = new VideoPlayPopupWindow(this, this);
		mPopupWindow.setTitle("章节列表", cc.d.rcoList.size());
		mPopupWindow.setClassAdapter(this, cc);
		mPopupWindow.showAsDropDown(findViewById(R.id.video_layout));
	}

	// 相关资料查看更多

	@Override
	public void onDataMore(ClassData cd) {
		VideoPlayPopupWindow mPopupWindow = new VideoPlayPopupWindow(this, this);
		mPopupWindow.setTitle("相关资料", cd.d.size());
		mPopupWindow.setDataAdapter(this, cd);
		mPopupWindow.showAsDropDown(findViewById(R.id.video_layout));
	}

	// 章节

	@Override
	public void onClassItemClick(ClassChapter.Rco rco, boolean isClick, String title) {
		if (!NetUtil.checkNet(this)) {
			ToastUtil.showToastCustom(this, "无法连接服务器，请检查网络！");
		} else {
			// The start button is hidden and loading is shown before the request; getVideoUrl
			// hides the loading view itself only when isClick is false.
			mStart.setVisibility(View.GONE);
			mMediaController.showLoading();
			getVideoUrl(rco.rcoUrl, isClick, title);
		}
	}

	// 相关资料Item点击事件

	@Override
	public void onDataItemClick(String dataUrl) {
		if (!NetUtil.checkNet(this)) {
			ToastUtil.showToastCustom(this, "无法连接服务器，请检查网络！");
		} else {
			// A material link is opened in WebViewActivity through the "url" extra.
			Intent intent = new Intent();
			intent.putExtra("url", dataUrl);
			intent.setClass(this, WebViewActivity.class);
			startActivity(intent);
		}
	}

	// 获取视频详情

	private void getVideoInfo() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("classroomId", mClassRoom.id);
		XutilsHelp.getDateByNet(this,
				"http://m.elearning.example/web-elearning-client/app/indexController/getClassroomDetial", map,
				false, new XutilHttpListenet() {

					@Override
					public void onGetDateFinshClick(String value,
							TaskResult taskResult) {
						// Only FINISH is handled; any other result leaves the detail views
						// unchanged.
						switch (taskResult) {
						case FINISH:
							cdb = new GsonBuilder().serializeNulls().create()
									.fromJson(value, ClassDetailBean.class);
							// When the response has no d body, a toast is shown and the praise
							// click later ignores taps because cdb.d is null.
							if (cdb.d != null) {
								setValue(mTvVideoTitle, cdb.d.name);
								setValue(mTvPublisher, cdb.d.publisher);
								setValue(mTvPublishTime, cdb.d.creatDate);
								setValue(mTvClassIntroduce, cdb.d.description);
								// A status of "N" shows the grey heart and any other value shows
								// the red one; praise() toggles this same field.
								if (cdb.d.praiseStatus.equals("N")) {
									mIvPraise
											.setImageResource(R.mipmap.icon_item_praise);// 图片设置为灰心
								} else {
									mIvPraise
											.setImageResource(R.mipmap.icon_item_paraise_red);// 图片设置为红心
								}
								// The count comes from the classroom passed in the intent, not
								// from the detail response; "0" shows the word instead of a
								// number.
								if (mClassRoom.praiseCount.equals("0")) {
									mTvPraise.setText("赞");
								} else {
									mTvPraise.setText(mClassRoom.praiseCount);// 点赞数
								}
								if (cdb.d.teacherList != null
										&& cdb.d.teacherList.size() > 0) {
									mTeacherAdapter.setData(cdb.d.teacherList);
								}
							} else {
								ToastUtil.showToastCustom(
										VideoPlayActivity.this, "数据暂无");
							}
							break;
						}
					}
				});
	}

	// 显示文本控件
	public void setValue(TextView tv, String value) {
		// Null or empty text clears the view; any other value is shown trimmed of surrounding
		// whitespace.
		if (TextUtils.isEmpty(value)) {
			tv.setText("");
		} else {
			tv.setText(value.trim());
		}
	};

	// 获取视频地址信息
	public void getVideoUrl(String videoId, final boolean isClick,
			final String title) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("fileId", videoId);
		XutilsHelp.getDateByNet(this,
				"http://m.elearning.example/web-elearning-client/app/indexController/getVideoPlay", map,
				false, new XutilHttpListenet() {

					@Override
					public void onGetDateFinshClick(String value,
							TaskResult taskResult) {
						switch (taskResult) {
						case FINISH:
							VideoInfoBean vb = new GsonBuilder().serializeNulls()
									.create().fromJson(value, VideoInfoBean.class);
							mMediaController.setTitle(title);
							// Takes the url of the entry at index 4 of the response's d list, so
							// that list must hold at least five entries.
							VIDEO_URL = vb.d.get(4).url;
							setVideoUrl();
							// With isClick true, the saved position is reset so the new chapter
							// starts from its beginning, and the loading view is left to the
							// player. With isClick false, loading is hidden, and on a non-Wi-Fi
							// network the start button is shown as well as the dialog.
							if (isClick) {
								mSeekPosition = 0;
								if (mSeekPosition > 0) {
									mVideoView.seekTo(mSeekPosition);
								}
								if (isWifi(VideoPlayActivity.this)) {
									mVideoView.start();
								} else {
									netDialog();
								}
							} else {
								mMediaController.hideLoading();
								if (isWifi(VideoPlayActivity.this)) {
									mVideoView.start();
								} else {
									mStart.setVisibility(View.VISIBLE);
									netDialog();
								}
							}

							break;

						default:
							break;
						}
					}
				});
	}

	// 点赞和取消赞
	public void praise(final String isPraise) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("classroomId", mClassRoom.id);
		map.put("pariseStatus", isPraise);
		XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/indexController/parise", map, new XutilHttpListenet() {

			@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				// Re-enables the praise layout on every result, failures included, undoing the
				// setClickable(false) in onClick.
				mLlPraise.setClickable(true);
				switch (taskResult) {
				case FINISH:
					ResultBean bean = new Gson().fromJson(value, ResultBean.class);
					// Only a response code of "0" counts as success; the status and count are then
					// updated locally instead of being fetched again.
					if (null != bean && !TextUtils.isEmpty(bean.c) && "0".equals(bean.c)) {
						cdb.d.praiseStatus = isPraise;
						if (isPraise.equals("Y")) {
							mIvPraise.setImageResource(R.mipmap.icon_item_paraise_red);// 图片设置为红心
							// For example, "3" becomes "4" on a like and "4" becomes "3" on an
							// unlike; Integer.valueOf throws if praiseCount is not numeric.
							String praiseCount = (Integer.valueOf(mClassRoom.praiseCount) + 1) + "";
							mClassRoom.praiseCount = praiseCount;
							mTvPraise.setText(praiseCount);// 点赞数
						} else {
							mIvPraise.setImageResource(R.mipmap.icon_item_praise);// 图片设置为灰心
							String praiseCount = (Integer.valueOf(mClassRoom.praiseCount) - 1) + "";
							mClassRoom.praiseCount = praiseCount;
							mTvPraise.setText(praiseCount);// 点赞数
						}
					}
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activityvideoplay_btn_vip:
		//会员按钮点击事件
		Intent intentVip = new Intent();
		intentVip.putExtra("flag", 1);
		intentVip.putExtra("url", "http://m.elearning.example/web-elearning-client/vip");
		intentVip.setClass(this, WebViewActivity.class);
		startActivity(intentVip);
		break;
		case R.id.activityvideoplay_layout_praise: // 点赞按钮点击事件
			// A logged-out user is sent to LoginActivity; a logged-in user gets nothing until the
			// details have loaded. After that, the layout is disabled until praise() gets a
			// response, so that repeated taps cannot send overlapping requests.
			if (AppContext.getInstance().isLogin()) {
				if (cdb == null || cdb.d == null) {
					break;
				}
				mLlPraise.setClickable(false);
				// Sends the opposite of the current status: "N" sends "Y", and anything else sends
				// "N".
				if (cdb.d.praiseStatus.equals("N")) {
					praise("Y");
				} else {
					praise("N");
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}

			break;
		case R.id.videoplayactivity_ib_arrow: // 简介展开与收起
			// Toggles the introduction between 2 lines with a down arrow and 100 lines with an up
			// arrow.
			if (expend) {
				mIbExpend.setImageResource(R.mipmap.icon_videoplay_arrow_down);
				mTvClassIntroduce.setMaxLines(2);
				expend = false;
			} else {
				mIbExpend.setImageResource(R.mipmap.icon_videoplay_arrow_up);
				mTvClassIntroduce.setMaxLines(100);
				expend = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks whether to play on a non-Wi-Fi network. Confirming hides the start button and starts
	 * the video, while cancelling only dismisses the dialog and leaves playback stopped.
	 */
	protected void netDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				this);
		builder.setTitle("提示");
		builder.setMessage("当前网络非WIFI，是否继续播放？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mStart.setVisibility(View.GONE);
				dialog.dismiss();
				mVideoView.start();
			}
		});
		builder.show();
	}

	/**
	 * Returns true when the active network is connected or the telephony network type is UMTS.
	 */
	public static boolean isWifiEnabled(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mgrTel = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return ((mgrConn.getActiveNetworkInfo() != null && mgrConn
				.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) || mgrTel
				.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
	}

	// 判断网络状态
	public static boolean isWifi(Context context) {
		// True only when the active network's type is TYPE_WIFI; no active network, or a mobile
		// one, returns false, and callers then show netDialog.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkBroadcast, filter);
	}

	private void unRegisterNetworkReceiver() {
		unregisterReceiver(networkBroadcast);
	}

	/**
	 * A single receiver instance, so the object unregistered in onDestroy is the same one
	 * registered in onCreate.
	 */
	private MyReceiver networkBroadcast = new MyReceiver();

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The first two branches run only when both Wi-Fi and mobile info exist; a missing
			// entry leaves only the Wi-Fi-connected branch possible.
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
			// WIFI未连接而移动网络已连接：当前网络为移动网络
			if (wifiState != null && mobileState != null
					&& NetworkInfo.State.CONNECTED != wifiState
					&& NetworkInfo.State.CONNECTED == mobileState) {
				// The OR keeps the flag set across repeated broadcasts: once a playing video has
				// been paused by the network, a later broadcast that finds it already paused does
				// not clear the flag.
				mPausedByNetwork = mPausedByNetwork || mVideoView.isPlaying();
				mVideoView.pause();
				netDialog();
			} else if (wifiState != null && mobileState != null
					&& NetworkInfo.State.CONNECTED != wifiState
					&& NetworkInfo.State.CONNECTED != mobileState) {
				// 当前无网络连接
				mPausedByNetwork = mPausedByNetwork || mVideoView.isPlaying();
				mVideoView.pause();
				ToastUtil.showToast(VideoPlayActivity.this, "网络异常，请检查您的网络！");
			} else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
				// Resumes only a video that an earlier network change paused, and clears the flag
				// so the next Wi-Fi broadcast does not restart it again.
				if (mPausedByNetwork) {
					mPausedByNetwork = false;
					mStart.setVisibility(View.GONE);
					mVideoView.start();
				}
			}
		}
	}
}
