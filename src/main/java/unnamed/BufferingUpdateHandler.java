/*
 * Buffering-progress listener whose constructor ignores the player and whose callback is empty, so
 * buffering updates have no effect.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * 视频缓冲过程中的监听器
 */
public final class BufferingUpdateHandler implements MediaPlayer.OnBufferingUpdateListener {

	public BufferingUpdateHandler(DWMediaPlayer player) {
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
	}
}
