/*
 * Single holder of the private "lormeno" preferences file.
 */
package com.lormeno.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences：先 init(context)，再 getInstance()
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("lormeno", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context wins; the application context is kept
        // instead of the caller's, and getInstance returns null until init has run.
        if (instance == null) {
            instance = new SharedPreferencesUtil(context.getApplicationContext());
        }
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }
}
