package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

/**
 * A prepared listener that takes no action when playback becomes ready. The player passed in is
 * not kept.
 */
public final class EmptyPreparedListener implements MediaPlayer.OnPreparedListener {

    public EmptyPreparedListener(DWMediaPlayer dwmp) {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }

}
