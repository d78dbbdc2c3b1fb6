/*
 * Handles the image upload made while completing registration and passes the server path on to the
 * next step. On success the loading dialog is left showing, so whatever runs after onInput must
 * hide it.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.course_maker.bean.UploadImageBean;
import com.lormeno.user.activity.CompleteRegisterActivity;

/**
 * 完善注册信息时上传图片的回调
 */
public final class CompleteRegisterUploadCallback implements UploadImageCallback{

    private CompleteRegisterActivity activity;
    private CompleteRegisterActivity.UploadCallback callback;

    public CompleteRegisterUploadCallback(CompleteRegisterActivity activity, CompleteRegisterActivity.UploadCallback callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadImageBean response) {
        if(callback != null) {
            // A response without data yields a null path. That null is still passed on and is not
            // treated as a failure.
            String imagePath = response.getData() == null ? null : response.getData().getPath();// 得到上传图片的服务器地址
            callback.onInput(imagePath);
        }else{
            // With no follow-up callback, nothing else would close the dialog, so it is hidden
            // here.
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String message) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, activity.getString(R.string.loading_failed));
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, errorMessage);
    }
}
