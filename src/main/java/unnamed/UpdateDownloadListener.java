/*
 * When a hot-fix download finishes, it stores the hot-fix number and the parsed c.getVersionCode()
 * value in UpdatePrefs. It then posts a "hotfix_alert" UpdateEvent carrying the bundle given at
 * construction. Progress is ignored.
 */
package unnamed;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

final class UpdateDownloadListener implements UpdateDownloader.DownloadListener {
	private int versionCode;

	private Bundle bundle;

	UpdateDownloadListener(int hotfixId, Bundle data) {
		versionCode = hotfixId;
		bundle = data;
	}

	public final void onComplete() {
		if (DebugConfig.enabled) {
		}

		UpdatePrefs.setHotfixVersionName(versionCode);
		UpdatePrefs.setHotfixBaseVersionCode(Integer.parseInt(com.bokecc.sdk.mobile.drm.c.getVersionCode()));
		UpdateEvent updateEvent = new UpdateEvent("hotfix_alert");
		updateEvent.extras = bundle;
		EventBus.getDefault().post(updateEvent);
	}

	@Override
	public void onProgress(int progress) {
		
	}
}
