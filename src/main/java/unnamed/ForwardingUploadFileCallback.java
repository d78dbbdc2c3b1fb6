/*
 * Wraps an UploadFileCallback and forwards every call to it only when the delegate is not null;
 * with no delegate the results are dropped.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadFileBean;

public final class ForwardingUploadFileCallback implements UploadFileCallback {

    private UploadFileCallback delegate;
    
    public ForwardingUploadFileCallback(UploadFileCallback delegate){
        this.delegate = delegate;
    }
    
    @Override
    public final void onSuccess(UploadFileBean uploadFileBean) {
        if(delegate != null){
            delegate.onSuccess(uploadFileBean);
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
