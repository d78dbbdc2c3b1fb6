/*
 * Lets the user record one voice clip for each picture in a list passed in the starting intent,
 * play the clips back, and then pass the list on. An integer status drives a six-state machine:
 * handleRecord moves it between idle, recording, paused recording, stopped, playing and paused
 * playback, while the page listener, the thumbnail listener and the player callback reset or move
 * it. currentBean and mPostion mark the picture being worked on. A Handler runnable ticks every
 * 100 ms and adds the elapsed time to voiceLength and currentBean. stopAudioRecord and
 * resetAudioRecord write currentBean back into photoList and refresh both adapters.
 */
package com.lormeno.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.adapter.AudioPagerAdapter;
import com.lormeno.adapter.AudioPictureAdapter;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.interf.AudioImgSelectListener;
import com.lormeno.interf.MyPlayerCallback;
import com.lormeno.interf.RecordBackListener;
import com.lormeno.utils.AudioRecord.AudioRecordUtils;
import com.lormeno.utils.AudioRecord.Player;
import com.lormeno.utils.AudioRecord.TimeUtils;
import com.lormeno.utils.Constants;
import com.lormeno.view.customview.BottomScrollView;
import com.lormeno.view.customview.GeometricViewPager;
import com.lormeno.view.customview.MySeekBar;
import com.lormeno.view.dialog.DialogComplete;
import com.lormeno.view.dialog.DialogPrompt;
import com.lormeno.view.dialog.DialogRecord;
import com.lormeno.view.popupwindow.CompletePopupWindow;

import java.util.ArrayList;

public class RecordActivity extends BaseActivity implements Constants,View.OnClickListener{
	
	/**
	 * Cap of 180000 ms (3 × 60 × 1000). It is the seek bar's range while recording, and the timer
	 * stops recording once the counted length passes it.
	 */
	private static final int MAX_LENGTH = 3 * 60 * 1000;// 最大录音时长1000*60*3;
	/**
	 * 用来存储图片和小音频
	 */

	private ImageAudioBean currentBean;
	/**
	 * Pictures with their clips, shared by the thumbnail and pager adapters; addNewAudioToLsit
	 * replaces entries in place and removeImg deletes them.
	 */
	private ArrayList<ImageAudioBean> photoList;
	private BottomScrollView mScrollView;
	private RecyclerView mRecyclerView;
	private AudioPictureAdapter mRecycleAdapter;

	private GeometricViewPager mCustomViewPager;
	private AudioPagerAdapter mApAdapter;
	/**
	 * int 1-------0 未录音状态按钮显示开始录制 2--------1 录音中按钮显示暂停录音状态 3-------2 停顿状态 显示继续录音
	 * 4---------3 录音结束，暂未播放 显示播放按钮 5--------4 录音已结束 正在播放 显示暂停播放语音 6------------5 录音已结束
	 * 暂停播放语音 显示播放录音样式
	 */
	private int status = 0;
	private TextView mTxtShowTime;
	private TextView mTextTotalTime;
	private TextView mTxtPostion;
	private MySeekBar mSeekBar;
	private Player player;
	private AudioRecordUtils mRecordUtils;
	private ImageButton mImgBtnCancle;
	private ImageButton mImgBtnComplete;
	private LinearLayout mLayoutPlayer;
	private ImageButton mImgBtnAudio;
	private Handler handler = new Handler();
	private Runnable runnable;
	/**
	 * Elapsed recording time in ms, grown by the timer in steps of 100. It is static, so every
	 * instance of this activity shares one value.
	 */
	private static int voiceLength = 0;

	private DialogRecord mDialogRecord;

	private DialogComplete mDialogComplete;

	private DialogPrompt mDialogPrompt;
	private CompletePopupWindow completePopupWindow;
	/**
	 * Static handle to the latest instance, set in init.
	 */
	public static Activity activity;
	/**
	 * Index in photoList of currentBean; addNewAudioToLsit writes back at this index.
	 */
	public int mPostion = 0;

