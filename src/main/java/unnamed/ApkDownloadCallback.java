package unnamed;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ProgressBar;

import com.lormeno.AppContext;
import com.lormeno.MainActivity;

import java.io.File;

public final class ApkDownloadCallback extends DownloadCallback
{
	private MainActivity activity;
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
			downloader.cancelUpdateNotification(111);
			if (showOnSuccess)
			{
				UpdateHelper.installApk(activity, apkPath);
				if (dialog != null)
				{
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
					builder.setContentTitle(AppContext.getInstance().getString(2131100165));
					builder.setContentText(AppContext.getInstance().getString(2131100166));
					builder.setTicker(AppContext.getInstance().getString(2131100165));
					builder.setWhen(System.currentTimeMillis());
					builder.setLargeIcon(BitmapFactory.decodeResource(downloader.context.getResources(), 2130837609));
					builder.setSmallIcon(2130837609);
					builder.setAutoCancel(true);
					Notification notification = builder.build();
					Intent installIntent = new Intent("android.intent.action.VIEW");
					installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
					notification.contentIntent = PendingIntent.getActivity(downloader.context, 0, installIntent, 0);
					downloader.notificationManager.notify(111, notification);
					downloader.notifications.put(111, notification);
				}
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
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
			Notification notification = downloader.notifications.get(111);
			if (notification != null)
			{
				notification.contentView.setProgressBar(2131559295, 100, progress, false);
				String percent = String.valueOf(progress) + "%";
				notification.contentView.setTextViewText(2131559296, percent);
				downloader.notificationManager.notify(111, notification);
			}
			if (showOnSuccess && progressBar != null)
			{
				progressBar.setProgress(progress);
			}
		}
	}
}
