/*
 * Wraps a DRMServer so that passing it to DRMServer's static method a can be run as a Runnable.
 */
package unnamed;

import com.bokecc.sdk.mobile.drm.DRMServer;

public final class DrmServerRunnable implements Runnable {
    private DRMServer server;

    public DrmServerRunnable(DRMServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        DRMServer.a(this.server);
    }
}
