/*
 * A self-rescheduling task that sets the AudioPlayer's progress bar to the playback percent every
 * 100 ms through its handler.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * 音频播放进度: 每 100 毫秒更新一次进度条
 */
final class PlayProgressTask implements Runnable {
    private AudioPlayer audioPlayer;

    PlayProgressTask(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void run() {
        MediaPlayer player = audioPlayer.player;
        if (player == null) {
            // Returning without posting again is what ends the loop once the player is gone.
            return;
        }
        if (player.isPlaying() && audioPlayer.progressBar != null) {
            int duration = player.getDuration();
            if (duration > 0) {
                // For example, 30000 ms into a 120000 ms track gives 25; a duration of 0 or less
                // is skipped so nothing is divided by it.
                audioPlayer.progressBar.setProgress(player.getCurrentPosition() * 100 / duration);
            }
        }
        audioPlayer.handler.postDelayed(this, 100L);
    }
}
