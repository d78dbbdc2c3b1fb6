/*
 * A process-wide singleton over one SharedPreferences file named PreferenceCache; save copies each
 * string property into it as a string and writes them as one batch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * Persistent key/value store of the app's properties (SharedPreferences).
 */
public final class PreferenceCache {
    private static PreferenceCache instance;

    private final SharedPreferences prefs;

    private PreferenceCache(Context context) {
        prefs = context.getSharedPreferences("PreferenceCache", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceCache getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton keeps no activity; later calls
            // ignore the context they pass.
            instance = new PreferenceCache(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Properties properties) {
        SharedPreferences.Editor editor = prefs.edit();
        // stringPropertyNames includes defaults but only keys whose key and value are both
        // strings.
        for (String key : properties.stringPropertyNames()) {
            editor.putString(key, properties.getProperty(key));
        }
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        editor.apply();
    }
}
