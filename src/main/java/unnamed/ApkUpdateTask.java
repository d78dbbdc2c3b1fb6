/*
 * Checks a server-reported version against the installed one and, when the server's is newer,
 * posts an update alert. If a saved APK already matches the offered version, that file is
 * announced through EventBus. Otherwise the URL is stored in UpdatePrefs and UpdateHelper gets the
 * target path and alert data. Any exception ends the run with no alert.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.lormeno.bean.CheckVersionBean;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

final class ApkUpdateTask implements Runnable {
	private CheckVersionBean versionBean;

	ApkUpdateTask(VersionCheckListener listener, CheckVersionBean bean) {
		versionBean = bean;
	}

	@Override
	public final void run() {
		try {

			if (versionBean != null) {
				// Both codes are parsed as ints, so a non-numeric value throws, is caught at the
				// end, and no alert is posted.
				int upgradeCode = Integer.parseInt(versionBean.getData()
						.getCode());
				String upgradeUrl = versionBean.getData().getUrl();
				String desc = versionBean.getData().getContent();
				String versionName = versionBean.getData().getName();
				String date = versionBean.getData().getPtime();
				boolean force = versionBean.getData().isForce();
				int localVersionCode = Integer.parseInt(com.bokecc.sdk.mobile.drm.c.getVersionCode());

				// Equal or older server codes stop here; for example, server 12 against local 12
				// returns.
				if (upgradeCode <= localVersionCode) {
					if (DebugConfig.enabled) {
					}
					return;
				}

				if (!UpdateHelper.isExternalStorageMounted()) {
					return;
				}

				String dir = UpdateHelper.updateDir();
				String fileName = dir + "KxUpdateApk.apk";
				String apkSavePath = UpdateHelper.getLocalApkPath("KxUpdateApk.apk");

				// A non-empty path means a saved APK exists; otherwise the stored update code is
				// reset to 0.
				if (!TextUtils.isEmpty(apkSavePath)) {
					int localUpgradeVerCode = UpdatePrefs
							.getUpdateVersionCode();
					// The saved APK's stored code equals the offered one, so the alert points at
					// that existing file.
					if (localUpgradeVerCode > 0
							&& upgradeCode == localUpgradeVerCode) {
						Bundle data = new Bundle();
						data.putString("update_file_path", apkSavePath);
						data.putString("update_date", date);
						data.putString("update_version_name",
								versionName);
						data.putString("update_desc", desc);
						data.putBoolean("update_force", force);
						data.putInt("update_version_code", upgradeCode);
						UpdateEvent updateEvent = new UpdateEvent(
								"upgrade_alert");
						updateEvent.extras = data;
						EventBus.getDefault().post(
								updateEvent);
						return;
					}

					// A saved APK with an older stored code, such as 10 against 12, is deleted and
					// this URL's download is cancelled.
					if (localUpgradeVerCode > 0
							&& upgradeCode > localUpgradeVerCode) {
						if (DebugConfig.enabled) {
						}

						File apkFile = new File(fileName);

						if (apkFile.exists()) {
							apkFile.delete();
						}

						UpdateDownloader.cancel(upgradeUrl);
					}
				} else {
					UpdatePrefs.setUpdateVersionCode(0);
				}

				// Every case not returned above ends here, with the alert naming fileName inside
				// dir.
				UpdatePrefs.setUpgradeApkUrl(upgradeUrl);

				Bundle data = new Bundle();
				data.putString("update_file_path", fileName);
				data.putString("update_date", date);
				data.putString("update_version_name", versionName);
				data.putString("update_desc", desc);
				data.putBoolean("update_force", force);
				data.putInt("update_version_code", upgradeCode);
				UpdateHelper.postUpgradeAlert(upgradeUrl, dir, fileName, data);
				return;
			}
		} catch (Exception e) {
		}
	}
}
