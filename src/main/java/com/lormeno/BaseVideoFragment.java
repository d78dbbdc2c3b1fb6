/*
 * Plays the video with the given ccid in a SurfaceView through a DWMediaPlayer, and keeps the play
 * button, seek bar, time texts, buffering view, replay view and a 100-cell watch record in step
 * with it. load stores the video and its start offset, and openVideo builds the player once both a
 * video id and the view exist, so load may run before or after onCreateView. The player's
 * callbacks, all implemented here, drive the state. onPrepared seeks to the saved offset and
 * starts only when playback was asked for and the fragment is resumed. stopVideo saves the
 * position so a later resumeVideo reopens at the same point. While a player exists, a Timer runs a
 * ProgressTimerTask every 100 ms, and the static current reference lets the static screen-on
 * helpers reach the fragment whose view was created last.
 */
package com.lormeno;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.util.Arrays;
import java.util.Timer;

import unnamed.ControlsFadeListener;
import unnamed.ControlsToggleListener;
import unnamed.HideControlsTask;
import unnamed.HideViewAnimationListener;
import unnamed.KeepScreenOnTask;
import unnamed.PlayToggleListener;
import unnamed.ProgressSeekListener;
import unnamed.ProgressTimerTask;
import unnamed.ReleaseScreenOnTask;
import unnamed.ReplayClickListener;
import unnamed.VideoCompletionTask;
import unnamed.VideoProgressHandler;

/**
 * 视频播放: 用 CC 播放器播放一个视频(ccid), 带播放/暂停按钮、进度条、时间、缓冲和重播视图
 */
