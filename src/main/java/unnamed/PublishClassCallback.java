/*
 * Maps the outcome of the course submission to handler messages for PublishClassActivity: success
 * sets upload mode 444 and sends 444, and both failure paths send 555.
 */
package unnamed;

import com.lormeno.course_maker.activity.PublishClassActivity;

public final class PublishClassCallback implements ActionView {
    private PublishClassActivity activity;
    
    public PublishClassCallback(PublishClassActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        PublishClassActivity.setUploadMode(this.activity, 444);
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(444);
    }

    @Override
    public final void onSuccess(String msg) {
        // The failure paths leave the upload mode unchanged.
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(555);
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        PublishClassActivity.getHandler(this.activity).sendEmptyMessage(555);
    }
}
