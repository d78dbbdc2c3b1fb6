/*
 * Wraps an UploadImageCallback and forwards each call only when a delegate is set, so a null
 * delegate makes every call do nothing.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadImageBean;

public final class ForwardingUploadImageCallback implements UploadImageCallback {

    private UploadImageCallback delegate;
    
    public ForwardingUploadImageCallback(UploadImageCallback delegate){
        this.delegate = delegate;
    }
    
    @Override
    public final void onSuccess(UploadImageBean uploadImageBean) {
        if(delegate != null){
            delegate.onSuccess(uploadImageBean);
        }
    }

    @Override
    public final void onFail(String errorMsg) {
        if(delegate != null){
            delegate.onSuccess(errorMsg);
        }
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        if(delegate != null){
            delegate.onFail(errorCode, errorMsg);
        }
    }

}
