/*
 * Handles the back button on the photo-selection screen: it logs an analytics event, makes a
 * static cleanup call and closes ClassPhotoActivity.
 */
package unnamed;

import android.view.View;

import com.lormeno.course_maker.activity.ClassPhotoActivity;

public final class GoBackClickListener implements View.OnClickListener {
    
    private ClassPhotoActivity activity;
    
    public GoBackClickListener(ClassPhotoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Analytics.trackEvent(this.activity, "makeCourse_selectImage_goBackButton_click");
        com.bokecc.sdk.mobile.drm.c.deleteAllAudioFiles();
        // Finishing comes last, after the event and the cleanup have run.
        this.activity.finish();
    }

}
