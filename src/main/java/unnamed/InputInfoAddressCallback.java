/*
 * Finishes the address edit after the update request, and every outcome hides the loading dialog.
 * Success writes the new address into the stored user info, returns it as the Value extra and
 * closes the screen; failures show a toast and leave the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lormeno.R;
import com.lormeno.user.activity.InputInfoActivity;
import com.lormeno.user.activity.PersonalInfoActivity;

/**
 * 更新地址的回调
 */
public final class InputInfoAddressCallback implements ActionView{

    private InputInfoActivity activity;
    private String address;

    public InputInfoAddressCallback(InputInfoActivity activity, String address){
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        Intent intent = new Intent(activity, PersonalInfoActivity.class);//更改成功，返回到PersonalInfoActivity
        intent.putExtra("Value", address);
        // enterprise_address must match a field of UserInfoBean.Data; otherwise the local copy
        // keeps its old value.
        UserStore.Holder2.getInstance().updateUserInfoField("enterprise_address", address);
        activity.setResult(Activity.RESULT_OK, intent);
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
