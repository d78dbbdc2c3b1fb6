/*
 * When a popup is dismissed, sets the ClassPhotoActivity window's alpha back to 1.0, which is
 * fully opaque.
 */
package unnamed;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lormeno.course_maker.activity.ClassPhotoActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private ClassPhotoActivity activity;
    
    public PopupDismissListener(ClassPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams windowLayoutParams = this.activity.getWindow().getAttributes();
        this.activity.getWindow();
        windowLayoutParams.alpha = 1.0f;
        // The changed alpha takes effect only after the attributes are passed back through
        // setAttributes.
        this.activity.getWindow().setAttributes(windowLayoutParams);
    }

}
