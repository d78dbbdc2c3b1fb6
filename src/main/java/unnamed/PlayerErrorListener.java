/*
 * Abstract Vitamio error listener whose constructor ignores the player; subclasses supply onError.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWSpeedMediaPlayer;

import io.vov.vitamio.MediaPlayer;

public abstract class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public PlayerErrorListener(DWSpeedMediaPlayer player) {
    }
}
