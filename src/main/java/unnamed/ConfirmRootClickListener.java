/*
 * Dismisses the confirm dialog it holds each time the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.lormeno.view.dialog.ConfirmDialog;

/**
 * 点击对话框外围区域关闭
 */
public final class ConfirmRootClickListener implements View.OnClickListener {
    private ConfirmDialog dialog;

    public ConfirmRootClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
