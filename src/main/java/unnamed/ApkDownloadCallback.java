/*
 * Relays an APK download's progress and completion to a system notification with id 111, which the
 * activity's NotificationHelper tracks, and, on the direct-install path, to a progress bar in a
 * dialog. onProgress rewrites the stored notification's custom view and posts it again. onComplete
 * cancels that notification, then either installs at once and closes the activity, or posts a
 * tappable install notification and opens the installer. Neither callback does anything when the
 * activity has no helper.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;

import com.lormeno.AppContext;
import com.lormeno.MainActivity;
import com.lormeno.R;

public final class ApkDownloadCallback extends DownloadCallback
{
	private MainActivity activity;
	/**
	 * When true, completion installs directly, dismisses the dialog and finishes the activity; it
	 * also gates progress bar updates.
	 */
	private boolean showOnSuccess;
	private String apkPath;
	private AlertDialog dialog;
	private ProgressBar progressBar;

	public ApkDownloadCallback(final MainActivity activity, final boolean showOnSuccess, final String apkPath, final AlertDialog dialog, final ProgressBar progressBar)
	{
		this.activity = activity;
		this.showOnSuccess = showOnSuccess;
		this.apkPath = apkPath;
		this.dialog = dialog;
		this.progressBar = progressBar;
	}

	@Override
	public final void onComplete()
	{
		final NotificationHelper downloader = MainActivity.getDownloader(activity);
		if (downloader != null)
		{
			// The progress notification is cleared first, whichever install path follows.
			downloader.cancelUpdateNotification(111);
			if (showOnSuccess)
			{
				UpdateHelper.installApk(activity, apkPath);
				if (dialog != null)
				{
					// The dialog is dismissed before the activity finishes, so its window is not
					// left attached to a closing activity.
					dialog.dismiss();
				}
				activity.finish();
			}
			else
			{
				// Posts an install notification once, then opens the installer.
				if (!downloader.notifications.containsKey(111))
				{
					Notification.Builder builder = new Notification.Builder(downloader.context);
					builder.setContentTitle(AppContext.getInstance().getString(R.string.upgrade_label_o));
					builder.setContentText(AppContext.getInstance().getString(R.string.upgrade_label_p));
					builder.setTicker(AppContext.getInstance().getString(R.string.upgrade_label_o));
					builder.setWhen(System.currentTimeMillis());
					builder.setLargeIcon(BitmapFactory.decodeResource(downloader.context.getResources(), R.drawable.ic_launcher));
					builder.setSmallIcon(R.drawable.ic_launcher);
					builder.setAutoCancel(true);
					Notification notification = builder.build();
					Intent installIntent = new Intent("android.intent.action.VIEW");
					installIntent.setDataAndType(UpdateHelper.apkUri(activity, apkPath), "application/vnd.android.package-archive");
					// The grant lets the receiving installer read the APK through the data Uri.
					installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// Tapping the notification fires the same view intent that is started directly
					// below.
					notification.contentIntent = PendingIntent.getActivity(downloader.context, 0, installIntent, 0);
					downloader.notificationManager.notify(111, notification);
					downloader.notifications.put(111, notification);
				}
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(UpdateHelper.apkUri(activity, apkPath), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivity(intent);
			}
		}
		final boolean enabled = DebugConfig.enabled;
	}

	@Override
	public final void onProgress(final int progress)
	{
		final boolean enabled = DebugConfig.enabled;
		final NotificationHelper downloader = MainActivity.getDownloader(activity);
		if (downloader != null)
		{
			// Only a notification already stored under 111 is updated; without one, the dialog bar
			// update below still runs.
			Notification notification = downloader.notifications.get(111);
			if (notification != null)
			{
				// Progress is read as a percentage with a maximum of 100, so a progress of 42
				// fills the bar to 42 and the text reads "42%".
				notification.contentView.setProgressBar(R.id.pBar, 100, progress, false);
				String percent = String.valueOf(progress) + "%";
				notification.contentView.setTextViewText(R.id.notification_download_progress_percent, percent);
				downloader.notificationManager.notify(111, notification);
			}
			if (showOnSuccess && progressBar != null)
			{
				progressBar.setProgress(progress);
			}
		}
	}
}