	// 最短录音时长，小于最短录音时长提示用户时间过短，按钮不可点
	private static final int MAX_SHORT =3 * 1000;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected void init() {

		activity = this;
		initTitle(R.mipmap.icon_iv_back_red, "图片配音", "下一步");
		mScrollView = (BottomScrollView) findViewById(R.id.activity_record_scrollview);
		/** 初始化TextView */
		mTxtShowTime = (TextView) findViewById(R.id.layout_audio_tvtime);
		mTxtPostion = (TextView) findViewById(R.id.layout_tv_position);
		mTextTotalTime = (TextView) findViewById(R.id.layout_tv_length);
		/** 初始化布局 */
		mLayoutPlayer = (LinearLayout) findViewById(R.id.layout_audio_record);
		/** 初始化SeekBar */
		mSeekBar = (MySeekBar) findViewById(R.id.activity_record_layout_seekbar);

		/** 设置Viewpager */
		mCustomViewPager = (GeometricViewPager) findViewById(R.id.activityrecord_viewpager_showimg);
		mCustomViewPager.addOnPageChangeListener(new PageListener());
		/** 设置RecyclerView */
		mRecyclerView = (RecyclerView) findViewById(R.id.classphotoactivity_recyclerview_singleimg);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this); // 线性布局管理器
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecycleAdapter = new AudioPictureAdapter(this);
		mRecycleAdapter.setmAisListener(new AudioImgListener());
		mRecyclerView.setAdapter(mRecycleAdapter);

		mApAdapter = new AudioPagerAdapter(this);
		mCustomViewPager.setAdapter(mApAdapter);
		mCustomViewPager.setOffscreenPageLimit(1);

		/** 初始化Button */
		mImgBtnCancle = (ImageButton) findViewById(R.id.activity_record_cancle);
		mImgBtnComplete = (ImageButton) findViewById(R.id.activity_imgbtn_complete);
		mImgBtnAudio = (ImageButton) findViewById(R.id.activity_record_imgaudio);
		/** 初始化数据 */
		photoList = (ArrayList<ImageAudioBean>) getIntent().getSerializableExtra("photoList");

		// The intent's photoList extra must be present and non-empty, since the first entry is
		// read here before any listener is wired.
		currentBean = photoList.get(0);

