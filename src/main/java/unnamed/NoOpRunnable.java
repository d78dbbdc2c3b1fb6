/*
 * A Runnable that does nothing when run; the activity argument is unused.
 */
package unnamed;

import com.lormeno.main_list.fragment.VideoPlayActivity;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable(VideoPlayActivity activity) {
    }

    @Override
    public final void run() {
    }
}
