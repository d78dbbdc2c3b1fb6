/*
 * Receives buffering percentages from a Vitamio MediaPlayer and ignores them; the
 * DWSpeedMediaPlayer passed to the constructor is not kept.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWSpeedMediaPlayer;

import io.vov.vitamio.MediaPlayer;

public final class PlayerBufferingListener implements
		MediaPlayer.OnBufferingUpdateListener {
	public PlayerBufferingListener(DWSpeedMediaPlayer mediaPlayer) {
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int buffProg) {
		
	}

}
