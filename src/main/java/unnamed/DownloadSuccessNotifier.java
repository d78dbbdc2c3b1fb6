/*
 * Runs on the UI thread to tell the originating task's DownloadCallback that the download
 * finished.
 */
package unnamed;

final class DownloadSuccessNotifier implements Runnable {
	private DownloadProgressCallback owner;

	DownloadSuccessNotifier(DownloadProgressCallback me) {
		owner = me;
	}

	public final void run() {
		owner.owner.listener.onComplete();
	}
}
