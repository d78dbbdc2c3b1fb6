/*
 * Wraps a call of DRMServer.a on the stored server as a Runnable, so whatever thread runs it makes
 * the call.
 */
package unnamed;

import com.bokecc.sdk.mobile.drm.DRMServer;

public final class DrmServerStarter implements Runnable {

    private DRMServer server;

    public DrmServerStarter(DRMServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        DRMServer.a(server);
    }
}
