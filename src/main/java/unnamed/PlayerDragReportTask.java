/*
 * TimerTask that calls DWMediaPlayer static helpers on the player reached through owner, ending
 * with one of two drag labels.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.util.TimerTask;

public final class PlayerDragReportTask extends TimerTask {
    private DWMediaPlayer.f owner;

    public PlayerDragReportTask(DWMediaPlayer.f owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DWMediaPlayer.i(owner.this$0);
        if (DWMediaPlayer.e(owner.this$0)) {
            DWMediaPlayer.c(owner.this$0, false);
            DWMediaPlayer.d(owner.this$0);
        }
        long current = System.currentTimeMillis();
        // A null Long from j, or one at least 1000 ms from now in either direction, gives
        // "buffereddrag". For example, a value 400 ms ago gives "unbuffereddrag".
        if (DWMediaPlayer.j(owner.this$0) == null || Math.abs((double) (current - DWMediaPlayer.j(owner.this$0).longValue())) >= 1000.0d) {
            DWMediaPlayer.a(owner.this$0, "buffereddrag");
        } else {
            DWMediaPlayer.a(owner.this$0, "unbuffereddrag");
        }
    }
}
