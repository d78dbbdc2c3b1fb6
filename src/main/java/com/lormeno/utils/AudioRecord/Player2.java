/*
 * Streams one audio url at a time. playUrl releases any current player and prepares a new one
 * asynchronously; onPrepared starts it and begins a 100 ms loop that moves the progress bar, and
 * onCompletion stops the loop and fills the bar. Set the progress bar and callback before
 * playback, because both listeners use them.
 */
package com.lormeno.utils.AudioRecord;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ProgressBar;

import com.lormeno.interf.MyPlayerCallback;

import java.io.IOException;

/**
 * 播放一段网络音频，播放进度显示在 setSkbProgress 给的进度条上；准备好和播完时回调 MyPlayerCallback
 */
public class Player2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private ProgressBar skbProgress;
    private MyPlayerCallback myPlayerCallback;
    /**
     * Bound to the Looper of the thread that builds this object, so progress polls run on that
     * thread; build it on the UI thread.
     */
    private final Handler handler = new Handler();

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                // Example: max 100, position 30,000 ms and duration 120,000 ms give 100 × 30,000 /
                // 120,000 = 25. The duration check skips the update while the length is unknown or
                // zero.
                skbProgress.setProgress(skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration);
            }
            handler.postDelayed(this, 100);
        }
    };

    public void setMyPlayerCallback(MyPlayerCallback myPlayerCallback) {
        this.myPlayerCallback = myPlayerCallback;
    }

    public void setSkbProgress(ProgressBar skbProgress) {
        this.skbProgress = skbProgress;
    }

    public void playUrl(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        // Removing the callbacks first keeps a pending poll from touching the released player.
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        handler.post(updateProgress);
        myPlayerCallback.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(updateProgress);
        skbProgress.setProgress(skbProgress.getMax());
        myPlayerCallback.onCompletion();
    }
}
