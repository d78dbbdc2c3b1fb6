package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * A media-player error listener that ignores the player passed to its constructor.
 */
public final class EmptyErrorListener implements MediaPlayer.OnErrorListener {

    public EmptyErrorListener(DWMediaPlayer dwmp) {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false marks the error as unhandled, so the player's completion listener still
        // gets called.
        return false;
    }

}
