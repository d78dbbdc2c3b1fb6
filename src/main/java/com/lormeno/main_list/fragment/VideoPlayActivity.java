/*
 * Runs a course video screen. It fetches the course detail for the id passed in the launch bundle,
 * shows its title, publisher, time and description, plays the chosen lesson in a MainVideoFragment
 * placed in the video frame, and pages in comments below. Playback is driven from three places:
 * the play button, taps on items of the class list fragment (onIndexChanged), and callbacks from
 * the video fragment, whose completion moves on to the next lesson. Each change of lesson pauses
 * the PlayTracker timer, submits the pending record, swaps in a fresh fragment and starts the new
 * lesson, while flags such as hasPlayed, playbackEnded and trackingActive keep that sequence in
 * step. Orientation changes resize the video area, hide the info panel and title bar, and toggle
 * full-screen window flags. On stop the current progress is saved per course, or cleared once the
 * last lesson has ended.
 */
package com.lormeno.main_list.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareDialog;

import com.lormeno.BaseVideoFragment;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentListBean;
import com.lormeno.fragment.ClassDataListFragment;
import com.lormeno.fragment.ClassListFragment;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;
import com.lormeno.net.NetUtil;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.view.ExpandTextView;
import com.lormeno.view.customview.MyListView;
import com.lormeno.view.dialog.ConfirmDialog;

import java.util.List;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.VideoListAdapter;
import unnamed.CommentListAdapter;
import unnamed.TutorAdapter;
import unnamed.IndexListener;
import unnamed.VideoDetailCallbackForwarder;
import unnamed.VideoDetailLoadCallback;
import unnamed.VideoSureRunnable;
import unnamed.VideoCancelRunnable;
import unnamed.VideoHideRunnable;
import unnamed.NoOpRunnable;
import unnamed.CommentCountCallback;
import unnamed.VideoRefreshRunnable;
import unnamed.CommentDialogClickListener;
import unnamed.VideoDetailRetrofitCallback;
import unnamed.UpdatePrefs;
import unnamed.ToastUtils;
import unnamed.PlayTracker;

