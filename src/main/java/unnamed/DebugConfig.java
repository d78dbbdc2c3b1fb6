/*
 * Reads the app's package info once in a static initializer and exposes the version name and a
 * display string. For example, name 2.3.1 with code 45 gives "v2.3.1 vc45". If the package lookup
 * fails, both stay empty strings. The enabled flag defaults to false.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lormeno.AppContext;

import java.util.Locale;

public final class DebugConfig {
	public static boolean enabled = false;
	public static final String versionDisplay;
	private static String formattedVersion = "";
	private static String versionName = "";
	public static final String versionNameValue;

	static {
		try {
			PackageInfo info = AppContext.getInstance().getPackageManager().getPackageInfo(AppContext.getInstance().getPackageName(), 0);
			formattedVersion = String.format(Locale.CHINESE, "v%s vc%d", new Object[]{info.versionName, Integer.valueOf(info.versionCode)});
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		versionNameValue = versionName;
		versionDisplay = formattedVersion;
	}
}
