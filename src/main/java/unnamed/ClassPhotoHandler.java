/*
 * Handler bound to ClassPhotoActivity that, for any message, refreshes the images and then shows
 * the folder popup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lormeno.course_maker.activity.ClassPhotoActivity;

public final class ClassPhotoHandler extends Handler {

    private ClassPhotoActivity activity;

    public ClassPhotoHandler(ClassPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The value of what is not checked, so every message code has the same effect.
        ClassPhotoActivity.refreshImages(activity);
        ClassPhotoActivity.showFolderPopup(activity);
    }
}
