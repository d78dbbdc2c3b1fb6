/*
 * Handles one audio file upload for PublishClassActivity and shares two countdown counters with
 * the other uploads of its batch. A valid response stores the returned path under this upload's
 * key; every outcome decrements the pending counter and then calls the activity's audio upload
 * check.
 */
package unnamed;

import com.lormeno.course_maker.activity.PublishClassActivity;
import com.lormeno.course_maker.bean.UploadFileBean;

import java.util.concurrent.atomic.AtomicInteger;

public final class FileUploadCallback implements UploadFileCallback {
    private PublishClassActivity activity;
    private String key;
    /**
     * Both counters are shared by all uploads of one batch; successCounter drops only when a path
     * is stored, pendingCounter on every outcome.
     */
    private AtomicInteger successCounter;
    private AtomicInteger pendingCounter;
    
    public FileUploadCallback(PublishClassActivity activity, String key, AtomicInteger successCounter, AtomicInteger pendingCounter){
        this.activity = activity;
        this.key = key;
        this.successCounter = successCounter;
        this.pendingCounter = pendingCounter;
    }

    @Override
    public final void onSuccess(UploadFileBean response) {
        if (response == null || response.getData() == null) {
            this.pendingCounter.getAndDecrement();
            PublishClassActivity.checkAudioUploads(this.activity, this.pendingCounter, this.successCounter);
            return;
        }
        PublishClassActivity.getContentDescs(this.activity).put(this.key, response.getData().getPath());
        // With three uploads where two succeed and one fails, both counters start at 3 and end
        // with pending 0 and success 1.
        this.successCounter.getAndDecrement();
        this.pendingCounter.getAndDecrement();
        PublishClassActivity.checkAudioUploads(this.activity, this.pendingCounter, this.successCounter);
    }

    @Override
    public final void onSuccess(String msg) {
        this.pendingCounter.getAndDecrement();
        PublishClassActivity.checkAudioUploads(this.activity, this.pendingCounter, this.successCounter);
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        this.pendingCounter.getAndDecrement();
        PublishClassActivity.checkAudioUploads(this.activity, this.pendingCounter, this.successCounter);
    }
}
