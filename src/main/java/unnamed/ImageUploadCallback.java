/*
 * Receives the result of one image upload started by ImageResizeUploadTask. A valid response
 * stores the returned path in the activity's content titles under the item index. Every outcome
 * decrements the shared pending counter, calls the activity's image upload check, and then deletes
 * the cache file if it exists.
 */
package unnamed;

import com.lormeno.course_maker.activity.PublishClassActivity;
import com.lormeno.course_maker.bean.UploadImageBean;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

final class ImageUploadCallback
  implements UploadImageCallback {

    private ImageResizeUploadTask task;
    private String index;
    /**
     * It is shared with every other upload of the same batch and drops only when a path is stored,
     * so once pending reaches 0 it holds the number of failed uploads; four images with one
     * failure end at 1.
     */
    private AtomicInteger successCounter;
    private AtomicInteger pendingCounter;
    private File file;

    ImageUploadCallback(ImageResizeUploadTask task, String index, AtomicInteger successCounter, AtomicInteger pendingCounter, File file) {
        this.task = task;
        this.index = index;
        this.successCounter = successCounter;
        this.pendingCounter = pendingCounter;
        this.file = file;
    }

    @Override
    public final void onSuccess(UploadImageBean response) {
        if ((response == null) || (response.getData() == null)) {
            this.pendingCounter.getAndDecrement();
            PublishClassActivity.checkImageUploads(this.task.activity, this.pendingCounter, this.successCounter);
        } else {
            PublishClassActivity.getContentTitles(this.task.activity).put(this.index, response.getData().getPath());
            this.successCounter.getAndDecrement();
            this.pendingCounter.getAndDecrement();
            PublishClassActivity.checkImageUploads(this.task.activity, this.pendingCounter, this.successCounter);
        }
        // Deletion runs whether or not the upload succeeded; exists() skips the case where no
        // resized copy was written.
        if (this.file != null && file.exists()) {
            // the temporary file is deleted; the result message is built but not logged
            String deleteLog = "file delete result: " + String.valueOf(file.delete());
            boolean debug = DebugConfig.enabled;
        }
    }

    @Override
    public final void onSuccess(String msg) {
        this.pendingCounter.getAndDecrement();
        PublishClassActivity.checkImageUploads(this.task.activity, this.pendingCounter, this.successCounter);
        if (this.file != null && file.exists()) {
            String deleteLog = "file delete result: " + String.valueOf(file.delete());
            boolean debug = DebugConfig.enabled;
        }
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        this.pendingCounter.getAndDecrement();
        PublishClassActivity.checkImageUploads(this.task.activity, this.pendingCounter, this.successCounter);
        if (this.file != null && file.exists()) {
            String deleteLog = "file delete result: " + String.valueOf(file.delete());
            boolean debug = DebugConfig.enabled;
        }
    }
}
