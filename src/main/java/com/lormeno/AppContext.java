/*
 * Acts as the application-lifecycle delegate for Tinker patch loading: it does app-wide startup in
 * onCreate and offers static helpers to run work on a background pool or the main thread. onCreate
 * first compares the installed version code with the recorded hotfix base, and when the app has
 * moved past it, clears the hotfix records and ends the process. Otherwise it installs Tinker,
 * builds the pool and the main-looper handler, sets up analytics, crash reporting and Fresco, then
 * queues InitTask on the pool. The static fields and helpers work only once onCreate has set them.
 */
package com.lormeno;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.bokecc.sdk.mobile.drm.a;
import com.bokecc.sdk.mobile.drm.c;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lormeno.tinker.TinkerManager;
import com.lormeno.user.bean.WecardInfoBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.Analytics;
import unnamed.InitTask;
import unnamed.UpdatePrefs;
import unnamed.DebugConfig;

public class AppContext extends DefaultApplicationLike {
    public static Application instance;
    private static Handler uiHandler;
    private static ThreadPoolExecutor threadPoolExecutor;
    private static AppContext appContextInstance;
    public static List<String> tabIdList = new ArrayList<>();
    public static List<WecardInfoBean.TabKnowledge> tabList = new ArrayList<>();

    public AppContext(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                      long applicationStartElapsedTime, long applicationStartMillisTime,
                      Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Throws NullPointerException if called before onCreate has run initThreadPool; with four
     * threads, further tasks wait in the pool's queue.
     */
    public static void executeInBackground(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

    /**
     * 直接执行Runnable
     *
     * @param runnable
     */
    public static void executeInUIThread(Runnable runnable) {
        // The handler is bound to the main looper, so the runnable runs on the UI thread whatever
        // thread posts it.
        uiHandler.post(runnable);
    }

    /**
     * 延时执行Runnable
     *
     * @param runnable
     * @param delayTime 毫秒
     */
    public static void executeInUiThreadAfterSeconds(Runnable runnable, long delayTime) {
        uiHandler.postDelayed(runnable, delayTime);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance(){
        return instance;
    }
    private static void initThreadPool() {
        threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this.getApplication();
        appContextInstance = this;
        // Integer.valueOf throws NumberFormatException if the string is not a plain integer.
        int currentVersionCode = Integer.valueOf(c.getVersionCode());
        int currentHotfixBaseVersionCode = UpdatePrefs.getHotfixBaseVersionCode();
        String versionCodeLog = "currentVersionCode : " + currentVersionCode;
        boolean debugEnabled = DebugConfig.enabled;
        String hotfixBaseVersionCodeLog = "currentHotfixBaseVersionCode : " + currentHotfixBaseVersionCode;
        boolean debugEnabledAgain = DebugConfig.enabled;
        // The installed app is newer than the hotfix base: drop the stale patch and restart
        if (currentHotfixBaseVersionCode != 0 && currentVersionCode > currentHotfixBaseVersionCode) {
            UpdatePrefs.setHotfixVersionName(0);
            UpdatePrefs.setHotfixBaseVersionCode(0);
            // The URL is read before it is blanked so the cache entry stored under it can be
            // cleared too.
            String tempUrl = UpdatePrefs.getHotfixPackUrl();
            UpdatePrefs.setHotfixPackUrl("");
            UpdatePrefs.saveCacheValue(tempUrl, "");
            a.cleanPatch(this);
            // Killing the process means the rest of onCreate never runs on this launch.
            Process.killProcess(Process.myPid());
        }

        TinkerManager.initFastCrashProtect();
        TinkerManager.installTinker(this);
        //init thread pool
        initThreadPool();
        uiHandler = new Handler(Looper.getMainLooper());
        Analytics.init(instance, Analytics.Type.E_UM_NORMAL);
        Analytics.setLogEnabled(false);
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);
        Fresco.initialize(instance);
        // The pool must exist before this call, which is why initThreadPool runs earlier in
        // onCreate.
        executeInBackground(new InitTask(this));
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Registration goes to the wrapped Application, because this class is not an Application
        // itself.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
