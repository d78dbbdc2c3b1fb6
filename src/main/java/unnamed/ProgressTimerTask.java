/*
 * Timer tick that, during playback, sends empty message 0 to progressHandler, so the UI updates
 * run on the handler's looper and not on the timer thread.
 */
package unnamed;

import com.lormeno.BaseVideoFragment;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask
{
	private BaseVideoFragment fragment;

    public ProgressTimerTask(final BaseVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.playing) {
            fragment.progressHandler.sendEmptyMessage(0);
        }
    }
}
