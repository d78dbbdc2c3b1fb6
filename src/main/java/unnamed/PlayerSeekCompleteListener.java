/*
 * A seek-complete listener for the Vitamio player that does nothing when a seek completes; the
 * player given to its constructor is not stored.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWSpeedMediaPlayer;

import io.vov.vitamio.MediaPlayer;

public final class PlayerSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public PlayerSeekCompleteListener(DWSpeedMediaPlayer paramDWSpeedMediaPlayer) {
    }

    @Override
    public final void onSeekComplete(MediaPlayer paramMediaPlayer) {
    }
}
