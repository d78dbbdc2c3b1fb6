/*
 * A timer task that, on every run, passes the held player to DWMediaPlayer's static method a.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.util.TimerTask;

public final class PlayerProgressTask extends TimerTask {

    private DWMediaPlayer player;

    public PlayerProgressTask(DWMediaPlayer dwMediaPlayer) {
        this.player = dwMediaPlayer;
    }

    @Override
    public final void run() {
        DWMediaPlayer.a(player);
    }

}
