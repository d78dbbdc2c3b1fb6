/*
 * Shows phoneNumber with cancel and call buttons. Call opens the dialer with the number filled in,
 * without placing the call.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lormeno.R;

/**
 * 显示客服电话，确认后打开拨号界面
 */
public final class PhoneCallDialog implements DialogInterface.OnClickListener {
    private Activity activity;
    /**
     * Must be set before show, since it is read for the message and again for the tel: URI at
     * click time.
     */
    public String phoneNumber;

    public PhoneCallDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        new AlertDialog.Builder(activity)
                .setMessage(phoneNumber)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.phone_call, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only opens the dialer, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
