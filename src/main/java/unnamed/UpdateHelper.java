/*
 * Runs the app's self-update flow. A version check is sent through Retrofit with type 2. The APK
 * is downloaded through UpdateDownloader into a directory chosen by Android version, then handed
 * to the system package installer. UpdatePrefs holds the shared state: the stored APK URL and the
 * update version code. Resetting that code to 0 makes the next downloadIfNeeded call start a new
 * download. Upgrade prompts are not shown here but posted as an UpdateEvent on the default
 * EventBus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.lormeno.AppContext;
import com.lormeno.api.PublicApiService;
import com.lormeno.net.RetrofitUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class UpdateHelper {

    // Android 7+ installs from the app's own files through a content URI; before it the installer reads only a file path it can open
    static String updateDir() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppContext.getInstance().getFilesDir()
                : Environment.getExternalStorageDirectory()).getAbsolutePath() + "/KXUpdate/";
    }
    /**
     * Always under internal storage, whatever the Android version; it is built when the class
     * loads, so AppContext.getInstance() must already return a context by then.
     */
    static final String hotfixDir = AppContext.getInstance().getFilesDir()
            .getAbsolutePath() + "/KXHotFix/";

    /**
     * If the directory or the target file is missing, any download registered for the url is
     * cancelled before a new one starts. The path is returned once the download is queued, or an
     * empty string if startDownload threw.
     */
    public static String downloadApk(int versionCode, String url, String path, String saveFilePath, Bundle extras) throws Exception {
        File dir = new File(path);
        if (!dir.exists()) {
            UpdateDownloader.cancel(url);
            // mkdir creates only the last path segment, so the parent of path must already exist.
            dir.mkdir();
        }
        File file = new File(saveFilePath);
        if (!file.exists()) {
            UpdateDownloader.cancel(url);
        }
        try {
            UpdateDownloader.startDownload(url, saveFilePath, new UpdateDownloadListener(versionCode, extras));
        } catch (Exception e) {
            e.printStackTrace();
            UpdateDownloader.cancel(url);
            saveFilePath = "";
        }
        return saveFilePath;
    }

    /**
     * Returns an empty string unless external storage is mounted and updateDir() plus apkName
     * names an existing file; the mounted check applies even on Android 7+, where updateDir()
     * points to internal storage.
     */
    public static String getLocalApkPath(String apkName) {
        String localPathApk = "";
        if (isExternalStorageMounted()) {
            localPathApk = updateDir() + apkName;
            if (!new File(localPathApk).exists()) {
                localPathApk = "";
            }
        }
        return localPathApk;
    }

    /**
     * Runs the same missing-file checks as downloadApk but also clears the stored version code,
     * and starts no download; it only posts an "upgrade_alert" event carrying extras.
     */
    public static String postUpgradeAlert(String url, String path, String saveFilePath, Bundle extras) throws Exception {
        File dir = new File(path);
        if (!dir.exists()) {
            UpdateDownloader.cancel(url);
            UpdatePrefs.setUpdateVersionCode(0);
            dir.mkdir();
        }
        File file = new File(saveFilePath);
        if (!file.exists()) {
            UpdateDownloader.cancel(url);
            UpdatePrefs.setUpdateVersionCode(0);
        }
        UpdateEvent updateEvent = new UpdateEvent("upgrade_alert");
        updateEvent.extras = extras;
        EventBus.getDefault().post(updateEvent);
        return saveFilePath;
    }

    /**
     * Pauses the transfer for the stored APK URL and detaches its listener; nothing is restarted
     * here.
     */
    public static void resumePendingDownload() {
        String jointedUrl = UpdatePrefs.getUpgradeApkUrl();
        UpdateDownloader.pause(jointedUrl);
        UpdateDownloader.removeListener(jointedUrl);
    }

    public static void checkVersion2(int version) {
        VersionCheckListener listener = new VersionCheckListener();
        Map<String, Integer> params = new HashMap<>();
        params.put("type", 2);
        RetrofitUtils.createAPI(PublicApiService.class).checkVersion(params).enqueue(new VersionCheckRetryCallback(listener));
    }

    public static void checkVersionWithCode(int version, int code) {
        UpdateCheckCallback listener = new UpdateCheckCallback();
        Map<String, Integer> params = new HashMap<>();
        params.put("type", 2);
        // A code of -1 means the request is sent without a code parameter.
        if (code != -1) params.put("code", code);
        RetrofitUtils.createAPI(PublicApiService.class).checkVersion(params).enqueue(new VersionCheckCallback(listener));
    }

    public static void downloadIfNeeded(int newVersionCode, String filePath, DownloadCallback downloadCallback) {
        // Example: stored 0 starts a download; stored 57 with new 57 skips it; stored 57 with new
        // 58 starts one.
        int currentVersionCode = UpdatePrefs.getUpdateVersionCode();
        // nothing to do when this version code is already being downloaded
        if (currentVersionCode <= 0 || newVersionCode != currentVersionCode) {
            startBackgroundDownload(UpdatePrefs.getUpgradeApkUrl(), filePath, newVersionCode, downloadCallback);
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void installApk(Activity activity, String filepath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(apkUri(activity, filepath), "application/vnd.android.package-archive");
        // Without this flag the installer could not read the content URI that apkUri returns on
        // Android 7+.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.finish();
    }

    static Uri apkUri(Context context, String filepath) {
        File apk = new File(filepath);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
    }

    /**
     * If scheduling throws, the download is cancelled and the version code is reset to 0 so a
     * later downloadIfNeeded tries again.
     */
    public static void startBackgroundDownload(String url, String filepath, int newVersionCode, DownloadCallback downloadCallback) {
        try {
            AppContext.executeInBackground(new BackgroundDownloadTask(url, filepath, newVersionCode, downloadCallback));
        } catch (Exception e) {
            e.printStackTrace();
            UpdateDownloader.cancel(url);
            UpdatePrefs.setUpdateVersionCode(0);
        }
    }
}
