package unnamed;

import com.lormeno.AppContext;

import org.xutils.x;

/**
 * Start-up work AppContext runs off the main thread: xUtils set-up and the "about us" help contacts.
 */
public final class InitTask implements Runnable {
    private final AppContext appContext;

    public InitTask(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        x.Ext.init(appContext.getApplication());
        ApiCalls.fetchAboutUs();
    }
}
