/*
 * Handles the confirm button of an update dialog. If the stored update version code matches
 * taskId, the APK at url is installed at once and the dialog closes. Otherwise a background
 * download starts, and a fresh NotificationHelper is stored on MainActivity and then read back.
 * The download path raises a progress notification under id 111, which is used both with the
 * notification manager and as the key in the helper's map. It then closes the dialog and, when
 * showView is set, shows viewDialog with contentView.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import com.lormeno.AppContext;
import com.lormeno.MainActivity;
import com.lormeno.R;

public final class DownloadDialogClickListener implements View.OnClickListener {
    private MainActivity activity;
    private int taskId;
    private String url;
    private AlertDialog dialog;
    private boolean showView;
    private AlertDialog viewDialog;
    private View contentView;

    public DownloadDialogClickListener(MainActivity activity, int taskId, String url, AlertDialog dialog, boolean showView, AlertDialog viewDialog, View contentView) {
        this.activity = activity;
        this.taskId = taskId;
        this.url = url;
        this.dialog = dialog;
        this.showView = showView;
        this.viewDialog = viewDialog;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View v) {
        // 如果已经下载了更新包，直接安装apk文件
        int versionCode = UpdatePrefs.getUpdateVersionCode();
        // A stored code of zero or less means no package is recorded. For example, a stored 0 with
        // taskId 0 still takes the download branch because of the first test.
        if (versionCode > 0 && this.taskId == versionCode) {
            boolean debugEnabled = DebugConfig.enabled;
            UpdateHelper.installApk(activity, this.url);
            this.dialog.dismiss();
        } else {
            UpdateHelper.startBackgroundDownload(UpdatePrefs.getUpgradeApkUrl(), this.url, this.taskId, MainActivity.getDownloadCallback(activity));

            boolean debugEnabled = DebugConfig.enabled;
            // Each click replaces the previous helper, so the map checked below is the new
            // helper's own.
            MainActivity.setDownloader(activity, new NotificationHelper(activity));
            NotificationHelper helper = MainActivity.getDownloader(activity);
            // show the download progress notification only once
            if (!helper.notifications.containsKey(111)) {
                Notification.Builder builder = new Notification.Builder(helper.context);
                builder.setTicker(AppContext.getInstance().getString(R.string.upgrade_label_n));
                builder.setWhen(System.currentTimeMillis());
                builder.setLargeIcon(BitmapFactory.decodeResource(helper.context.getResources(), R.drawable.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setAutoCancel(true);
                Notification notification = builder.build();
                Intent intent = new Intent(helper.context, MainActivity.class);
                // Tapping the notification opens MainActivity. Its layout is set directly as a
                // RemoteViews built from notification_update_progress.
                notification.contentIntent = PendingIntent.getActivity(helper.context, 0, intent, 0);
                notification.contentView = new RemoteViews(helper.context.getPackageName(), R.layout.notification_update_progress);
                helper.notificationManager.notify(111, notification);
                helper.notifications.put(111, notification);
            }
            this.dialog.dismiss();
            if (this.showView) {
                this.viewDialog.setView(this.contentView);
                this.viewDialog.show();
            }
        }
    }

}
