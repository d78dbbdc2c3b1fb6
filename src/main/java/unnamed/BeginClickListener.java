/*
 * Handles the begin button on the photo-selection screen: it logs an analytics event, refuses to
 * continue until at least one image is selected, and otherwise opens RecordActivity with the
 * selected images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.R;
import com.lormeno.course_maker.activity.ClassPhotoActivity;
import com.lormeno.course_maker.activity.RecordActivity;

public final class BeginClickListener implements View.OnClickListener {
    private ClassPhotoActivity activity;
    
    public BeginClickListener(ClassPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackEvent(this.activity, "makeCourse_selectImage_beginButton_click");
        // A null adapter, a null list or an empty list all end here with a prompt toast, so
        // RecordActivity never starts without photos.
        if (ClassPhotoActivity.getImageAdapter(this.activity) == null || ClassPhotoActivity.getImageAdapter(this.activity).selectedImages == null || ClassPhotoActivity.getImageAdapter(this.activity).selectedImages.size() <= 0) {
            ToastUtils.showTextToast(this.activity, this.activity.getString(R.string.pls_choose_image));
            return;
        }
        Intent intent = new Intent(this.activity, RecordActivity.class);
        intent.putExtra("photoList", ClassPhotoActivity.getImageAdapter(this.activity).selectedImages);
        // Request code 5000 identifies this launch when its result comes back to the activity.
        this.activity.startActivityForResult(intent, 5000);
    }
}
