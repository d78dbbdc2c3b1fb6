/*
 * Wraps the default uncaught-exception handler. A crash within ten seconds of start, while a
 * Tinker patch is loaded, removes that patch before the previous handler runs. installTinker
 * records the ApplicationLike that this check needs; until it is called, the wrapper only
 * forwards.
 */
package com.lormeno.tinker;

import android.os.SystemClock;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Installs Tinker (the library's default reporters, listener and result service) and drops a loaded patch that makes
 * the app crash right after start.
 */
public class TinkerManager {
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private static ApplicationLike applicationLike;

    public static void initFastCrashProtect() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Example: start at elapsed 50,000 ms and crash at 57,000 ms gives 7,000 < 10,000,
                // so the patch is cleaned; a crash at 61,000 ms leaves it.
                if (applicationLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)
                        && SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime() < QUICK_CRASH_ELAPSE) {
                    TinkerApplicationHelper.cleanPatch(applicationLike);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void installTinker(ApplicationLike appLike) {
        applicationLike = appLike;
        TinkerInstaller.install(appLike);
    }
}
