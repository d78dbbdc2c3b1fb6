/*
 * Bridges downloader callbacks to the UI thread. On completion it first stores the task's version
 * code in UpdatePrefs; completion and progress are then re-posted as small Runnables that call the
 * owning task's DownloadCallback.
 */
package unnamed;

import com.lormeno.AppContext;

final class DownloadProgressCallback implements UpdateDownloader.DownloadListener {
	final BackgroundDownloadTask owner;

	DownloadProgressCallback(BackgroundDownloadTask me) {
		owner = me;
	}

	@Override
	public final void onComplete() {
		if (DebugConfig.enabled) {
		}

		// Storing the code before notifying lets ApkUpdateTask later recognise this file as
		// already downloaded.
		UpdatePrefs.setUpdateVersionCode(this.owner.versionCode);
		AppContext.executeInUIThread(new DownloadSuccessNotifier(DownloadProgressCallback.this));
	}

	@Override
	public final void onProgress(int progress) {
		AppContext.executeInUIThread(new DownloadProgressNotifier(DownloadProgressCallback.this, progress));
	}
}
