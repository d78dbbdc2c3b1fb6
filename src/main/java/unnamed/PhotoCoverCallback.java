/*
 * Callback for cover lists: FailCallback and ResultCallback plus a PhotoCoverListBean success.
 */
package unnamed;

import com.lormeno.course_maker.bean.PhotoCoverListBean;

public interface PhotoCoverCallback extends FailCallback, ResultCallback{
    void onSuccess(PhotoCoverListBean photoCoverListBean);
}
