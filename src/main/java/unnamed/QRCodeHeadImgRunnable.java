/*
 * Runs through runOnUiThread after createQRImage succeeds. It passes the owner's activity, its
 * qrFilePath and its QR image view to loadHeadImg.
 */
package unnamed;

import com.lormeno.user.activity.ShareQRActivity;

final class QRCodeHeadImgRunnable implements Runnable {

    private QRCodeGenerateRunnable owner;

    QRCodeHeadImgRunnable(QRCodeGenerateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        com.bokecc.sdk.mobile.drm.a.loadHeadImg(owner.activity, owner.activity.qrFilePath,
                ShareQRActivity.getQrImageView(owner.activity));
    }

}