		mRecycleAdapter.setPhotoList(photoList);
		mApAdapter.setPhotoList(photoList);
		mRecycleAdapter.setChooseValue(currentBean.getImagePath());
		// Must come after currentBean is set, because initAudioRecord picks the play or record
		// panel from that bean's voice length.
		initAudioRecord();

		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
		mImgBtnAudio.setOnClickListener(this);
		mImgBtnCancle.setOnClickListener(this);
		mImgBtnComplete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mIvBtnLeft) {
			// Status 1 (recording) and 2 (paused recording) block leaving; any other state asks
			// the user to confirm discarding all clips.
			if (status == 1 || status == 2) {
				showEmptyDialog("请结束当前录音才能返回");
			} else {
				showdialog();
			}
		} else if (v == mBtnRight) {
			// Playback stops first. The next screen opens only when every picture has a clip, and
			// an unfinished recording must be completed through the dialog before that.
			player.stop();
			if (isAudioComplete()) {
				if (status == 1 || status == 2) {
					showComleteDialog(mImgBtnComplete);
				} else {
					Intent intent = new Intent(RecordActivity.this, PublishClassActivity.class);
					intent.putExtra("photolist", photoList);
					startActivity(intent);
				}
			} else {
				showEmptyDialog("您还有图片尚未完成录音");
			}
		} else if (v == mImgBtnAudio) {
			// Recording needs at least one picture in the list.
			if (photoList != null && photoList.size() != 0) {
				handleRecord();
			} else {
				showEmptyDialog("制课至少需要一张图片");
			}
		} else if (v == mImgBtnCancle) {
			resetAudioRecord();
		} else if (v == mImgBtnComplete) {
			// Completing needs more than MAX_SHORT (3000 ms) recorded; at or below that the tap
			// does nothing.
			if (voiceLength > MAX_SHORT) {
				mCustomViewPager.setNoScroll(false);
				stopAudioRecord();
				
			}
		}
	}

	/**
	 * Sets status 0 for a picture with no clip yet. The seek bar is fixed at zero over the
	 * 3-minute range, the complete button is disabled, the time label is shown and the playback
	 * row is hidden.
	 */
	public void initAudioView() {
		mSeekBar.setDrag(false);
		mSeekBar.setProgress(0);
		voiceLength = 0;

		mSeekBar.setMax(MAX_LENGTH);

		status = 0;

		/** 设置音频播放按钮 */
		mImgBtnAudio.setImageResource(R.mipmap.icon_iv_record);
		mImgBtnComplete.setEnabled(false);
		/** 设置时间显示 */
		mTxtShowTime.setText(TimeUtils.convertMilliSecondToMinute2(voiceLength));
		/** 设置布局显示 */
		mTxtShowTime.setVisibility(View.VISIBLE);
		mLayoutPlayer.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back press without calling super. Just status 1 gets the prompt
		// here; every other state shows the discard dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0){
			if(status == 1){
				showEmptyDialog("请结束当前录音才能返回");
			}else{

				showdialog();
			} 
			return false;
		}else{
			
		return super.onKeyDown(keyCode, event);
		}
	}

	public void showdialog() {
		// Built once and reused; confirming runs RecordGoBack.
		if (mDialogRecord == null) {
			mDialogRecord = new DialogRecord(RecordActivity.this);
			mDialogRecord.setPhoneNum("您将失去所有录音文件\n确定吗？");
			mDialogRecord.setRecordBackListener(new RecordGoBack());
		}
		mDialogRecord.show();
	}

	public void showComleteDialog(View view) {
		// Created on first use; the target view is passed again on each show.
		if (mDialogComplete == null) {
			mDialogComplete = new DialogComplete(RecordActivity.this);
		}
		mDialogComplete.setView(view);
		mDialogComplete.show();
	}

	public void showEmptyDialog(String value) {
		// Created on first use; the text is set after show, so each call replaces the previous
		// message.
		if (mDialogPrompt == null) {
			mDialogPrompt = new DialogPrompt(RecordActivity.this);
		}
		mDialogPrompt.show();
		mDialogPrompt.setmTextContent(value);
	}

	public void initAudioRecord() {

		// Creates the recorder and the player and binds the seek bar to them. It then shows the
		// playback panel if currentBean already has a length, or the record panel if not.
		mSeekBar.setMax(MAX_LENGTH);
		mRecordUtils = new AudioRecordUtils(this);
		mSeekBar.setProgress(0);
		mSeekBar.setMax(MAX_LENGTH);
		mSeekBar.setDrag(false);
		mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		player = new Player(mSeekBar, mTxtPostion);
		player.setMyPlayerCallback(new PlayerCallback());
		player.stop();

		if (currentBean.getVoiceLength() > 0) {
			initPlayView();
		} else {
			initAudioView();
		}

	}

	/** 初始化播放界面 */
	public void initPlayView() {
		// Status 3 means a clip exists but is not playing. The bar becomes draggable and its max
		// is the clip length, so a 12500 ms clip gives max 12500 and progress maps directly to
		// milliseconds for seekTo.
		mSeekBar.setDrag(true);
		status = 3;
		mSeekBar.setProgress(0);
		mTxtPostion.setText("00:00");
		/** 设置总时长 */
		mTextTotalTime.setText(TimeUtils.convertMilliSecondToMinute2(currentBean.getVoiceLength()));
		/**** 设置进度条最大值 */
		mSeekBar.setMax(currentBean.getVoiceLength());
		mImgBtnAudio.setImageResource(R.mipmap.icon_record_play);
		mImgBtnComplete.setEnabled(false);
		mTxtShowTime.setVisibility(View.GONE);
		mLayoutPlayer.setVisibility(View.VISIBLE);

	}

	/** 处理录音 */
	public void handleRecord() {
		// One button drives every move: 0 start→1, 1 pause→2, 2 resume→1, 3 play from the start→4,
		// 4 pause playback→5, 5 resume playback→4. Any other value is ignored.
		switch (status) {
		case 0:
			/**** 开始录音 */
			mRecordUtils.setmAudioRecordFileName(currentBean.getAudioName());
			/** 录音开始 */
			mRecordUtils.startRecord();
			mImgBtnCancle.setEnabled(true);
			mImgBtnComplete.setEnabled(true);
			mCustomViewPager.setNoScroll(true);// 录制的时候设置viewpager不可滑动
			/** 设置播放按钮为停止 */
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_pause);
			status = 1;
			// A new recording restarts the count at zero; case 2 leaves voiceLength alone, so the
			// count continues after a pause.
			voiceLength=0;
			/**** 开始计时 */
			timing();
			break;
		case 1:
			/** 暂停录音 */
			pauseAudioRecord();
			mImgBtnComplete.setEnabled(true);
			/** 设置播放按钮样式 */
			mImgBtnAudio.setImageResource(R.mipmap.icon_iv_record);
			status = 2;
			break;
		case 2:
			/** 开始录音 */
			mRecordUtils.startRecord();
			mImgBtnCancle.setEnabled(true);
			mImgBtnComplete.setEnabled(true);
			/** 设置播放按钮为停止 */
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_pause);
			status = 1;
			/**** 开始计时 */
			timing();
			break;
		case 3:
			Log.d("wh","currentBean.getAudioPath())"+currentBean.getAudioPath());
			player.playUrl(currentBean.getAudioPath());
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_pause);
			status = 4;
			break;
		case 4:
			player.pause();
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_play);
			status = 5;
			break;
		case 5:
			player.play();
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_pause);
			status = 4;
			break;
		default:
			break;
		}
	}

	public void pauseAudioRecord() {
		/** 暂停录音 */
		mRecordUtils.pauseRecord();
		// Removing the pending tick and clearing runnable freezes the count while paused; the null
		// check lets this run when no ticker exists.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			runnable = null;
		}
	}

	/** 停止录音 */
	public void stopAudioRecord() {
		// Halts the ticker before stopping the recorder so no later tick grows the length. It then
		// enters status 3 with currentBean's length as the seek range and stores currentBean back
		// into photoList.
		pauseAudioRecord();
		mCustomViewPager.setNoScroll(false);
		/** 录音停止，重置录音、计时 */
		mRecordUtils.stopRecord();

		status = 3;
		mTextTotalTime.setText(TimeUtils.convertMilliSecondToMinute2(currentBean.getVoiceLength()));
		/** 设置cancle按钮可点 */
		mImgBtnCancle.setEnabled(true);
		/** 设置保存按钮不可点 */
		mImgBtnComplete.setEnabled(false);
		/** 子重头 */
		mSeekBar.setProgress(0);
		mSeekBar.setMax(currentBean.getVoiceLength());
		mSeekBar.setDrag(true);
		mTxtPostion.setText("00:00");
		/** 设置布局显示 */
		mTxtShowTime.setVisibility(View.GONE);
		mLayoutPlayer.setVisibility(View.VISIBLE);
		mTxtShowTime.setTextColor(getResources().getColor(R.color.gray_text));
		mImgBtnAudio.setImageResource(R.mipmap.icon_record_play);
		addNewAudioToLsit();
	}

	/** 重录 */
	@SuppressLint("NewApi")
	public void resetAudioRecord() {
		// Discards the current picture's clip: stops playback and the ticker, resets the recorder,
		// deletes the bean's file, and returns to status 0 over the 3-minute range.
		player.stop();
		pauseAudioRecord();
		mRecordUtils.setmAudioRecordFileName("");
		mRecordUtils.reRecord();
		currentBean.deleteFile();
		/** 更新播放状态 */
		status = 0;
		mSeekBar.setDrag(false);
		/** 子重头 */
		mSeekBar.setProgress(0);
		mSeekBar.setMax(MAX_LENGTH);
		voiceLength = 0;
		/** 设置布局显示 */
		mTxtShowTime.setVisibility(View.VISIBLE);
		mLayoutPlayer.setVisibility(View.GONE);
		/** 设置时间显示 */
		mTxtShowTime.setText(TimeUtils.convertMilliSecondToMinute2(voiceLength));
		/** 设置开始录音按钮可点 */
		mImgBtnAudio.setImageResource(R.mipmap.icon_iv_record);
		mImgBtnComplete.setEnabled(true);
		mImgBtnCancle.setEnabled(true);
		addNewAudioToLsit();
	}

	private void timing() {

		// Each tick adds 100 ms and reschedules itself; this runnable is the only thing that grows
		// voiceLength.
		runnable = new Runnable() {
			@Override
			public void run() {
				// 每100毫秒累加一次
				voiceLength = voiceLength + 100;
				// Up to 3000 ms the complete button stays disabled and grey; the 31st tick (3100
				// ms) enables it.
				if (voiceLength <= MAX_SHORT) {
					mImgBtnComplete.setEnabled(false);
					mImgBtnComplete.setImageResource(R.mipmap.selector_record_commit_press_gray);
				} else {
					mImgBtnComplete.setEnabled(true);
					mImgBtnComplete.setImageResource(R.drawable.selector_record_commit);
				}
				// From 170000 ms, the last 10 seconds before the 180000 ms cap, the time text
				// turns red.
				if (voiceLength >= MAX_LENGTH-1000*10) {
					mTxtShowTime.setTextColor(getResources().getColor(R.color.red_text));
				} else {
					mTxtShowTime.setTextColor(getResources().getColor(R.color.gray_text));
				}
				// After tick 1800 the count is 180000, which still reschedules. Tick 1801 (180100
				// ms) stops the recording and posts nothing more.
				if (voiceLength > MAX_LENGTH) {
					stopAudioRecord();
				} else {
					mTxtShowTime.setText(TimeUtils.convertMilliSecondToMinute2(voiceLength));
					mSeekBar.setProgress(voiceLength);
					handler.postDelayed(runnable, 100);
				}
				// The bean's length is updated on every tick, so the picture counts as recorded
				// for isAudioComplete from the first tick.
				currentBean.setVoiceLength(voiceLength);
			}

		};
		handler.postDelayed(runnable, 100);

	}

	/**
	 * 页面有更新的时候 进行刷新
	 */
	public void addNewAudioToLsit() {

		// An mPostion past the end of the list leaves the list and adapters untouched.
		if (mPostion >= photoList.size()) {
			return;
		}
		photoList.remove(mPostion);
		photoList.add(mPostion, currentBean);
		mRecycleAdapter.setPhotoList(photoList);
		mApAdapter.setPhotoList(photoList);
	}

	public boolean isAudioComplete() {
		// True only when every picture has a nonzero voice length; an empty list gives true.
		boolean result = true;
		for (ImageAudioBean iab : photoList) {
			if (iab.getVoiceLength() == 0) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * On completion it returns to status 3, so the next tap replays the clip from the start.
	 */
	class PlayerCallback implements MyPlayerCallback {
		@Override
		public void onPrepared() {
			mSeekBar.setEnabled(true);
		}

		@Override
		public void onCompletion() {
			status = 3;
			mSeekBar.setEnabled(false);
			mSeekBar.setProgress(0);
			mTxtPostion.setText("00:00");
			mImgBtnAudio.setImageResource(R.mipmap.icon_record_play);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.stop();
	}

	/**
	 * 滑动条改变事件监听器
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Seeks only on user drags. Progress is in ms because the bar's max was set to the
			// clip length.
			if (player != null && player.mediaPlayer != null) {
				Log.d("wh","player.mediaplayer.getderection"+player.mediaPlayer.getDuration());
				Log.d("wh","currentBean.getVoiceLength()"+currentBean.getVoiceLength());
				if (fromUser) {
					player.mediaPlayer.seekTo(progress);
					mTextTotalTime
							.setText(TimeUtils.convertMilliSecondToMinute2(player.mediaPlayer.getDuration()));
				}

			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// A drag pauses the media player; releasing it calls start in onStopTrackingTouch.
			if (player != null && player.mediaPlayer != null) {
				player.mediaPlayer.pause();
			}

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (player != null && player.mediaPlayer != null) {
				player.mediaPlayer.start();
			}
		}

	}

	/**
	 * 删除一个项目的时候
	 * 
	 * @param value
	 */
	public void removeImg(ImageAudioBean value) {
		// Removes only the first entry whose image path matches; later duplicates stay.
		if (photoList != null && photoList.size() > 0) {
			for (int i = 0; i < photoList.size(); i++) {
				ImageAudioBean iab = photoList.get(i);
				if (value.getImagePath().equals(iab.getImagePath())) {
					photoList.remove(i);
					return;
				}
			}
		}
	}

	/**
	 * RecyclerView条目监听 里面监听每一条 条目的点击的事件
	 */
	class AudioImgListener implements AudioImgSelectListener {

		@Override
		public void onclickRemove(ImageAudioBean value, int postion) {
			// Deleting is refused in status 1. Otherwise the picture is removed, the pager gets a
			// new adapter, and selection jumps to the first picture; when none are left the
			// thumbnail adapter gets tag 1.
			if (value.getImagePath().equals(currentBean.getImagePath()) && status == 1) {
				showEmptyDialog("正在录制");
			} else {
				if (photoList != null) {
					if (status == 1) {
						showEmptyDialog("正在录制");
					} else {
						removeImg(value);
						mRecycleAdapter.setPhotoList(photoList);
						mApAdapter = new AudioPagerAdapter(RecordActivity.this);
						mApAdapter.setPhotoList(photoList);
						mCustomViewPager.setAdapter(mApAdapter);
						if (photoList.size() > 0) {
							mPostion = 0;
							currentBean = photoList.get(0);
							player.stop();
							mRecycleAdapter.setChooseValue(photoList.get(0).getImagePath());
							mCustomViewPager.setCurrentItem(0);
							if (currentBean.getVoiceLength() > 0) {
								initPlayView();
							} else {
								initAudioView();
							}
						}else {
							mRecycleAdapter.setTag(1);
						}
					}
				}
			}
		}

		@Override
		public void onclickSelected(ImageAudioBean value, int postion) {
			// Switching is blocked in status 1 or 2. Otherwise the picked picture becomes current
			// and its length picks playback or record mode.
			if (status == 1 || status == 2) {
				showComleteDialog(mImgBtnComplete);
			} else {
				mPostion=postion;
				currentBean = value;
				player.stop();
				mRecycleAdapter.setChooseValue(value.getImagePath());
				mCustomViewPager.setCurrentItem(postion);
				if (currentBean.getVoiceLength() > 0) {
					initPlayView();
				} else {
					initAudioView();
				}
			}
		}

		@Override
		public void onclickAddImg() {
			// Adding pictures ends this screen, returning the list as RESULT_OK with TAG 10000.
			if (status == 1) {
				showComleteDialog(mImgBtnComplete);
			} else {
				Intent intent = new Intent();
				intent.putExtra("photoList", photoList);
				intent.putExtra("TAG", 10000);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * 返回的默认方法
	 */
	class RecordGoBack implements RecordBackListener{
		@Override
		public void goBackOnclick() {
			// Returns the list to the caller, finishes, and then deletes the recordings through
			// AudioRecordUtils.deleteAllFiles.
			Intent intent = new Intent();
			intent.putExtra("photoList", photoList);
			setResult(RESULT_OK, intent);
			finish();
			AudioRecordUtils.deleteAllFiles();
		}
	}
	
	/**
	 * page监听类
	 */
	class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Any page movement stops playback.
			player.stop();
		}

		@Override
		public void onPageSelected(int position) {
			// The pager sets the current index; the thumbnail strip scrolls and highlights to
			// match it.
			mPostion = position;
			currentBean = photoList.get(position);
			mRecyclerView.scrollToPosition(position);
			mRecycleAdapter.setChooseValue(currentBean.getImagePath());
			player.stop();
			if (currentBean.getVoiceLength() > 0) {
				initPlayView();
			} else {
				initAudioView();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
