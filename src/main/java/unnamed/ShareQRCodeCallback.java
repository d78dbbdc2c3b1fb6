/*
 * Applies a QR code request result to ShareQRActivity. Success stores the returned path as the
 * share URL and calls saveQrImage, while failures show a network or server tip. Every path hides
 * the loading dialog and sets the pending flag.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.ShareQRActivity;
import com.lormeno.user.bean.QRCodeBean;

public final class ShareQRCodeCallback implements QRCodeCallback {

    private ShareQRActivity activity;

    public ShareQRCodeCallback(ShareQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(QRCodeBean bean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        ShareQRActivity.setShareUrl(activity, bean.getData().getPath());
        ShareQRActivity.saveQrImage(activity);
        // The pending flag ends false only after a success; both failure forms set it true.
        ShareQRActivity.setLoadPending(activity, false);
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
        ShareQRActivity.setLoadPending(activity, true);
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.icon_load_failed, errorMsg);
        ShareQRActivity.setLoadPending(activity, true);
    }

}
