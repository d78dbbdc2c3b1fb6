/*
 * Robolectric tests of the update jobs that run after login. They cover an optional APK update
 * that downloads the file and opens the installer through a FileProvider URI, and a forced one
 * that ignores the back key and finishes the screen on install. They also check a start-up where
 * nothing is offered or scheduled, a hotfix patch handed to Tinker as a JobScheduler job, and a
 * newer installed version that discards a stale patch. Each test sets the fake server's version or
 * hotfix, logs in, and waits for the app's visible effects. The two @Before methods give every
 * test mounted external storage and an emptied FileProvider cache.
 */
package com.lormeno;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.nio.file.Files;

import unnamed.UpdatePrefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The APK update offered at start and the hotfix patch handed to Tinker. */
public class UpdateJobsTest extends AppTestCase {

    @Before
    public void mountExternalStorage() {
        // Every test starts with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Before
    public void forgetTheFilesFolderOfTheLastTest() {
        // FileProvider keeps the files folder of the first app it served, and each test has an app of its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Since 7 is odd, i * 7 passes through all 256 byte values every 256 bytes, so a copy cut
     * short or offset by less than 256 fails the array comparison; for example i = 37 gives 259,
     * stored as 3.
     */
    private static byte[] bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 7);
        return b;
    }

    /** Logs in and lets the 2 s StartupTask ask for the version; returns the upgrade dialog. */
    private AlertDialog upgradeDialog() {
        logIn("13800000000");
        advance(2000);
        waitUntil("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The installer intent the app started; asserts it is lent the downloaded bytes from the app's own files. */
    private void assertInstallerGets(byte[] apk) throws Exception {
        // Waits with peek, then takes the intent off the started-activity queue.
        waitUntil("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's update segment and the file under files/KXUpdate must hold the same bytes,
        // which the next line reads directly.
        assertEquals("content://com.lormeno.fileprovider/update/KxUpdateApk.apk", install.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(app().getFilesDir(), "KXUpdate/KxUpdateApk.apk").toPath()));
    }

    @Test
    public void newerVersion_dialogDownloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = bytes(50000);
        // Version 2 with the forced flag off, carrying the APK bytes the installer must receive.
        server.setVersion(2, "2.0", "app-2.apk", false, apk);
        AlertDialog dialog = upgradeDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("最新版本：2.0"));
        // In this dialog R.id.sad_cancel is the button that starts the download.
        dialog.findViewById(R.id.sad_cancel).performClick();
        assertInstallerGets(apk);
        // Notification 111 carries the download-complete title once the file is in place.
        Notification done = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(111);
        assertEquals("新版本下载完成", done.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void forcedUpdate_backKeyKeepsTheDialogAndTheInstallEndsTheApp() throws Exception {
        byte[] apk = bytes(20000);
        server.setVersion(3, "3.0", "app-3.apk", true, apk);
        AlertDialog dialog = upgradeDialog();
        // A full back press, down then up, followed by idle so any dismissal would already have
        // happened.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sad_cancel).performClick();
        assertInstallerGets(apk);
        // Starting the installer for a forced update also finishes the current activity.
        assertTrue(current.isFinishing());
    }

    @Test
    public void sameVersionAndAppliedPatch_showNothingAndDownloadNothing() throws Exception {
        server.setVersion(1, "1.0", "app-1.apk", false, bytes(100));
        server.setHotfix(1, 3, "patch-3.apk", bytes(100));
        // The server's hotfix 3 is marked as already applied, so no patch job may be scheduled.
        UpdatePrefs.setHotfixVersionName(3);
        logIn("13800000000");
        advance(2000);
        // With no event to wait for, the test idles the main looper every 10 ms for 1.5 s of real
        // time before checking that nothing appeared.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(app().getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    @Test
    public void hotfix_isDownloadedAndHandedToTinker() throws Exception {
        byte[] patch = bytes(3000);
        server.setHotfix(1, 3, "patch-3.apk", patch);
        logIn("13800000000");
        JobScheduler jobs = app().getSystemService(JobScheduler.class);
        // The hand-off shows as a pending JobScheduler job whose extras carry the patch file's
        // path.
        waitUntil("Tinker's patch job", () -> !jobs.getAllPendingJobs().isEmpty());
        String path = jobs.getAllPendingJobs().get(0).getExtras().getString("patch_path_extra");
        assertTrue(path, path.endsWith("/files/KXHotFix/kxhotfix"));
        assertArrayEquals(patch, Files.readAllBytes(new File(path).toPath()));
        // The preferences record patch 3 and base version 1, the two numbers given to setHotfix.
        assertEquals(3, UpdatePrefs.getHotfixVersionName());
        assertEquals(1, UpdatePrefs.getHotfixBaseVersionCode());
    }

    @Test
    public void newerInstalledVersion_dropsTheStalePatchAtStart() throws Exception {
        // The preferences claim patch 3 built on version 1, while the installed version code is
        // raised to 2 below.
        UpdatePrefs.setHotfixVersionName(3);
        UpdatePrefs.setHotfixBaseVersionCode(1);
        File patchDir = new File(app().getApplicationInfo().dataDir, "tinker");
        assertTrue(new File(patchDir, "patch-3").mkdirs());
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        // a new process starts: Tinker is not installed yet when AppContext.onCreate runs
        org.robolectric.util.ReflectionHelpers.setStaticField(com.tencent.tinker.lib.tinker.Tinker.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.tencent.tinker.lib.tinker.Tinker.class, "sInstalled", false);
        // Runs application start-up again; the stale patch folder must be deleted, both records
        // zeroed and the process killed.
        app().onCreate();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(patchDir.exists());
        assertEquals(0, UpdatePrefs.getHotfixBaseVersionCode());
        assertEquals(0, UpdatePrefs.getHotfixVersionName());
    }
}
