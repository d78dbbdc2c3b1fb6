/*
 * Turns share-result messages into short toasts on the share-QR screen. A what of 4 shows the
 * cancel text, 5 the failure text and 6 the success text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.user.activity.ShareQRActivity;

/**
 * Handler处理界面中的消息
 */
public final class ShareQRHandler extends Handler {

    private ShareQRActivity activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so messages
     * are handled on that thread.
     */
    public ShareQRHandler(ShareQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any what value other than 4, 5 or 6 falls through the switch and is ignored.
        switch (msg.what) {
            case 4:
                Toast.makeText(
                        activity,
                        com.bokecc.sdk.mobile.drm.a.getString(R.string.str_share_cancel),
                        Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(activity,
                        com.bokecc.sdk.mobile.drm.a.getString(R.string.str_share_fail),
                        Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(
                        activity,
                        com.bokecc.sdk.mobile.drm.a.getString(R.string.str_share_succ),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
