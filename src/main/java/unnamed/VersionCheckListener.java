/*
 * Passes a successful version-check result to ApkUpdateTask on a background thread; both failure
 * callbacks do nothing.
 */
package unnamed;

import com.lormeno.AppContext;
import com.lormeno.bean.CheckVersionBean;

final class VersionCheckListener implements VersionCheckView {

	@Override
	public final void onVersionChecked(CheckVersionBean bean) {
		AppContext.executeInBackground(new ApkUpdateTask(VersionCheckListener.this, bean));
	}

	@Override
	public final void onFail(String message, String code) {
		
	}

	@Override
	public final void onFail(String message) {
		
	}
}
