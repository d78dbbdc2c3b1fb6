/*
 * Callback for image uploads: FailCallback and ResultCallback plus an UploadImageBean success.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadImageBean;

public interface UploadImageCallback extends FailCallback, ResultCallback{
    void onSuccess(UploadImageBean uploadImageBean);
}
