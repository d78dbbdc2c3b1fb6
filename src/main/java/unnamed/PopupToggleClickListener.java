/*
 * Opens the folder popup below the folder layout of ClassPhotoActivity and sets the preview icon
 * to match whether the popup is showing.
 */
package unnamed;

import android.view.View;

import com.lormeno.R;
import com.lormeno.course_maker.activity.ClassPhotoActivity;

public final class PopupToggleClickListener implements View.OnClickListener {

    private ClassPhotoActivity activity;

    public PopupToggleClickListener(ClassPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The animation style is set before the popup is shown, so the show uses it.
        ClassPhotoActivity.getFolderPopup(this.activity).setAnimationStyle(R.style.pop_animation);
        ClassPhotoActivity.getFolderPopup(this.activity).showAsDropDown(ClassPhotoActivity.getFolderLayout(this.activity));
        // This is read after showAsDropDown, so the icon reflects the state the show call left.
        if (ClassPhotoActivity.getFolderPopup(this.activity).isShowing()) {
            ClassPhotoActivity.getPreviewImage(this.activity).setImageResource(R.drawable.icon_fold);
        } else {
            ClassPhotoActivity.getPreviewImage(this.activity).setImageResource(R.drawable.icon_spread_out);
        }
    }
}
