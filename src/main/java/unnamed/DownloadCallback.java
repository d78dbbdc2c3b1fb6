package unnamed;

/**
 * Listener of the apk download started from the upgrade dialog.
 */
public abstract class DownloadCallback implements UpdateDownloader.DownloadListener {
}
