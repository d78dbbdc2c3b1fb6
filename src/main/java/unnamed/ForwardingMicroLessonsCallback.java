/*
 * Wraps a MicroLessonsCallback and forwards each call to it only when the delegate is not null, so
 * with no delegate every call does nothing.
 */
package unnamed;

import com.lormeno.course_maker.bean.MicroLessonsBean;

public final class ForwardingMicroLessonsCallback implements MicroLessonsCallback {

    private MicroLessonsCallback delegate;

    public ForwardingMicroLessonsCallback(MicroLessonsCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(MicroLessonsBean microLessons) {
        if (delegate != null) {
            delegate.onSuccess(microLessons);
        }
    }

    @Override
    public final void onFail(String errorMsg) {
        if (delegate != null) {
            delegate.onSuccess(errorMsg);
        }
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        if (delegate != null) {
            delegate.onFail(errorCode, errorMsg);
        }
    }

}
