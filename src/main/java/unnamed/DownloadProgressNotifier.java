/*
 * Carries one progress value to the UI thread and passes it to the originating task's
 * DownloadCallback.
 */
package unnamed;

final class DownloadProgressNotifier implements Runnable {
	private DownloadProgressCallback owner;
	private int percent;

	DownloadProgressNotifier(DownloadProgressCallback me, int progress) {
		owner = me;
		percent = progress;
	}

	public final void run() {
		owner.owner.listener.onProgress(percent);
	}
}
