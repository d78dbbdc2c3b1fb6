/*
 * Creates a new loading dialog, stores it in dialogLoading so DismissLoadingRunnable can close it,
 * and shows it, setting the message text when the message is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lormeno.activity.BaseActivity;
import com.lormeno.view.dialog.DialogLoading;

public final class ShowLoadingRunnable implements Runnable {
    private BaseActivity activity;
    private String message;

    public ShowLoadingRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.dialogLoading = new DialogLoading(activity);
        if (!TextUtils.isEmpty(message)) {
            DialogLoading loadingDialog = activity.dialogLoading;
            // The text view may be null, so it is touched only when present.
            if (loadingDialog.textView != null) {
                if (TextUtils.isEmpty(message)) {
                    loadingDialog.textView.setVisibility(View.GONE);
                }
                loadingDialog.textView.setText(message);
            }
        }

        this.activity.dialogLoading.show();
    }
}
