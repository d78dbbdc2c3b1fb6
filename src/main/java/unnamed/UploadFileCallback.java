/*
 * Callback for file uploads: FailCallback and ResultCallback plus an UploadFileBean success.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadFileBean;

public interface UploadFileCallback extends FailCallback, ResultCallback{
    void onSuccess(UploadFileBean uploadFileBean);
}
