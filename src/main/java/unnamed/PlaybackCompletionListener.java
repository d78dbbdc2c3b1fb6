/*
 * Completion listener for a media player whose onCompletion body is empty, so the end of playback
 * sets off nothing here.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public PlaybackCompletionListener(DWMediaPlayer player) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
