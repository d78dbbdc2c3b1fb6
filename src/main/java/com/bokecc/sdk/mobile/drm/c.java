/*
 * Gathers small app-wide helpers that read the application context from AppContext or a directory
 * from StoragePaths: the installed version code, routing a push "location" string to a screen,
 * finding and clearing the recorded-audio directory, and converting dp to pixels. The audio
 * helpers all go through getAudioRecordFilePath, so each one creates the directory before using
 * it.
 */
package com.bokecc.sdk.mobile.drm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lormeno.AppContext;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.user.activity.MessageNotificationActivity;

import java.io.File;

import unnamed.StoragePaths;

/**
 * The app's own helper (obfuscated name): version code, push/notification jumps, recorded audio files.
 */
public final class c {

    /**
     * Reads versionCode of this app's own package; "0" is returned only when the package manager
     * cannot find that package.
     */
    public static String getVersionCode() {
        Context context = AppContext.getInstance();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Opens the screen a push or notification "location" names. Format: "knowledge/<type>/<id>" (type 1 video,
     * 2 document, 3 link, 4 micro lesson), "message" (notification list), or an http(s) URL (web page).
     */
    public static void pushJumpSwitchHandlerCore(BaseActivity activity, String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        Intent intent = new Intent();
        // URLs are tested before the split below because they contain slashes and would fail the
        // three-part check.
        if (location.startsWith("http://") || location.startsWith("https://")) {
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("flag", 4);
            intent.putExtra("url", location);
        } else if ("message".equals(location)) {
            intent.setClass(activity, MessageNotificationActivity.class);
        } else {
            // "knowledge/1/42" splits into ["knowledge", "1", "42"] and opens VideoPlayActivity
            // with VIDEO_ID_KEY "42"; "knowledge/1" (two parts) or "knowledge/5/42" (unknown type)
            // returns without starting anything.
            String[] parts = location.split("/");
            if (parts.length != 3 || !"knowledge".equals(parts[0])) {
                return;
            }
            String type = parts[1];
            String id = parts[2];
            if ("1".equals(type)) {
                intent.setClass(activity, VideoPlayActivity.class);
                intent.putExtra("VIDEO_ID_KEY", id);
            } else if ("2".equals(type) || "3".equals(type)) {
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("mID", id);
            } else if ("4".equals(type)) {
                intent.setClass(activity, WeCardPlayActivity.class);
                intent.putExtra("ID", id);
            } else {
                return;
            }
        }
        activity.startActivity(intent);
    }

    /**
     * the directory recorded audio is kept in (created when missing)
     */
    public static String getAudioRecordFilePath() {
        // The boolean from mkdirs is ignored, so the path is returned even if the directory could
        // not be created.
        new File(StoragePaths.audioVoiceDir).mkdirs();
        return StoragePaths.audioVoiceDir;
    }

    public static String getMP3FilePath(String name) {
        // Name "abc" gives "<audio dir>/abc.MP3", with the extension in upper case.
        return getAudioRecordFilePath() + "/" + name + ".MP3";
    }

    public static void deleteAllAudioFiles() {
        // listFiles gives null when the path is not a readable directory, hence the check; failed
        // deletes, such as non-empty subdirectories, are skipped silently.
        File[] files = new File(getAudioRecordFilePath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28
        // px.
        return (int) (dp * AppContext.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
