/*
 * Ignores every media info event: returning false reports it as not handled, and the player
 * argument is unused.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {

    public MediaInfoListener(DWMediaPlayer dwPlayer) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
