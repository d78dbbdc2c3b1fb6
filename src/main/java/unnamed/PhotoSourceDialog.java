/*
 * Shows a list dialog with camera and gallery entries and passes a tap to the listener's first or
 * second callback. The Builder only creates a bare instance, so listener must be assigned before
 * show.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lormeno.R;

/**
 * 选择头像来源：拍照（第一项）或从相册选择（第二项）
 */
public final class PhotoSourceDialog implements DialogInterface.OnClickListener {
    public OptionDialog.OptionDialogListener listener;

    public final void show(Activity activity) {
        String[] options = {activity.getString(R.string.photo_from_camera), activity.getString(R.string.photo_from_gallery)};
        new AlertDialog.Builder(activity)
                .setItems(options, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 is the camera entry and any other index is the gallery; the cancel button has a
        // null listener and never reaches this method.
        if (which == 0) {
            listener.onFirstOption();
        } else {
            listener.onSecondOption();
        }
    }

    public static final class Builder {
        public final PhotoSourceDialog build() {
            return new PhotoSourceDialog();
        }
    }
}
