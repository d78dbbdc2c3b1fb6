/*
 * Drives a screen where each photo in a list gets a voice recording: a pager and a horizontal
 * thumbnail strip pick the current item, and one button steps through recording, pausing, playing
 * back and resuming. An integer state field (0 nothing recorded, 1 recording, 2 recording paused,
 * 3 ready to play, 4 playing, 5 playback paused) decides what each click does, and states 1 and 2
 * block item switching, deletion and leaving. Recording goes through AudioRecordController, with a
 * RecordTimerTask posted on the handler for progress; playback goes through VideoPlayerController.
 * After a take is finished or discarded, the current bean is written back into photoList and both
 * adapters are refreshed. The list is handed back as the activity result on close or sent on to
 * PublishClassActivity.
 */
package com.lormeno.course_maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.view.customview.GeometricViewPager;
import com.lormeno.view.customview.MySeekBar;

import java.io.File;
import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AudioItemListener;
import unnamed.AudioRecordController;
import unnamed.VideoPlayerController;
import unnamed.CompleteDialog;
import unnamed.DebugConfig;
import unnamed.DiscardListener;
import unnamed.ExitDialog;
import unnamed.MessageDialog;
import unnamed.PhotoPagerAdapter;
import unnamed.PlayTask;
import unnamed.RecordFinishCallback;
import unnamed.RecordSession;
import unnamed.RecordTimerTask;
import unnamed.StoragePaths;
import unnamed.ThumbnailAdapter;
import unnamed.VisibilityListener;

public class RecordActivity extends BaseActivity implements View.OnClickListener, StoragePaths {
    /**
     * Static reference to the latest instance, set in init and not cleared anywhere in this class.
     */
    public static Activity instance;
    /**
     * Index in photoList of the item being edited; the pager and thumbnail callbacks keep it in
     * step with currentBean, and saveCurrentBean uses it as the slot to overwrite.
     */
    public int currentIndex = 0;
    private GeometricViewPager viewPager;
    private RecyclerView thumbnailList;
    private ThumbnailAdapter thumbnailAdapter;
    private PhotoPagerAdapter pagerAdapter;
    private TextView timeText;
    private TextView elapsedText;
    private TextView totalTimeText;
    private LinearLayout progressLayout;
    private ImageButton discardButton;
    private ImageButton completeButton;
    private ImageButton recordButton;
    private MySeekBar seekBar;
    private VideoPlayerController player;
    private ExitDialog exitDialog;
    private CompleteDialog completeDialog;
    private MessageDialog messageDialog;
    /**
     * Received through the "photoList" intent extra and edited in place: saveCurrentBean replaces
     * entries and item deletion removes them, and the same list is put into every result or
     * forward intent.
     */
    ArrayList<ImageAudioBean> photoList;
    private ImageAudioBean currentBean;
    /**
     * Written by init, onClick, finishRecording, both show*State methods and
     * PlaybackCallback.onHide; every click handler and listener reads it.
     */
    private int state = 0;
    /**
     * Static, so it is shared by all instances and reachable through the static accessors; it is
     * reset to 0 when a take starts, on discard and in showInitialState, and the complete button
     * needs it above 3000.
     */
    private static int currentProgress;
    private Handler handler = new Handler();
    /**
     * Holds the pending RecordTimerTask so pauseRecording can cancel it; startUpdating sets it and
     * pauseRecording clears it to null.
     */
    private Runnable updateTask;
    private AudioRecordController recorder = null;

    /**
     * Returns the stored value, so a caller can set and use it in one expression.
     */
    public static int setCurrentProgress(final int currentProgress) {
        RecordActivity.currentProgress = currentProgress;
        return currentProgress;
    }

    public static int getCurrentProgress() {
        return RecordActivity.currentProgress;
    }

    /**
     * These static accessors expose private fields of the given instance; within this class the
     * inner listener classes call them.
     */
    public static ImageAudioBean getCurrentBean(final RecordActivity recordActivity) {
        return recordActivity.currentBean;
    }

    public static ImageButton getCompleteButton(final RecordActivity recordActivity) {
        return recordActivity.completeButton;
    }

    public static AudioRecordController getRecorder(final RecordActivity recordActivity) {
        return recordActivity.recorder;
    }

    public static MySeekBar getSeekBar(final RecordActivity recordActivity) {
        return recordActivity.seekBar;
    }

    public static TextView getTimeText(final RecordActivity recordActivity) {
        return recordActivity.timeText;
    }

