package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lormeno.activity.BaseActivity;

public final class ShowLoadingRunnable implements Runnable {
    private BaseActivity activity;
    private String message;

    public ShowLoadingRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.dialogLoading = new LoadingDialog(activity);
        if (!TextUtils.isEmpty(message)) {
            LoadingDialog loadingDialog = activity.dialogLoading;
            if (loadingDialog.messageView != null) {
                if (TextUtils.isEmpty(message)) {
                    loadingDialog.messageView.setVisibility(View.GONE);
                }
                loadingDialog.messageView.setText(message);
            }
        }

        this.activity.dialogLoading.show();
    }
}
