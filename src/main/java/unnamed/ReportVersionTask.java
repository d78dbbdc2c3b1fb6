/*
 * Handles a hot-fix check result on a background thread. When the offered name, read as a number,
 * is above the stored hot-fix version, it deletes any old hot-fix file, cancels an earlier
 * transfer of the same URL and records the URL. It then starts the download through
 * UpdateHelper.downloadApk, with the details in a bundle. Any exception, such as a non-numeric
 * name, ends the run silently.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.lormeno.bean.CheckVersionBean;

import java.io.File;

final class ReportVersionTask implements Runnable {
	private CheckVersionBean versionBean;

	ReportVersionTask(UpdateCheckCallback updateCheckCallback,
			CheckVersionBean bean) {
		versionBean = bean;
	}

	@Override
	public final void run() {
		try {
			if (versionBean == null || versionBean.getData() == null
					|| TextUtils.isEmpty(versionBean.getData().getUrl())) {
				return;
			}

			int upgradeCode = Integer.parseInt(versionBean.getData().getCode());
			String upgradeUrl = versionBean.getData().getUrl();
			String desc = versionBean.getData().getContent();
			String versionName = versionBean.getData().getName();
			String date = versionBean.getData().getPtime();
			boolean force = versionBean.getData().isForce();
			int localHotfixVer = UpdatePrefs.getHotfixVersionName();

			// The version name serves as the hot-fix number: name "7" against a stored 7 means
			// there is nothing to do.
			if (Integer.parseInt(versionName) <= localHotfixVer) {
				if (DebugConfig.enabled) {
				}
				return;
			}

			String dir = UpdateHelper.hotfixDir;
			String fileName = dir + "kxhotfix";

			if (DebugConfig.enabled) {
			}

			File fullPkgFile = new File(fileName);

			if (fullPkgFile.exists()) {
				fullPkgFile.delete();
			}

			// Cancelling first clears any transfer of this URL still running from an earlier
			// check.
			UpdateDownloader.cancel(upgradeUrl);

			UpdatePrefs.setHotfixPackUrl(upgradeUrl);

			Bundle data = new Bundle();
			data.putString("update_file_path", fileName);
			data.putString("update_date", date);
			data.putString("update_version_name", versionName);
			data.putString("update_desc", desc);
			data.putBoolean("update_force", force);
			data.putInt("update_version_code", upgradeCode);
			UpdateHelper.downloadApk(Integer.valueOf(versionName), upgradeUrl,
					dir, fileName, data);
		} catch (Exception e) {
		}
	}
}
