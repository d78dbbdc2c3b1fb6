/*
 * Passes the edit box's close callback on to the comment dialog it was built with, by calling
 * confirmClose on that dialog.
 */
package unnamed;

import com.lormeno.view.customview.MyEditText;
import com.lormeno.view.dialog.BaseCommentDialog;

public final class CloseCallbackListener implements MyEditText.CloseCallback {
    private BaseCommentDialog dialog;

    public CloseCallbackListener(BaseCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClose() {
        dialog.confirmClose();
    }
}
