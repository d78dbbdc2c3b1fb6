/*
 * Stores app settings in one private SharedPreferences file through a single shared editor. Each
 * change is committed synchronously, except video paths, which are applied in the background. It
 * holds the update and hotfix version data and URLs, help contact info, video paths and a
 * newline-joined search history. Download cache values are keyed by the hash code of their key
 * string. The prefs are opened when the class loads, so the app context must exist by then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lormeno.AppContext;
import com.lormeno.user.bean.AboutUsBean;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePrefs {

    private static SharedPreferences prefs = AppContext.getInstance().getSharedPreferences("com.lormeno360", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    /**
     * Sets the most entries getSearchHistory returns.
     */
    private static int maxHistory = 20;

    public static int getCurrentUrlIndex() {
        // Returns 1 when nothing has been stored.
        return prefs.getInt("current_url", 1);
    }

    public static String getVideoPath(String videoCode) {
        return prefs.getString("Video_" + videoCode, null);
    }

    public static void setCurrentUrlIndex(int index) {
        editor.putInt("current_url", index);
        editor.commit();
    }

    public static void saveHelpCallInfo(AboutUsBean aboutUsBean) {
        String phone = aboutUsBean.getData().getPhone();
        String email = aboutUsBean.getData().getEmail();
        // Stores empty when both values are empty; otherwise it stores phone, an underscore and
        // email, which getHelpCallInfo splits apart.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email))
            editor.putString("help_call_info", "");
        else editor.putString("help_call_info", phone + '_' + email);
        editor.commit();
    }

    public static void saveCacheValue(String key, String value) {
        // Stores the value under String.valueOf(key.hashCode()), so getCacheValue finds it only
        // when given the same key string.
        editor.putString(String.valueOf(key.hashCode()), value);
        editor.commit();
    }

    public static void saveVideoPath(String videoCode, String filepath, String random) {
        // A null filepath stores null, which removes the key; otherwise the value is the path, an
        // underscore and random.
        editor.putString("Video_" + videoCode, filepath == null ? null : filepath + '_' + random).apply();
    }

    public static int getUpdateVersionCode() {
        return prefs.getInt("current_update_version_code", 0);
    }

    public static void setUpdateVersionCode(int versionCode) {
        editor.putInt("current_update_version_code", versionCode);
        editor.commit();
    }

    public static void setUpgradeApkUrl(String url) {
        editor.putString("upgrade_apk_url", url);
        editor.commit();
    }

    public static String getUpgradeApkUrl() {
        return prefs.getString("upgrade_apk_url", "");
    }

    public static String getCacheValue(String key) {
        return prefs.getString(String.valueOf(key.hashCode()), "");
    }

    public static void setHotfixVersionName(int versionCode) {
        editor.putInt("current_hotfix_version_name", versionCode);
        editor.commit();
    }

    public static int getHotfixVersionName() {
        return prefs.getInt("current_hotfix_version_name", 0);
    }

    public static void setHotfixBaseVersionCode(int versionCode) {
        editor.putInt("current_hotfix_base_version_code", versionCode);
        editor.commit();
    }

    public static void setHotfixPackUrl(String packUrl) {
        editor.putString("hotfix_pack_url", packUrl);
        editor.commit();
    }

    public static String getHotfixPackUrl() {
        return prefs.getString("hotfix_pack_url", "");
    }

    public static void addSearchHistory(String key) {
        // Appends only when the key is not already listed. Each entry is stored as a newline
        // followed by the key, so the stored string starts with a newline.
        if (getSearchHistory() == null || (getSearchHistory() != null && !getSearchHistory().contains(key))) {
            String oldString = prefs.getString("search_histroy", "");
            String newString = oldString + "\n" + key;
            editor.putString("search_histroy", newString);
            editor.commit();
        }
    }

    public static int getHotfixBaseVersionCode() {
        return prefs.getInt("current_hotfix_base_version_code", 0);
    }

    public static String[] getHelpCallInfo() {
        String jointedInfo = prefs.getString("help_call_info", "");
        String[] info = new String[2];
        if (!TextUtils.isEmpty(jointedInfo)) {
            // Splitting on the underscore gives phone and then email. With nothing stored, the
            // array keeps two null slots.
            info = jointedInfo.split("_");
        }
        return info;
    }

    public static void clearSearchHistory() {
        editor.remove("search_histroy");
        editor.commit();
    }

    public static List<String> getSearchHistory() {
        String oldString = prefs.getString("search_histroy", "");
        List<String> list = null;
        // Every stored entry starts with a newline, so no newline means no history, and null is
        // returned rather than an empty list.
        if (oldString.contains("\n")) {
            String[] data = oldString.split("\n");
            list = new ArrayList<String>();
            // Walks from newest to oldest, removing spaces, skipping blanks and keeping at most
            // maxHistory entries. For example, "\na\nb" gives [b, a].
            for (int i = data.length - 1; i >= 0; --i) {
                String key = data[i].replaceAll(" +", "");
                if (!TextUtils.isEmpty(key)) {
                    if (list.size() < maxHistory) list.add(key);
                }
            }
        }
        return list;
    }
}
