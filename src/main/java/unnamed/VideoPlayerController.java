/*
 * Wraps one MediaPlayer with a handler-driven progress loop. After startProgressUpdates(),
 * ProgressUpdateTask updates the optional seek bar and time text. onPrepared starts playback and
 * shows the listener; onCompletion hides it and stops the player. pause() and release() both
 * remove the progress task first, and after release() the player field is null.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

public final class VideoPlayerController implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	final Handler handler;
	public MediaPlayer player;
	private Runnable progressTask;
	/**
	 * Set only by the two-argument constructor. ProgressUpdateTask tolerates a null timeText but
	 * uses seekBar directly, so start progress updates only on an instance built with a seek bar.
	 */
	SeekBar seekBar;
	TextView timeText;
	public VisibilityListener listener;

	public VideoPlayerController() {
		this.handler = new Handler();
		initPlayer();
	}

	public VideoPlayerController(SeekBar seekBar, TextView timeText) {
		this.handler = new Handler();
		this.seekBar = seekBar;
		this.timeText = timeText;
		initPlayer();
	}

	public void initPlayer() {
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(3);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (listener != null)
			listener.onHide();
		this.player.stop();
	}

	@Override
	public void onPrepared(final MediaPlayer player) {
		player.start();
		if(listener != null){
			listener.onShow();
		}
	}

	public void onBufferingUpdate(MediaPlayer mediaPlayer, int buffProg) {
	}

	/**
	 * Each call replaces the stored task, so only the latest one can be removed by pause() or
	 * release().
	 */
	public void startProgressUpdates() {
		this.progressTask = new ProgressUpdateTask(
				VideoPlayerController.this);
		this.handler.postDelayed(this.progressTask, 0L);
	}

	public final void pause() {
		this.handler.removeCallbacks(this.progressTask);
		this.player.pause();
	}

	public final void release() {
		this.handler.removeCallbacks(this.progressTask);

		if (this.player != null) {
			this.player.stop();
			this.player.release();
			this.player = null;
		}
	}
}
