/*
 * Handles the cover image upload before publishing. A returned path becomes the cover URL, and the
 * flow moves to step 111 by setting the upload mode and sending message 111; a null response,
 * missing data or either failure sends 555.
 */
package unnamed;

import com.lormeno.course_maker.activity.PublishClassActivity;
import com.lormeno.course_maker.bean.UploadImageBean;

public final class PublishImageUploadCallback implements UploadImageCallback {
    private PublishClassActivity activity;
    
    public PublishImageUploadCallback(PublishClassActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UploadImageBean response) {
        if (response == null || response.getData() == null) {
            PublishClassActivity.getHandler(this.activity).sendEmptyMessage(555);
            return;
        }
        // The cover URL is stored before the next step is triggered.
        PublishClassActivity.setCoverUrl(this.activity, response.getData().getPath());
        PublishClassActivity.setUploadMode(this.activity, 111);
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(111);
    }

    @Override
    public final void onSuccess(String msg) {
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(555);
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(555);
    }
}