public class BaseVideoFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * 播放状态的监听
     */
    public interface PlaybackListener {
        /**
         * Reported from startVideo, and from onSeekFinished when playback was not running.
         */
        void onVideoStarted();

        /**
         * Within this class, reported only from togglePlayback and not from onPause.
         */
        void onVideoPaused();

        void playNextVideo();

        /**
         * Reported when the fullscreen button is clicked.
         */
        void toggleOrientation();

        void onReplay();

        void onCompletion();
    }

    // 进度条的格数, 也是观看记录的长度
    private static final int RECORD_STEPS = 100;

    // 当前显示的播放界面
    private static BaseVideoFragment current;

    /**
     * Null until openVideo builds it and again after stopVideo releases it.
     */
    public DWMediaPlayer player;
    /**
     * Set by startVideo or onSeekFinished, cleared by pause, stop, completion and error;
     * togglePlayback chooses between pausing and starting by it.
     */
    public boolean playing;
    /**
     * True while a seek issued by onPrepared is pending, and set by onSeekFinished; onSeekComplete
     * clears it.
     */
    public boolean seeking;
    public boolean tracking;
    /**
     * Last known position in milliseconds, refreshed from the player only while it is prepared;
     * getPosition turns it into seconds.
     */
    public long currentPosition;
    public int hideCountdown = 50;
    public View controlsView;
    public View bufferingView;
    public ImageView replayView;
    public ImageView playButton;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public VideoProgressHandler progressHandler;
    public PlaybackListener playbackListener;
    // 观看记录: 每格 '1' 已看过, '0' 未看
    public char[] playRecord = new char[0];

    private TextView titleView;
    private SurfaceHolder surfaceHolder;
    private Timer timer;
    /**
     * True from onPrepared until stopVideo or onError; every read of the player's position in this
     * class is guarded by it.
     */
    private boolean prepared;
    /**
     * Whether playback should begin once the player is prepared and the fragment is resumed; load
     * and startPlay set it and pauses leave it set, so onResume resumes after any pause.
     */
    private boolean playWhenReady;
    private boolean bufferingShown;
    /**
     * Milliseconds to seek to at the next onPrepared; zero means no seek, and onPrepared zeroes it
     * after one use.
     */
    private long startPosition;
    /**
     * openVideo does nothing while this is null.
     */
    private String videoId;
    private String userId;
    private String apiKey;
    private String videoName;

    /**
     * Acts on the fragment registered in current rather than on a given one, does nothing when
     * none is registered, and posts its task to the main-looper handler instead of running it
     * inline.
     */
    public static void keepScreenOn() {
        if (current != null) {
            current.progressHandler.post(new KeepScreenOnTask(current));
        }
    }

    /**
     * Same pattern as keepScreenOn for the release task; pauseVideo, stopVideo and onCompletion go
     * through it.
     */
    public static void releaseScreenOn() {
        if (current != null) {
            current.progressHandler.post(new ReleaseScreenOnTask(current));
        }
    }

    /**
     * Fades over 300 ms; when showing, the view is made visible first so the fade-in can be seen,
     * while hiding changes no visibility here and only passes the flag to ControlsFadeListener.
     */
    public static void setControlsVisible(BaseVideoFragment fragment, boolean show) {
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new ControlsFadeListener(fragment, show));
        if (show) {
            fragment.controlsView.setVisibility(View.VISIBLE);
        }
        fragment.controlsView.startAnimation(animation);
    }

    public static boolean isBufferingShown(BaseVideoFragment fragment) {
        return fragment.bufferingShown;
    }

    /**
     * Returns the flag it stored so it can be used inside an expression; showBuffering sets this
     * flag together with the view's visibility.
     */
    public static boolean setBufferingShown(BaseVideoFragment fragment, boolean shown) {
        fragment.bufferingShown = shown;
        return shown;
    }

    /**
     * When playing, pauses and reports onVideoPaused; otherwise startPlay runs, and its
     * onVideoStarted report comes from startVideo, which may only happen later in onPrepared if
     * the player is still preparing.
     */
    public static void togglePlayback(BaseVideoFragment fragment) {
        if (fragment.playing) {
            fragment.pauseVideo();
            if (fragment.playbackListener != null) {
                fragment.playbackListener.onVideoPaused();
            }
        } else {
            fragment.startPlay();
        }
    }

    /**
     * Returns the live array, so writes through it change playRecord; after load replaces the
     * array, a reference taken earlier no longer matches.
     */
    public static char[] getWatchedFlags(BaseVideoFragment fragment) {
        return fragment.playRecord;
    }

    /**
     * 加载视频并从 startSec 秒处开始播放
     */
    public void load(String ccid, String userId, String apiKey, String name, int startSec) {
        // Any current player is released first; stopVideo copies its position into startPosition,
        // which the assignments below then overwrite with the new start.
        stopVideo();
        this.videoId = ccid;
        this.userId = userId;
        this.apiKey = apiKey;
        this.videoName = name;
        // The long multiply keeps large offsets from overflowing int; for example 90 s becomes
        // 90000 ms.
        startPosition = startSec * 1000L;
        currentPosition = startPosition;
        // A fresh record of RECORD_STEPS cells, all '0', is built for each loaded video.
        playRecord = new char[RECORD_STEPS];
        Arrays.fill(playRecord, '0');
        playWhenReady = true;
        // A null controlsView means onCreateView has not run yet; it calls openVideo itself later
        // because videoId is now set.
        if (controlsView != null) {
            openVideo();
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 当前播放位置(秒)
     */
    public int getPosition() {
        // Refreshes from the player only when it is prepared, otherwise it returns the saved
        // position; integer division truncates, so 61999 ms gives 61.
        if (prepared) {
            currentPosition = player.getCurrentPosition();
        }
        return (int) (currentPosition / 1000);
    }

    public void startPlay() {
        // Set first so that, if the player is still preparing, onPrepared starts playback once it
        // is ready.
        playWhenReady = true;
        resumeVideo();
    }

    public void togglePlay() {
        togglePlayback(this);
    }

    public void pause() {
        pauseVideo();
    }

    /**
     * Expects a prepared player and a created view; both of its callers in this class, resumeVideo
     * and onPrepared, ensure prepared is true.
     */
    public void startVideo() {
        player.start();
        playing = true;
        playButton.setImageResource(R.drawable.icon_video_pause);
        // A visible replay view is faded out over 300 ms, with HideViewAnimationListener given
        // that view.
        if (replayView.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(300);
            animation.setAnimationListener(new HideViewAnimationListener(this, replayView));
            replayView.startAnimation(animation);
        }
        keepScreenOn();
        setControlsVisible(this, true);
        if (playbackListener != null) {
            playbackListener.onVideoStarted();
        }
    }

    public void pauseVideo() {
        // The player is touched only when prepared and running, and its position is saved first;
        // the flag, icon and screen-on release change in every case, so this also runs before
        // preparation, as from onPause.
        if (prepared && playing) {
            currentPosition = player.getCurrentPosition();
            player.pause();
        }
        playing = false;
        playButton.setImageResource(R.drawable.icon_video_replay);
        releaseScreenOn();
    }

    public void resumeVideo() {
        // Three cases: a prepared player that is not playing starts; a player still preparing is
        // left for onPrepared; with no player one is opened, which does nothing without a video
        // id.
        if (prepared) {
            if (!playing) {
                startVideo();
            }
        } else if (player == null) {
            openVideo();
        }
    }

    public void stopVideo() {
        // The timer is cancelled before the player is released, so no further ProgressTimerTask
        // runs are scheduled against it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            if (prepared) {
                currentPosition = player.getCurrentPosition();
            }
            // The saved position becomes the start offset, so a later resumeVideo reopens the
            // video and onPrepared seeks back; stopping at 42000 ms resumes at 42000 ms.
            startPosition = currentPosition;
            player.release();
            player = null;
        }
        prepared = false;
        playing = false;
        releaseScreenOn();
    }

    /**
     * 拖动进度条结束, 接着从新位置播放
     */
    public void onSeekFinished() {
        // Does not call player.start itself; it brings the seeking flag, replay view, playing
        // flag, screen-on task and listener in line with playback resuming after a drag.
        seeking = true;
        replayView.setVisibility(View.GONE);
        if (!playing) {
            playing = true;
            keepScreenOn();
            if (playbackListener != null) {
                playbackListener.onVideoStarted();
            }
        }
    }

    /**
     * 播放结束: 显示重播
     */
    public void showReplayState() {
        // Fills the bar to its maximum of RECORD_STEPS.
        seekBar.setProgress(seekBar.getMax());
        replayView.setVisibility(View.VISIBLE);
    }

    private void openVideo() {
        if (videoId == null) {
            return;
        }
        titleView.setText(videoName);
        player = new DWMediaPlayer();
        // This fragment receives all five player callbacks, which carry the rest of the playback
        // state.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnSeekCompleteListener(this);
        player.setVideoPlayInfo(videoId, userId, apiKey, getActivity());
        // Without a surface yet, surfaceCreated attaches the display later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        // Shown until onPrepared or a MEDIA_INFO_BUFFERING_END hides it.
        showBuffering(true);
        player.prepareAsync();
        timer = new Timer();
        // Runs at once and then every 100 ms on the Timer's own thread until stopVideo cancels it.
        timer.schedule(new ProgressTimerTask(this), 0, 100);
    }

    private void showBuffering(boolean shown) {
        bufferingView.setVisibility(shown ? View.VISIBLE : View.GONE);
        setBufferingShown(this, shown);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_video, container, false);
        // keepScreenOn and releaseScreenOn read current.progressHandler, which is created on the
        // next line; onDestroyView clears current.
        current = this;
        progressHandler = new VideoProgressHandler(this, Looper.getMainLooper());
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.video_surface);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(new ControlsToggleListener(this));
        controlsView = view.findViewById(R.id.video_controls);
        bufferingView = view.findViewById(R.id.video_buffering);
        replayView = (ImageView) view.findViewById(R.id.video_replay);
        replayView.setOnClickListener(new ReplayClickListener(this));
        titleView = (TextView) view.findViewById(R.id.video_title);
        playButton = (ImageView) view.findViewById(R.id.video_play);
        playButton.setOnClickListener(new PlayToggleListener(this));
        currentTimeView = (TextView) view.findViewById(R.id.video_current_time);
        totalTimeView = (TextView) view.findViewById(R.id.video_total_time);
        seekBar = (SeekBar) view.findViewById(R.id.video_seek_bar);
        // One seek-bar step per watch-record cell.
        seekBar.setMax(RECORD_STEPS);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        view.findViewById(R.id.video_fullscreen).setOnClickListener(this);
        // Covers load having been called before the view existed.
        if (videoId != null) {
            openVideo();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when playback was requested; onPause leaves the request set.
        if (playWhenReady) {
            resumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view, since its surface and controls go away.
        stopVideo();
        // Cleared only if no newer fragment has registered itself since.
        if (current == this) {
            current = null;
        }
    }

    /**
     * 全屏按钮
     */
    @Override
    public void onClick(View v) {
        // In this class only the fullscreen button has this fragment as its click listener.
        if (playbackListener != null) {
            playbackListener.toggleOrientation();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so a player built later in openVideo can attach to it.
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached as the surface goes away; surfaceCreated attaches a new one.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set first so that startVideo, called below, finds the player prepared.
        prepared = true;
        showBuffering(false);
        totalTimeView.setText(com.bokecc.sdk.mobile.drm.a.millsecondsToStr(player.getDuration()));
        // A saved offset is used once: the seek is issued, seeking marks it pending, and the
        // offset is zeroed until stopVideo saves a new one.
        if (startPosition > 0) {
            seeking = true;
            player.seekTo((int) startPosition);
            startPosition = 0;
        }
        // If the fragment is not resumed, onResume starts playback later through resumeVideo.
        if (playWhenReady && isResumed()) {
            startVideo();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        seeking = false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showBuffering(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            showBuffering(false);
        }
        // Returns false, reporting the info as not handled.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The completion work is posted to the main-looper handler instead of run here.
        playing = false;
        releaseScreenOn();
        progressHandler.post(new VideoCompletionTask(this));
    }

    /**
     * 播放出错: 停止播放并显示重播
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Cleared before stopVideo so the failed player is not asked for its position; the last
        // saved position is kept as the start offset.
        prepared = false;
        stopVideo();
        progressHandler.post(new HideControlsTask(this));
        // Returning true marks the error handled, which under MediaPlayer's contract keeps
        // onCompletion from also being called.
        return true;
    }
}
