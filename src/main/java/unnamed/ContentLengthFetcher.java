/*
 * As a Runnable, sends a HEAD request to a URL taken from the player and hands the reported
 * length, with the player, to a static method of DWMediaPlayer.
 */
package unnamed;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获得content-length
 */
public final class ContentLengthFetcher implements Runnable {

    private DWMediaPlayer player;

    public ContentLengthFetcher(DWMediaPlayer p) {
        player = p;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(DWMediaPlayer.u(player));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // HEAD returns headers only, so the length is known without downloading the body.
            conn.setRequestMethod("HEAD");
            // With redirects off, a redirect reply's own Content-Length is read rather than the
            // target's.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            // getContentLength gives -1 when the header is absent or too large for an int, and
            // that -1 is passed on unchanged.
            int cl = conn.getContentLength();
            DWMediaPlayer.d(player, cl);
            conn.disconnect();
        } catch (Exception e) {

        }
    }
}
