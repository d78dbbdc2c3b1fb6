/*
 * Runs the course publishing steps of PublishClassActivity by message code: 111 processes the
 * photos, 222 uploads the audio, 333 submits the course, 444 ends the flow with success and 555
 * reports a failure. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lormeno.R;
import com.lormeno.course_maker.activity.ClassPhotoActivity;
import com.lormeno.course_maker.activity.PublishClassActivity;
import com.lormeno.course_maker.activity.RecordActivity;

public final class PublishClassHandler extends Handler {
    private PublishClassActivity activity;
    
    public PublishClassHandler(PublishClassActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 111: {
                // only the debug flag is read here, nothing is logged
                boolean debug = DebugConfig.enabled;
                PublishClassActivity.processPhotos(this.activity, PublishClassActivity.getPhotoList(this.activity));
                return;
            }
            case 222: {
                boolean debug = DebugConfig.enabled;
                PublishClassActivity.uploadAudios(this.activity, PublishClassActivity.getPhotoList(this.activity));
                return;
            }
            case 333: {
                boolean debug = DebugConfig.enabled;
                PublishClassActivity.callSubmitCourse(this.activity);
                return;
            }
            case 444:
                // On success the loading dialog is hidden and a success toast shown; then the
                // photo picker and the recorder are finished, each only if its static instance is
                // still set, and this activity last.
                this.activity.hideLoadingDialog();
                ToastUtils.showTextToast(this.activity, this.activity.getString(R.string.publish_class_success));
                PublishClassActivity.resetFromActivity(this.activity);
                if (ClassPhotoActivity.instance != null) {
                    ClassPhotoActivity.instance.finish();
                }
                if (RecordActivity.instance != null) {
                    RecordActivity.instance.finish();
                }
                this.activity.finish();
                return;
            case 555:
                // Failure keeps this activity open so publishing can be tried again.
                ToastUtils.showTextToast(this.activity, this.activity.getString(R.string.upload_failed_pls_publish_again));
                this.activity.hideLoadingDialog();
                return;
            default:
                return;
        }
    }
}
