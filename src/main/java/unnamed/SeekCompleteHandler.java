/*
 * Seek-complete listener that ignores the player passed in and does nothing when a seek finishes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * 拖动完成的回调
 */
public final class SeekCompleteHandler implements MediaPlayer.OnSeekCompleteListener {

	public SeekCompleteHandler(DWMediaPlayer player) {
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer) {
	}
}
