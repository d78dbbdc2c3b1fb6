/*
 * Handles the result of submitting registration details, and every outcome first hides the loading
 * dialog. Success opens the registration-complete screen with the form values and closes this one,
 * while both failure paths show a toast.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.user.activity.CompleteRegisterActivity;
import com.lormeno.user.activity.RegisterOKActivity;

/**
 * 完善注册信息的回调
 */
public final class CompleteRegisterSuccessCallback implements ActionView{
    private CompleteRegisterActivity activity;
    private String tenantName;

    public CompleteRegisterSuccessCallback(CompleteRegisterActivity activity, String tenantName){
        this.activity = activity;
        // tenantName is captured at construction because, unlike the other extras, it is not read
        // back from the activity.
        this.tenantName = tenantName;
    }

    @Override
    public void onSuccess() {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, activity.getString(R.string.register_success));
        //注册成功之后，跳到注册成功界面
        Intent intent = new Intent();
        // These extras are read from the activity when the callback runs, so they reflect its
        // fields at that moment, not at the moment the request was sent.
        intent.putExtra("type", CompleteRegisterActivity.getType(activity));
        intent.putExtra("phone", CompleteRegisterActivity.getPhone(activity));
        intent.putExtra("checkcode", CompleteRegisterActivity.getCheckCode(activity));
        intent.putExtra("tenantImg", CompleteRegisterActivity.getLogoUrl(activity));
        intent.putExtra("tenantName", tenantName); //企业的名称
        intent.setClass(activity, RegisterOKActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onSuccess(String message) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, activity.getString(R.string.loading_failed));
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, errorMessage);
    }
}
