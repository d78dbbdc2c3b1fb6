/*
 * Starts a download of url into the given path. It wraps itself in DownloadProgressCallback, so
 * progress and completion, along with versionCode, reach the DownloadCallback.
 */
package unnamed;

final class BackgroundDownloadTask implements Runnable {
	final DownloadCallback listener;
	final int versionCode;
	private String url;
	private String savePath;

	BackgroundDownloadTask(String url, String dir, int upgradeCode,
			DownloadCallback callback) {
		this.url = url;
		savePath = dir;
		versionCode = upgradeCode;
		listener = callback;
	}

	public final void run() {
		UpdateDownloader.startDownload(url, savePath, new DownloadProgressCallback(BackgroundDownloadTask.this));
	}
}
