/*
 * Handles the avatar upload on the personal-info screen. Success passes the uploaded path and URL
 * to updateEmployeeField; failures hide the loading dialog and show a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.course_maker.bean.UploadImageBean;
import com.lormeno.user.activity.PersonalInfoActivity;

public final class PersonalInfoUploadCallback implements UploadImageCallback{

    private PersonalInfoActivity activity;

    public PersonalInfoUploadCallback(PersonalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UploadImageBean response) {
        // The response must carry data. The dialog stays up here for the next step to handle.
        PersonalInfoActivity.updateEmployeeField(activity, response.getData().getPath(), response.getData().getUrl());// 更新用户头像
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
