/*
 * Plays an audio URI with one MediaPlayer that calls back into this object. play() recreates the
 * player if it was released, restarts a progress task on the handler and loads the URI through
 * PlayUrlTask on a background thread. onPrepared starts playback and shows the listener;
 * onCompletion hides it and stops the player. release() removes the progress task and frees the
 * player, after which play() builds a new one.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ProgressBar;

import com.lormeno.AppContext;

public final class AudioPlayer implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	private Runnable progressTask;
	final Handler handler;
	public MediaPlayer player;
	public ProgressBar progressBar;
	public VisibilityListener listener;

	public AudioPlayer() {
		handler = new Handler();
		initPlayer();
	}

	private void initPlayer() {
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
		if (listener != null)
			listener.onShow();
	}

	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
	}

	public final void release() {
		this.handler.removeCallbacks(this.progressTask);

		if (this.player != null) {
			this.player.stop();
			this.player.release();
			this.player = null;
		}
	}

	public final void play(String uri) {
		if (player == null) {
			initPlayer();
		}

		// Removing the previous task first keeps a single progress loop posted per play call.
		handler.removeCallbacks(progressTask);
		progressTask = new PlayProgressTask(this);
		handler.postDelayed(progressTask, 0L);
		AppContext.executeInBackground(new PlayUrlTask(this, uri));
	}
}
