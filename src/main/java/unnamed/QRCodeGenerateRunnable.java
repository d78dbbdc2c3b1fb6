/*
 * Builds the share QR image and then hands display to the UI thread. It decodes the logo into the
 * activity's qrBitmap and passes the share URL, a 1000 by 1000 size, that bitmap and qrFilePath to
 * createQRImage. On success it posts QRCodeHeadImgRunnable through runOnUiThread.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.lormeno.R;
import com.lormeno.user.activity.ShareQRActivity;

public final class QRCodeGenerateRunnable implements Runnable {

    /**
     * Package-private so QRCodeHeadImgRunnable can reach the activity through this runnable.
     */
    final ShareQRActivity activity;

    public QRCodeGenerateRunnable(ShareQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.qrBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_qr_logo);
        boolean result = com.bokecc.sdk.mobile.drm.a.createQRImage(ShareQRActivity.getShareUrl(activity), 1000, 1000, activity.qrBitmap,
                activity.qrFilePath);
        if (result) {
            // A false result posts nothing, so the image view is left unchanged.
            activity.runOnUiThread(new QRCodeHeadImgRunnable(this));
        }
    }

}
