/*
 * Runnable that runs three static steps of the SDK Downloader in order and stops at the first
 * exception. Each failure is logged and reported back to the downloader with an error code.
 * DreamwinException supplies its own code; every other exception is reported as NETWORK_ERROR.
 */
package unnamed;

import android.util.Log;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.IOException;

import org.json.JSONException;

public final class DownloadTask implements Runnable
{
	private Downloader downloader;

    public DownloadTask(final Downloader downloader1) {
        this.downloader = downloader1;
    }

    public final void run() {
        try {
            Downloader.a(downloader);
            Downloader.c(downloader);
            Downloader.d(downloader);
        }
        catch (DreamwinException er) {
            // The guarded log means an error while building the message cannot stop the error code
            // from being reported below.
            try {
                Log.e("Downloader", "" + er.getMessage());
            }
            catch (Exception ex) {
                Log.e("Downloader msg error", ex.getMessage() + "4");
            }
            Downloader.a(downloader, er.getErrorCode());
        }
        catch (IOException ex2) {
            Log.e("Downloader", "" + ex2);
            Downloader.a(downloader, ErrorCode.NETWORK_ERROR);
        }
        catch (JSONException ex3) {
            Log.e("Downloader", "" + ex3);
            Downloader.a(downloader, ErrorCode.NETWORK_ERROR);
        }
        catch (NullPointerException ex4) {
            Log.e("Downloader", "" + ex4);
            Downloader.a(downloader, ErrorCode.NETWORK_ERROR);
        }
        catch (Exception ex5) {
            Log.e("Downloader", "" + ex5);
            Downloader.a(downloader, ErrorCode.NETWORK_ERROR);
        }
    }
}
