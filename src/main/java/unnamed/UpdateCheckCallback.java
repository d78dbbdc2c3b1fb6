/*
 * Receives the version check result and passes it, together with this callback, to a
 * ReportVersionTask that runs in the background. Both failure callbacks do nothing.
 */
package unnamed;

import com.lormeno.AppContext;
import com.lormeno.bean.CheckVersionBean;

final class UpdateCheckCallback implements VersionCheckView {

    UpdateCheckCallback() {
    }

    @Override
    public final void onVersionChecked(CheckVersionBean checkVersionBean) {
        AppContext.executeInBackground(new ReportVersionTask(this, checkVersionBean));
    }

    @Override
    public final void onFail(String type) {
    }

    @Override
    public final void onFail(String modeltype, String errorType) {
    }
}