    public static Runnable getUpdateTask(final RecordActivity recordActivity) {
        return recordActivity.updateTask;
    }

    public static Handler getHandler(final RecordActivity recordActivity) {
        return recordActivity.handler;
    }

    @Override
    protected final void init() {
        RecordActivity.instance = this;
        initTitle(R.drawable.icon_iv_back_red, getString(R.string.course_maker_label_g), getString(R.string.course_maker_label_h));
        findViewById(R.id.activity_record_scrollview);
        timeText = (TextView) findViewById(R.id.layout_audio_tvtime);
        elapsedText = (TextView) findViewById(R.id.layout_tv_position);
        totalTimeText = (TextView) findViewById(R.id.layout_tv_length);
        progressLayout = (LinearLayout) findViewById(R.id.layout_audio_record);
        seekBar = (MySeekBar) findViewById(R.id.activity_record_layout_seekbar);
        viewPager = (GeometricViewPager) findViewById(R.id.activityrecord_viewpager_showimg);
        viewPager.addOnPageChangeListener(new PageListener());
        thumbnailList = (RecyclerView) findViewById(R.id.classphotoactivity_recyclerview_singleimg);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(layoutManager);
        (thumbnailAdapter = new ThumbnailAdapter(this)).itemListener = new ItemCallback();
        thumbnailList.setAdapter(thumbnailAdapter);
        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        discardButton = (ImageButton) findViewById(R.id.activity_record_cancle);
        completeButton = (ImageButton) findViewById(R.id.activity_imgbtn_complete);
        recordButton = (ImageButton) findViewById(R.id.activity_record_imgaudio);
        // The extra is required: currentBean comes from index 0, so a missing extra (null list) or
        // an empty list makes init throw before any listener is attached.
        photoList = (ArrayList<ImageAudioBean>) this.getIntent().getSerializableExtra("photoList");
        currentBean = photoList.get(0);
        thumbnailAdapter.setData(photoList);
        pagerAdapter.setData(photoList);
        thumbnailAdapter.setSelected(currentBean.getImagePath());
        // While recording, the bar and the recorder share the same 180000 cap; finishRecording and
        // showPlaybackState later switch the bar's max to the item's voice length.
        seekBar.setMax(180000);
        (recorder = new AudioRecordController()).maxDuration = 180000;
        recorder.listener = new RecordFinishCallback(this);
        seekBar.setProgress(0);
        seekBar.setMax(180000);
        seekBar.setDrag(false);
        seekBar.setOnSeekBarChangeListener(new SeekListener());
        (player = new VideoPlayerController(seekBar, elapsedText)).listener = new PlaybackCallback();
        player.release();
        // An item whose voice length is above 0 already has audio, so the screen opens in playback
        // layout (state 3); otherwise it opens in recording layout (state 0).
        if (currentBean.getVoiceLength() > 0) {
            showPlaybackState();
        } else {
            showInitialState();
        }
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        discardButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected final void getBundleExtras(final Bundle bundle) {
    }

    /**
     * Built once and reused; its DiscardCallback returns the list and deletes all audio files.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.message = getString(R.string.course_maker_label_b);
            exitDialog.listener = new DiscardCallback();
        }
        exitDialog.show();
    }

    /**
     * Stops capture without closing the session: the recording flag is cleared and the controller
     * state set to 3, so a resume click in state 2 can raise the flag again on the same session.
     * The progress task is also cancelled. Both null checks let this run when nothing was ever
     * recorded.
     */
    private void pauseRecording() {
        if (recorder != null && recorder.recorderSession != null) {
            recorder.recorderSession.recording = false;
            recorder.state = 3;
        }
        if (handler != null && updateTask != null) {
            handler.removeCallbacks(updateTask);
            updateTask = null;
        }
    }

    /**
     * Created on first use; the text is only replaced when msg is non-empty, so a null or empty
     * msg shows the dialog with whatever text it held before.
     */
    public final void showMessage(final String msg) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
        }
        messageDialog.show();
        if (!TextUtils.isEmpty(msg)) {
            messageDialog.messageText.setText(msg);
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == mIvBtnLeft) {
            Analytics.onEvent(this, "makeCourse_recPage_goBackButton_click");
            // An open take (state 1 or 2) blocks leaving; a message is shown instead of the exit
            // dialog.
            if (state == 1 || state == 2) {
                showMessage(getString(R.string.course_maker_label_c));
                return;
            }
            showExitDialog();
        } else if (view == mBtnRight) {
            Analytics.onEvent(this, "makeCourse_recPage_nextDelete_click");
            // Running playback is paused first and the state moves to 5, before either the forward
            // navigation or a message.
            if (player != null && state == 4) {
                player.pause();
                recordButton.setImageResource(R.drawable.icon_record_play);
                state = 5;
            }
            // b stays true only if no item has a voice length of 0; for an empty list the loop
            // never runs, so the forward step goes ahead with no items.
            boolean b = true;
            for (final ImageAudioBean imageAudioBean : photoList) {
                if (imageAudioBean.getVoiceLength() == 0) {
                    b = false;
                    break;
                }
            }
            if (b) {
                // Even with every item recorded, an open take has to be finished first, so the
                // complete dialog is shown next to the complete button.
                if (state == 1 || state == 2) {
                    showComleteDialog(completeButton);
                    return;
                }
                final Intent intent = new Intent(this, PublishClassActivity.class);
                intent.putExtra("photolist", photoList);
                startActivity(intent);
            } else {
                Analytics.onEvent(this, "makeCourse_recPage_RecUnCompGuide_click");
                showMessage(getString(R.string.course_maker_label_f));
            }
        } else if (view == recordButton) {
            // With no photos, the click only shows a message; otherwise the current state picks
            // the action.
            if (photoList != null && photoList.size() != 0) {
                switch (state) {
                    // Starts a new take: the output path comes from the bean's audio name, a fresh
                    // RecordSession writes to that file, the pager is locked so the item cannot
                    // change mid-take, progress resets to 0 and the timer task is posted.
                    case 0: {
                        Analytics.onEvent(this, "makeCourse_recPage_recButton_click");
                        recorder.fileName = com.bokecc.sdk.mobile.drm.c.getMP3FilePath(currentBean.getAudioName());
                        recorder.recorderSession = new RecordSession(new File(recorder.fileName));
                        recorder.recorderSession.start();
                        recorder.state = 1;
                        if (recorder.state == 1) {
                            recorder.recorderSession.recording = true;
                            recorder.state = 2;
                            // reschedule the timeout for the time left until the maximum duration
                            recorder.handler.removeCallbacks(recorder.autoStopTask);
                            recorder.handler.postDelayed(recorder.autoStopTask, recorder.maxDuration * 1000 - (int) recorder.recorderSession.elapsed);
                        }
                        discardButton.setEnabled(true);
                        completeButton.setEnabled(true);
                        viewPager.setNoScroll(true);
                        recordButton.setImageResource(R.drawable.icon_record_pause);
                        state = 1;
                        RecordActivity.setCurrentProgress(0);
                        startUpdating();
                        return;
                    }
                    // Pause keeps the session open (see pauseRecording); complete stays enabled so
                    // a partial take can be finished.
                    case 1: {
                        Analytics.onEvent(this, "makeCourse_recPage_pauseButton_click");
                        pauseRecording();
                        completeButton.setEnabled(true);
                        recordButton.setImageResource(R.drawable.icon_iv_record);
                        state = 2;
                        return;
                    }
                    // Resume reuses the open session, and currentProgress keeps its paused value
                    // instead of being reset as in case 0.
                    case 2: {
                        Analytics.onEvent(this, "makeCourse_recPage_recButton_click");
                        recorder.recorderSession.recording = true;
                        recorder.state = 2;
                        discardButton.setEnabled(true);
                        completeButton.setEnabled(true);
                        recordButton.setImageResource(R.drawable.icon_record_pause);
                        state = 1;
                        startUpdating();
                        return;
                    }
                    // Plays the saved take: the underlying player is created if absent, progress
                    // updates start, and a PlayTask built from the player and the audio path runs
                    // through AppContext.executeInBackground. With no player, nothing changes.
                    case 3: {
                        Analytics.onEvent(this, "makeCourse_recPage_playButton_click");
                        final StringBuilder sb = new StringBuilder("currentBean.getAudioPath())");
                        sb.append(currentBean.getAudioPath());
                        final String string = sb.toString();
                        boolean b = DebugConfig.enabled;
                        if (player != null) {
                            final VideoPlayerController customPlayer = player;
                            final String audioPath = currentBean.getAudioPath();
                            if (customPlayer.player == null) {
                                customPlayer.initPlayer();
                            }
                            customPlayer.startProgressUpdates();
                            AppContext.executeInBackground(new PlayTask(customPlayer, audioPath));
                            recordButton.setImageResource(R.drawable.icon_record_pause);
                            state = 4;
                            return;
                        }
                        return;
                    }
                    // Pausing playback keeps the player, so case 5 can start it again.
                    case 4: {
                        if (player != null) {
                            player.pause();
                            recordButton.setImageResource(R.drawable.icon_record_play);
                            state = 5;
                            return;
                        }
                        return;
                    }
                    // Resumes by starting the existing player directly, without a new PlayTask as
                    // case 3 uses.
                    case 5: {
                        if (player != null) {
                            final VideoPlayerController customPlayer2 = player;
                            if (customPlayer2.player == null) {
                                customPlayer2.initPlayer();
                            }
                            customPlayer2.player.start();
                            customPlayer2.startProgressUpdates();
                            recordButton.setImageResource(R.drawable.icon_record_pause);
                            state = 4;
                            return;
                        }
                        return;
                    }
                    default: {
                        return;
                    }
                }
            } else {
                showMessage(getString(R.string.course_maker_label_e));
            }
        } else if (view == discardButton) {
            Analytics.onEvent(this, "makeCourse_recPage_disRecButton_click");
            if (player != null) {
                player.release();
            }
            finishRecording();
            AudioRecordController.deleteAudioFile(currentBean.getAudioName());
            currentBean.deleteFile();
            state = 0;
            seekBar.setDrag(false);
            seekBar.setProgress(0);
            seekBar.setMax(180000);
            RecordActivity.setCurrentProgress(0);
            timeText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            timeText.setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(RecordActivity.getCurrentProgress()));
            recordButton.setImageResource(R.drawable.icon_iv_record);
            completeButton.setEnabled(true);
            discardButton.setEnabled(true);
            saveCurrentBean();
        } else if (view == completeButton) {
            Analytics.onEvent(this, "makeCourse_recPage_completeButton_click");
            // A take can only be finished once progress passes 3000: at 2500 the click does
            // nothing and recording stays as it was; at 3100 finishRecording moves the screen to
            // state 3.
            if (RecordActivity.getCurrentProgress() > 3000) {
                viewPager.setNoScroll(false);
                finishRecording();
            }
        }
    }

    /**
     * Puts currentBean back into its slot so the list and both adapters show the changed bean;
     * skipped when currentIndex is past the end of the list.
     */
    private void saveCurrentBean() {
        if (currentIndex >= photoList.size()) {
            return;
        }
        photoList.remove(currentIndex);
        photoList.add(currentIndex, currentBean);
        thumbnailAdapter.setData(photoList);
        pagerAdapter.setData(photoList);
    }

    private void startUpdating() {
        // The task is stored in updateTask before it is posted, which lets pauseRecording remove
        // it from the handler.
        handler.postDelayed(updateTask = new RecordTimerTask(this), 100L);
    }

    /**
     * Ends the current take and switches to playback layout: the seek bar range becomes the bean's
     * voice length (0 when none is stored), complete is disabled, and the bean is saved back into
     * the list. Discard also calls this before resetting to state 0.
     */
    public final void finishRecording() {
        pauseRecording();
        viewPager.setNoScroll(false);
        if (recorder != null && recorder.recorderSession != null) {
            recorder.stop();
        }
        state = 3;
        totalTimeText.setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(currentBean.getVoiceLength()));
        discardButton.setEnabled(true);
        completeButton.setEnabled(false);
        seekBar.setProgress(0);
        seekBar.setMax(currentBean.getVoiceLength());
        seekBar.setDrag(true);
        elapsedText.setText("00:00");
        timeText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        timeText.setTextColor(getResources().getColor(R.color.gray_text));
        recordButton.setImageResource(R.drawable.icon_record_play);
        saveCurrentBean();
    }

    /**
     * Places the dialog content through its right and bottom margins, measured from the anchor's
     * window position. Example: screen 1080x1920, anchor at (600, 1700) sized 120x120,
     * dip2px(60.0f) returning 120: right = 1080-600-120-120 = 240, bottom = 1920-1700-120 = 100.
     */
    public void showComleteDialog(final View view) {
        if (completeDialog == null) {
            completeDialog = new CompleteDialog(this);
        }
        completeDialog.anchorView = view;
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) completeDialog.contentView.getLayoutParams();
        completeDialog.anchorView.getLocationInWindow(completeDialog.location);
        final int n = completeDialog.location[0];
        final int n2 = completeDialog.location[1];
        final StringBuilder sb = new StringBuilder(" x==");
        sb.append(n);
        Log.d("wh", sb.toString());
        final StringBuilder sb2 = new StringBuilder(" y==");
        sb2.append(n2);
        Log.d("wh", sb2.toString());
        final int n3 = completeDialog.screenWidth - n - completeDialog.anchorView.getMeasuredWidth() - com.bokecc.sdk.mobile.drm.c.dip2px(60.0f);
        final int n4 = completeDialog.screenHeight - n2 - completeDialog.anchorView.getMeasuredHeight();
        final StringBuilder sb3 = new StringBuilder(" right==");
        sb3.append(n3);
        Log.d("wh", sb3.toString());
        final StringBuilder sb4 = new StringBuilder(" bottom==");
        sb4.append(completeDialog.screenHeight);
        Log.d("wh", sb4.toString());
        layoutParams.setMargins(0, 0, n3, n4);
        completeDialog.contentView.setLayoutParams(layoutParams);
        completeDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("makeCourse_recPage_pageView");
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("makeCourse_recPage_pageView");
        Analytics.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // Only the first back event (repeat count 0) is handled here: it shows the open-take
        // message or the exit dialog and returns false without calling super; repeated events go
        // to super.
        if (n == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            if (state == 1 || state == 2) {
                showMessage(getString(R.string.course_maker_label_c));
            } else {
                showExitDialog();
            }
            return false;
        }
        return super.onKeyDown(n, keyEvent);
    }

    /**
     * Recording layout: the large time label shows the reset progress, the seek bar is locked at
     * the 180000 cap and cannot be dragged, and complete stays disabled until a take starts.
     */
    public final void showInitialState() {
        seekBar.setDrag(false);
        seekBar.setProgress(0);
        RecordActivity.setCurrentProgress(0);
        seekBar.setMax(180000);
        state = 0;
        recordButton.setImageResource(R.drawable.icon_iv_record);
        completeButton.setEnabled(false);
        timeText.setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(RecordActivity.getCurrentProgress()));
        timeText.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Playback layout for an item that already has audio: the draggable seek bar spans the voice
     * length and the progress row replaces the large time label.
     */
    public final void showPlaybackState() {
        seekBar.setDrag(true);
        state = 3;
        seekBar.setProgress(0);
        elapsedText.setText("00:00");
        totalTimeText.setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(currentBean.getVoiceLength()));
        seekBar.setMax(currentBean.getVoiceLength());
        recordButton.setImageResource(R.drawable.icon_record_play);
        completeButton.setEnabled(false);
        timeText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        private RecordActivity activity;

        SeekListener() {
            activity = RecordActivity.this;
        }

        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
            if (activity.player != null && activity.player.player != null) {
                final StringBuilder sb = new StringBuilder("player.mediaplayer.getderection");
                sb.append(activity.player.player.getDuration());
                final String string = sb.toString();
                boolean b2 = DebugConfig.enabled;
                final StringBuilder sb2 = new StringBuilder("currentBean.getVoiceLength()");
                sb2.append(RecordActivity.getCurrentBean(activity).getVoiceLength());
                final String string2 = sb2.toString();
                boolean b3 = DebugConfig.enabled;
                if (b) {
                    activity.player.player.seekTo(n);
                }
            }
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
            // Dragging pauses the underlying player and releasing starts it; neither touches the
            // state or the button icon.
            if (activity.player != null && activity.player.player != null) {
                activity.player.player.pause();
            }
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            if (activity.player != null && activity.player.player != null) {
                activity.player.player.start();
            }
        }
    }

    final class ItemCallback implements AudioItemListener {
        private RecordActivity activity;

        ItemCallback() {
            activity = RecordActivity.this;
        }

        @Override
        public final void onClose() {
            if (activity.state == 1 || activity.state == 2) {
                activity.showComleteDialog(RecordActivity.getCompleteButton(activity));
            } else {
                final Intent intent = new Intent();
                intent.putExtra("photoList", activity.photoList);
                intent.putExtra("TAG", 10000);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }

        @Override
        public final void onItemPlay(final ImageAudioBean currentBean, final int currentIndex) {
            if (activity.state != 1 && activity.state != 2) {
                activity.currentIndex = currentIndex;
                activity.currentBean = currentBean;
                if (activity.player != null) {
                    activity.player.release();
                }
                activity.thumbnailAdapter.setSelected(currentBean.getImagePath());
                activity.viewPager.setCurrentItem(currentIndex);
                if (RecordActivity.getCurrentBean(activity).getVoiceLength() > 0) {
                    activity.showPlaybackState();
                } else {
                    activity.showInitialState();
                }
            } else {
                activity.showComleteDialog(RecordActivity.getCompleteButton(activity));
            }
        }

        @Override
        public final boolean onItemClick(final ImageAudioBean imageAudioBean, final int n) {
            if (activity.state == 1 || activity.state == 2) {
                activity.showMessage(activity.getString(R.string.course_maker_label_d));
                return false;
            }
            if (activity.state == 4) {
                activity.showMessage(activity.getString(R.string.course_maker_label_as));
                return false;
            }
            if (activity.photoList != null) {
                if (activity.state == 1) {
                    activity.showMessage(activity.getString(R.string.course_maker_label_d));
                    return false;
                }
                Analytics.onEvent(activity, "makeCourse_recPage_imageDelete_click");
                activity.photoList.get(n).deleteFile();
                final RecordActivity host = activity;
                if (host.photoList != null && host.photoList.size() > 0) {
                    for (int i = 0; i < host.photoList.size(); ++i) {
                        if (imageAudioBean.getImagePath().equals(host.photoList.get(i).getImagePath())) {
                            host.photoList.remove(i);
                            break;
                        }
                    }
                }
                activity.thumbnailAdapter.setData(activity.photoList);
                activity.pagerAdapter = new PhotoPagerAdapter(activity);
                activity.pagerAdapter.setData(activity.photoList);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                if (activity.photoList.size() > 0) {
                    activity.thumbnailAdapter.setSelected(activity.photoList.get(0).getImagePath());
                    activity.viewPager.setCurrentItem(0);
                    activity.currentIndex = 0;
                    activity.currentBean = activity.photoList.get(0);
                    if (activity.player != null) {
                        activity.player.release();
                    }
                    if (activity.currentBean.getVoiceLength() > 0) {
                        activity.showPlaybackState();
                    } else {
                        activity.showInitialState();
                    }
                } else {
                    activity.thumbnailAdapter.mode = 1;
                }
            }
            return true;
        }
    }

    final class PageListener implements ViewPager.OnPageChangeListener {
        private RecordActivity activity;

        PageListener() {
            activity = RecordActivity.this;
        }

        @Override
        public final void onPageScrollStateChanged(final int n) {
        }

        @Override
        public final void onPageScrolled(final int n, final float n2, final int n3) {
            if (activity.player != null) {
                activity.player.release();
            }
        }

        @Override
        public final void onPageSelected(final int n) {
            // Keeps currentIndex, currentBean, the thumbnail strip and the layout in step with the
            // visible page.
            activity.currentIndex = n;
            activity.currentBean = activity.photoList.get(n);
            activity.thumbnailList.scrollToPosition(n);
            activity.thumbnailAdapter.setSelected(RecordActivity.getCurrentBean(activity).getImagePath());
            if (activity.player != null) {
                activity.player.release();
            }
            if (RecordActivity.getCurrentBean(activity).getVoiceLength() > 0) {
                activity.showPlaybackState();
            } else {
                activity.showInitialState();
            }
        }
    }

    final class PlaybackCallback implements VisibilityListener {

        private RecordActivity activity;

        PlaybackCallback() {
            activity = RecordActivity.this;
        }

        @Override
        public final void onShow() {
            RecordActivity.getSeekBar(activity).setEnabled(true);
        }

        @Override
        public final void onHide() {
            activity.state = 3;
            RecordActivity.getSeekBar(activity).setEnabled(false);
            RecordActivity.getSeekBar(activity).setProgress(0);
            activity.elapsedText.setText("00:00");
            activity.recordButton.setImageResource(R.drawable.icon_record_play);
        }
    }

    final class DiscardCallback implements DiscardListener {
        private RecordActivity activity;

        DiscardCallback() {
            activity = RecordActivity.this;
        }

        @Override
        public final void onDiscard() {
            Analytics.onEvent(activity, "makeCourse_recPage_discardRecButton_click");
            final Intent intent = new Intent();
            intent.putExtra("photoList", activity.photoList);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
            RecordActivity.getRecorder(activity);
            AudioRecordController.deleteAllAudioFiles();
        }
    }
}
