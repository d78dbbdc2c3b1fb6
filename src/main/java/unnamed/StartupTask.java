/*
 * Runs the version check with argument 2; the activity argument is not used.
 */
package unnamed;

import com.lormeno.MainActivity;

public final class StartupTask implements Runnable
{
	public StartupTask(MainActivity activity) {}

    public final void run() {
        UpdateHelper.checkVersion2(2);
    }
}