/**
 * 播放视频的界面
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener,
        BaseVideoFragment.PlaybackListener, IndexListener {

    /**
     * Public so code holding the activity can show or hide it; it is hidden while a lesson runs
     * and shown when playback stops.
     */
    public ImageButton playButton;

    private ImageButton actionButton;

    private TextView titleView;

    private TextView publisherView;

    private TextView timeView;

    private ExpandTextView descriptionView;

    private MyListView relatedListView;

    /**
     * Shown by the related list whenever relatedAdapter has no rows.
     */
    private View emptyView;

    // 当前视频类
    public VideoDetailBean.Video currentVideo;

    // 视频主要Fragment
    private MainVideoFragment mainVideoFragment;

    /**
     * Taken from getSupportFragmentManager in init; it must be set before showMainVideoFragment
     * runs, since that method begins its transaction on it.
     */
    private FragmentManager fragmentManager;

    // 播放器之外的资源控件
    private View videoContainer;
    private View infoPanel;
    private View topBar;

    // 视频播放控制
    private boolean hasPlayed; // 是否已播放过
    /**
     * Set true in playNextVideo and back to false in onVideoStarted; while true, the play button
     * resumes through togglePlay instead of loading a lesson.
     */
    private boolean playbackEnded; // 是否播放结束
    /**
     * Set by startTracking and cleared only by submitPlayRecord; stopTracking pauses the timer but
     * leaves this true, so a later submit still sends the record.
     */
    private boolean trackingActive; // 是否正在计时
    /**
     * Set true by onIndexChanged and cleared by onVideoStarted; while true, onVideoPaused leaves
     * the play button hidden.
     */
    private boolean playStarted; // 是否由列表点击开始播放
    /**
     * Updated on each configuration change, where any orientation other than landscape counts as
     * portrait; back press and toggleOrientation branch on it.
     */
    private boolean portrait = true; // 视频是横屏还是竖屏
    /**
     * Index into detailData's video list; hasNextVideo compares it with that list's size.
     */
    private int videoIndex = 0; // 视频位置
    private String videoTitle;
    private String shareUrl;
    private String videoId; // 由上一个界面传过来的

    // 视频详情
    private VideoDetailBean.Data detailData;

    private TutorAdapter relatedAdapter;

    private ClassListFragment classListFragment;

    private ClassDataListFragment classDataFragment;

    /**
     * Start offset passed to the fragment's load; it is zeroed right after each start, so a later
     * lesson begins at zero unless it is set again through setPositionSeconds.
     */
    private int positionSeconds = 0; // 视频播放时间

    /**
     * Only when this is true do the retry button and onNetworkDisconnected call loadVideoDetail
     * again.
     */
    private boolean loadFailed; // 视频详情加载失败，允许重新加载
    /**
     * Comment page to request next; it starts at 1 and restartFromFirstPage resets it to 1.
     */
    private int pageNumber = 1;

    /**
     * These static accessors let code holding a reference to the activity read and write its
     * private state; each setter returns the value it stored.
     */
    public static int setVideoIndex(VideoPlayActivity activity, int index) {
        activity.videoIndex = index;
        return index;
    }

    public static VideoDetailBean.Data getDetailData(VideoPlayActivity activity) {
        return activity.detailData;
    }

    public static VideoDetailBean.Data setDetailData(VideoPlayActivity activity, VideoDetailBean.Data data) {
        activity.detailData = data;
        return data;
    }

    public static String setVideoTitle(VideoPlayActivity activity, String title) {
        activity.videoTitle = title;
        return title;
    }

    public static void updateTitle(VideoPlayActivity activity, int icon, String title, String rightText) {
        activity.initTitle(R.mipmap.back_white, title, rightText);
    }

    /**
     * 显示评论数
     */
    public static void showCommentCount(VideoPlayActivity activity, CommentListBean.Data data) {
        // Looks the view up on each call and does nothing if the current layout lacks it; an empty
        // rows string is shown as "0".
        TextView view = (TextView) activity.findViewById(R.id.detailBottomMenuFragment_commentTotalNum_textView);
        if (view != null) {
            if (TextUtils.isEmpty(data.getRows())) {
                view.setText("0");
            } else {
                view.setText(data.getRows());
            }
        }
    }

    /**
     * 显示评论列表
     */
    public static void showComments(VideoPlayActivity activity, CommentListBean bean) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.commentListLay);
        if (bean != null && bean.getData() != null && bean.getData().getRecords() != null
                && bean.getData().getRecords().size() > 0) {
            // 第一页时清空已有评论
            if (bean.getData().getCurr_page() <= 1) {
                layout.removeAllViews();
            }
            // The adapter only builds row views: each record's view comes from getView and is
            // added straight into the LinearLayout, so the comments do not scroll as a separate
            // list. Its dismissListener is a VideoRefreshRunnable bound to this activity.
            CommentListAdapter adapter = new CommentListAdapter(activity);
            adapter.dismissListener = new VideoRefreshRunnable(activity);
            if (bean != null) {
                adapter.records.clear();
                adapter.records.addAll(bean.getData().getRecords());
                adapter.notifyDataSetChanged();
            }
            List<CommentListBean.Record> records = bean.getData().getRecords();
            for (int i = 0; i < records.size(); i++) {
                layout.addView(adapter.getView(i, null, layout));
            }
        } else if (layout.getChildCount() <= 1) {
            layout.addView(LayoutInflater.from(activity).inflate(R.layout.comment_list_empty_footer, layout, false));
        }
    }

    public static boolean setLoadFailed(VideoPlayActivity activity, boolean failed) {
        activity.loadFailed = failed;
        return failed;
    }

    public static int setPositionSeconds(VideoPlayActivity activity, int seconds) {
        activity.positionSeconds = seconds;
        return seconds;
    }

    public static String getVideoTitle(VideoPlayActivity activity) {
        return activity.videoTitle;
    }

    public static String setShareUrl(VideoPlayActivity activity, String url) {
        activity.shareUrl = url;
        return url;
    }

    /**
     * 显示视频详情信息
     */
    public static void showDetail(VideoPlayActivity activity) {
        // Requires detailData to be set. A non-empty description is shown after the str_video_q
        // string prefix; an empty one hides the view.
        activity.titleView.setText(activity.detailData.getName());
        activity.publisherView.setText(activity.detailData.getPublisher());
        activity.timeView.setText(activity.detailData.getPtime());
        if (!TextUtils.isEmpty(activity.detailData.getDescription())) {
            activity.descriptionView.setVisibility(View.VISIBLE);
            activity.descriptionView.setText(activity.getString(R.string.str_video_q) + activity.detailData.getDescription());
        } else {
            activity.descriptionView.setVisibility(View.GONE);
        }
    }

    public static void logEvent(VideoPlayActivity activity, String event) {
        Analytics.trackEvent(activity, event);
    }

    public static TutorAdapter getRelatedAdapter(VideoPlayActivity activity) {
        return activity.relatedAdapter;
    }

    public static ClassDataListFragment getClassDataFragment(VideoPlayActivity activity) {
        return activity.classDataFragment;
    }

    public static ClassListFragment getClassListFragment(VideoPlayActivity activity) {
        return activity.classListFragment;
    }

    public static void startPlaybackFor(VideoPlayActivity activity) {
        activity.startPlayback();
    }

    public static MainVideoFragment getMainVideoFragment(VideoPlayActivity activity) {
        return activity.mainVideoFragment;
    }

    public static int getPageNumber(VideoPlayActivity activity) {
        return activity.pageNumber;
    }

    /**
     * Post-increment: it returns the page before the increment, so it yields 1 while the field
     * becomes 2.
     */
    public static int incrementPageNumber(VideoPlayActivity activity) {
        return activity.pageNumber++;
    }

    public static void requestPlayListFor(VideoPlayActivity activity) {
        activity.requestPlayList();
    }

    public static void restartFromFirstPageFor(VideoPlayActivity activity) {
        activity.restartFromFirstPage();
    }

    public static String getVideoId(VideoPlayActivity activity) {
        return activity.videoId;
    }

    /**
     * 获取视频信息 ,并加载播放
     */
    private void loadVideoDetail() {
        // Shows a loading dialog, then queues the detail request for videoId. The reply passes
        // through VideoDetailRetrofitCallback, the forwarder, and then VideoDetailLoadCallback,
        // which was built on this activity. The call is also registered with ApiCalls under this
        // activity's tag.
        showLoadingDialog("");
        String id = this.videoId;
        VideoDetailLoadCallback loadCallback = new VideoDetailLoadCallback(this);
        VideoDetailCallbackForwarder forwarder = new VideoDetailCallbackForwarder(loadCallback);
        Call<VideoDetailBean> videoDetail = RetrofitUtils.createAPI(MainListApiService.class).getVideoDetail(id);
        videoDetail.enqueue(new VideoDetailRetrofitCallback(forwarder));
        ApiCalls.trackCall(getUniqueTag(), videoDetail);
    }

    /**
     * 开始播放视频
     */
    private void startPlayback() {
        // Needs currentVideo, detailData, classListFragment and mainVideoFragment to be set. It
        // loads the lesson from its getCcid, getCcuserid and getCcapikey values starting at
        // positionSeconds, then zeroes that offset.
        mainVideoFragment.load(currentVideo.getCcid(), currentVideo.getCcuserid(), currentVideo.getCcapikey(), currentVideo.getName(), positionSeconds);
        hasPlayed = true;
        positionSeconds = 0;
        // 更新列表中的播放状态
        if (classListFragment.adapter != null) {
            VideoListAdapter adapter = classListFragment.adapter;
            if (adapter.videos != null) {
                for (VideoDetailBean.Video video : adapter.videos) {
                    video.setPlaying(false);
                }
            }
        }
        currentVideo.setPlaying(true);
        if (classListFragment.adapter != null) {
            classListFragment.adapter.notifyDataSetChanged();
        }
        // Gives PlayTracker the course id and lesson id before its timer is resumed.
        PlayTracker.getInstance();
        PlayTracker.setVideoIds(detailData.getId(), currentVideo.getId());
        startTracking();
    }

    /**
     * 刷新列表
     */
    private void requestPlayList() {
        // Requests comments for videoId at the current pageNumber; a CommentCountCallback built on
        // this activity receives the result.
        ApiCalls.fetchComments(this, videoId, String.valueOf(pageNumber), new CommentCountCallback(this));
    }

    /**
     * 重头开始
     */
    private void restartFromFirstPage() {
        pageNumber = 1;
        requestPlayList();
    }

    /**
     * 是否还有下一个视频
     */
    private boolean hasNextVideo() {
        // True only when another entry follows videoIndex. With three videos, index 1 gives 1 < 2,
        // so true; index 2 gives false. A missing detail or list also gives false.
        return detailData != null && detailData.getVideo_list() != null &&
                videoIndex < detailData.getVideo_list().size() - 1;
    }

    /**
     * 开启计时 用于记录
     */
    private void startTracking() {
        PlayTracker.getInstance();
        PlayTracker.resumeTimer();
        trackingActive = true;
    }

    /**
     * 关闭计时
     */
    private void stopTracking() {
        // Only pauses the timer; trackingActive stays true so that submitPlayRecord still ends the
        // session.
        if (trackingActive) {
            PlayTracker.getInstance();
            PlayTracker.pauseTimer();
        }
    }

    /**
     * 提交记录
     */
    private void submitPlayRecord() {
        // Does nothing unless a session was started. The fragment's playRecord char array is
        // copied into a string for setPlaySource, then the session is ended and the flag cleared,
        // so the same session is not ended twice.
        if (trackingActive) {
            PlayTracker.getInstance();
            BaseVideoFragment fragment = this.mainVideoFragment;
            StringBuilder builder = new StringBuilder();
            char[] record = fragment.playRecord;
            for (char c : record) {
                builder.append(c);
            }
            PlayTracker.setPlaySource(builder.toString());
            PlayTracker.getInstance();
            PlayTracker.endSession(true);
            trackingActive = false;
        }
    }

    /**
     * 非WIFI网络时的提示
     */
    private void showNetworkDialog() {
        // The confirm action runs VideoHideRunnable; cancel runs a NoOpRunnable.
        showConfirmDialog(new VideoHideRunnable(this), new NoOpRunnable(this));
    }

    /**
     * 网络提示对话框
     */
    private void showConfirmDialog(Runnable confirmAction, Runnable cancelAction) {
        new ConfirmDialog().show4(this, getSupportFragmentManager(), getClass().getName(),
                getString(R.string.video_in_net), null,
                getString(R.string.continue_play), confirmAction, cancelAction);
    }

    /**
     * 显示主视频
     */
    private void showMainVideoFragment() {
        // Each call creates a new fragment that replaces whatever is in data_detail_frame. The
        // listener is set before the commit so callbacks reach this activity, and
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved.
        mainVideoFragment = new MainVideoFragment();
        mainVideoFragment.setPlaybackListener(this);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(R.id.data_detail_frame, mainVideoFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected final void getBundleExtras(Bundle param) {
        if (param != null) {
            // videoId stays null if the bundle is missing or lacks VIDEO_ID_KEY.
            videoId = param.getString("VIDEO_ID_KEY");
        }
    }

    @Override
    protected final void init() {
        initTitle(R.mipmap.back_white, videoTitle, "分享");
        findViewById(R.id.rl_header);
        videoContainer = findViewById(R.id.video_layout);
        infoPanel = findViewById(R.id.linearInfo);
        playButton = (ImageButton) findViewById(R.id.ib_play_video); // 播放按钮
        playButton.setOnClickListener(this);
        actionButton = (ImageButton) findViewById(R.id.videoplayactivity_ib_back);
        actionButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_class_title);
        publisherView = (TextView) findViewById(R.id.tv_class_name);
        timeView = (TextView) findViewById(R.id.tv_class_count);
        descriptionView = (ExpandTextView) findViewById(R.id.tv_class_desc);
        descriptionView.setTextSize(14);
        descriptionView.setHasActionLabel(true);
        descriptionView.setActionColor(0xFFF15857);
        descriptionView.setActionGravity(Gravity.LEFT);
        descriptionView.setHideIcon(true);

        relatedListView = (MyListView) findViewById(R.id.lv_all_classes);
        emptyView = findViewById(R.id.ll_empty);
        relatedAdapter = new TutorAdapter(this);
        relatedListView.setEmptyView(emptyView);
        relatedListView.setAdapter(relatedAdapter);

        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);

        topBar = findViewById(R.id.common_title); // 顶部导航
        // Must come before showMainVideoFragment, which uses this manager.
        this.fragmentManager = getSupportFragmentManager();
        showMainVideoFragment();
        classListFragment = (ClassListFragment) getSupportFragmentManager().findFragmentById(R.id.class_list_fragment);
        // Routes lesson taps in the class list to onIndexChanged; the fragment and its adapter
        // must already exist in the inflated layout.
        classListFragment.adapter.itemClickListener = this; // 设置视频被点击时的监听器
        classDataFragment = (ClassDataListFragment) getSupportFragmentManager().findFragmentById(R.id.class_data_list_fragment);
        // The detail request and the first comment page are started together once every view and
        // fragment is in place.
        loadVideoDetail();
        restartFromFirstPage();
        findViewById(R.id.publicCommentImg).setOnClickListener(new CommentDialogClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 233 reloads comments from page 1.
        if (requestCode == 233 && resultCode == RESULT_OK) {
            restartFromFirstPage();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key rotates to portrait instead of leaving the screen.
        if (portrait) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: // 头部返回
                this.onBackPressed();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded detail; until it arrives, the tap is ignored.
                if (detailData == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(this);
                // The course name serves as both share title and text, with shareUrl as the link.
                shareDialog.setShareInfos(detailData.getName(), detailData.getName(), "", shareUrl);
                shareDialog.show();
                Analytics.trackEvent(this, "course_share");
                break;
            case R.id.ib_play_video: // 播放视频的按钮 ,在播放结束时显示，当再次播发时 应该隐藏
                Analytics.trackEvent(this, "video_playCount_click");
                // After a lesson has ended, the button restarts it through togglePlay. Otherwise a
                // network is required. The first play on a non-Wi-Fi network asks for confirmation
                // with VideoSureRunnable and VideoCancelRunnable, while a later play on non-Wi-Fi
                // uses showNetworkDialog.
                if (playbackEnded) {
                    mainVideoFragment.togglePlay();
                    playButton.setVisibility(View.GONE);
                } else {
                    if (!NetUtil.checkNet(this)) {
                        ToastUtils.showTextToast(this, getString(R.string.load_failed_retry));
                        return;
                    }
                    if (!hasPlayed) {
                        if (isWifiConnected(this)) { // 如果是wifi 直接播放
                            startPlayback();
                            playButton.setVisibility(View.GONE);
                        } else {
                            playButton.setVisibility(View.VISIBLE);
                            showConfirmDialog(new VideoSureRunnable(this), new VideoCancelRunnable(this));//显示不为wifi时的操作
                        }
                    } else { // 播发过
                        if (!isWifiConnected(this)) {
                            showNetworkDialog();
                        } else {
                            playButton.setVisibility(View.GONE);
                            // Resumes the existing fragment rather than loading the lesson again.
                            mainVideoFragment.setPlayWhenReady(true);
                            mainVideoFragment.onResume();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns false when there is no active network or when the active type is anything other than
     * Wi-Fi.
     */
    private static boolean isWifiConnected(Context c) {
        ConnectivityManager mConnectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        info = mConnectivity.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置屏幕全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape counts as portrait, yet the layout branches below
        // react only to the two explicit values.
        this.portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE; //是否为竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            // 按屏幕宽度定制16：9
            int height = (int) (com.bokecc.sdk.mobile.drm.a.getScreenPixelWidth() / 16.0F * 9.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            videoContainer.setLayoutParams(params);
            infoPanel.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);
            infoPanel.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
        }
        // Window flags follow portrait: landscape adds full screen and no-limits layout, and
        // portrait removes both.
        boolean landscape = portrait ? false : true;
        if (landscape) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 重试加载触发
     */
    @Override
    protected final void onLoadFailRetryClicked() {
        super.onLoadFailRetryClicked();
        // A retry reloads the detail only when the previous load failed.
        if (loadFailed) {
            loadVideoDetail();
            return;
        }

    }

    @Override
    protected final void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        // Moving to a non-Wi-Fi network while a lesson plays pauses it, shows the play button and
        // asks whether to continue.
        if (type != ConnectivityManager.TYPE_WIFI && mainVideoFragment != null
                && mainVideoFragment.isPlaying()) {
            mainVideoFragment.onPause();
            playButton.setVisibility(View.VISIBLE);
            showNetworkDialog();
        }
    }

    /**
     * 重新加载
     */
    @Override
    protected final void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        // Reloads the detail only when the last load failed.
        if (loadFailed) {
            loadVideoDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view and the page resume to Analytics each time the screen returns.
        Analytics.trackPageView("video_pageView");
        Analytics.resumePage(this);
    }

    /**
     * 停止记录，上传
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The timer is paused before the record is submitted, so the session ends at the stop.
        stopTracking();
        submitPlayRecord();
        if (detailData != null) {
            // Progress is kept unless the final lesson has ended. With three lessons, index 2 with
            // playbackEnded true clears the saved entry, while index 0 saves that lesson's getCcid
            // value and the fragment position. The video list must be present whenever detailData
            // is set.
            if (hasNextVideo() || !playbackEnded) { // 还有下一个视频，或尚未播放到结尾，保存当前视频进度
                VideoDetailBean.Video video = (VideoDetailBean.Video) detailData.getVideo_list().get(videoIndex);
                UpdatePrefs.saveVideoPath(detailData.getId(),
                        video.getCcid(), mainVideoFragment.getPosition() + "");
            } else {
                UpdatePrefs.saveVideoPath(detailData.getId(), null, null);
            }
        }
    }

    @Override
    public final void onVideoStarted() {
        // A start clears both the list-tap and the ended flags and resumes timing.
        playStarted = false;
        playButton.setVisibility(View.GONE);
        playbackEnded = false;
        startTracking();
    }

    @Override
    public final void onVideoPaused() {
        // While a list tap has set playStarted, the play button stays hidden. In every case the
        // fragment is paused, told not to play when ready, and timing is paused.
        if (!playStarted) {
            playButton.setVisibility(View.VISIBLE);
        }
        mainVideoFragment.pause(); // 暂停视频
        mainVideoFragment.setPlayWhenReady(false);
        stopTracking();
    }

    @Override
    public final void playNextVideo() { //播放下个视频
        // With a lesson left, the current session is closed, videoIndex moves one forward and the
        // next lesson starts in a fresh fragment. On the last lesson, only the button is shown and
        // the session closed. playbackEnded is set true afterwards in both cases.
        if (hasNextVideo()) {
            stopTracking();
            submitPlayRecord();
            videoIndex++;
            currentVideo = (VideoDetailBean.Video) detailData.getVideo_list().get(videoIndex);
            showMainVideoFragment();
            startPlayback();
        } else { //最后一个视频
            playButton.setVisibility(View.VISIBLE);
            stopTracking();
            submitPlayRecord();
        }
        playbackEnded = true;
    }

    /**
     * 手动改变方向
     */
    @Override
    public final void toggleOrientation() {
        // Requests the opposite orientation; onConfigurationChanged then updates the layout and
        // portrait.
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 重播当前视频
     */
    @Override
    public final void onReplay() {
        // Restarts through startPlay on the existing fragment, without creating a new one.
        playButton.setVisibility(View.GONE);
        mainVideoFragment.startPlay();
    }

    /**
     * 播放结束
     */
    @Override
    public final void onCompletion() {
        // Completion is handled exactly like a request for the next lesson.
        playNextVideo();
    }

    /**
     * class item 点击
     */
    @Override
    public final void onIndexChanged(int position) {
        Analytics.trackEvent(this, "video_subCoursePlay_click");
        // Without a network, only a toast appears and the current lesson is left as it is.
        if (!NetUtil.checkNet(this)) {
            ToastUtils.showTextToast(this, getString(R.string.check_network));
        } else {
            stopTracking();
            submitPlayRecord();
            // Tapping the lesson already selected keeps positionSeconds, so it reloads at that
            // offset; a different lesson starts from zero.
            if (position != videoIndex) {
                positionSeconds = 0;
            }
            videoIndex = position;
            // detailData must be loaded and position must lie within its video list.
            currentVideo = (VideoDetailBean.Video) detailData.getVideo_list().get(position);
            showMainVideoFragment();
            startPlayback();
            playButton.setVisibility(View.GONE);
            // Set after startPlayback, so pause callbacks arriving before onVideoStarted clears it
            // do not show the play button again.
            playStarted = true;
        }
    }

}
