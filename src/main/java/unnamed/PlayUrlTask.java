/*
 * Switches the AudioPlayer's MediaPlayer to a new uri and starts asynchronous preparation,
 * returning before the player is ready.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * 在后台设置音频地址并准备播放, 准备好后 AudioPlayer.onPrepared 开始播放
 */
final class PlayUrlTask implements Runnable {
    private AudioPlayer audioPlayer;
    private String uri;

    PlayUrlTask(AudioPlayer audioPlayer, String uri) {
        this.audioPlayer = audioPlayer;
        this.uri = uri;
    }

    @Override
    public final void run() {
        MediaPlayer player = audioPlayer.player;
        if (player == null) {
            return;
        }
        try {
            // reset returns an already used player to the idle state, which setDataSource needs.
            player.reset();
            player.setDataSource(uri);
            // Any exception from reset, setDataSource or prepareAsync is caught with no report,
            // and nothing plays.
            player.prepareAsync();
        } catch (Exception e) {
        }
    }
}
