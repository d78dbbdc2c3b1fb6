/*
 * Runs one definition-processing step on a Downloader through its static helpers, then passes the
 * result of Downloader.i to onProcessDefinition. Any failure is handed back to the same Downloader
 * through Downloader.b, together with an error code.
 */
package unnamed;

import android.util.Log;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import org.json.JSONException;

public final class DefinitionProcessRunnable implements Runnable {
    private Downloader downloader;

    public DefinitionProcessRunnable(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        try {
            // A null from Downloader.e becomes a PROCESS_FAIL exception, so it ends in the same
            // error path as a failure thrown by the calls below.
            if (Downloader.e(this.downloader) == null) {
                throw new DreamwinException(ErrorCode.PROCESS_FAIL, "OnProcessDefinitionListener is null");
            } else {
                Downloader.a(this.downloader, Downloader.f(this.downloader), Downloader.g(this.downloader), Downloader.h(this.downloader));
                Downloader.e(this.downloader).onProcessDefinition(Downloader.i(this.downloader));
            }
        } catch (DreamwinException exception) {
            // Logging has its own try, so an exception it throws still lets Downloader.b run with
            // the error code.
            try {
                Log.e("Downloader", "" + exception.getMessage());
            } catch (Exception logException) {
                Log.e("Downloader msg error", logException.getMessage() + "8");
            }

            Downloader.b(this.downloader, exception.getErrorCode());
        } catch (JSONException jsonException) {
            Log.e("Downloader", "" + jsonException);
            Downloader.b(this.downloader, ErrorCode.NETWORK_ERROR);
        }
    }

}
