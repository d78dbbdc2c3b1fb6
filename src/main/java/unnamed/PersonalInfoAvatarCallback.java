/*
 * Handles the result of saving a new avatar, and every outcome hides the loading dialog. Success
 * writes the URL captured at construction into the stored user info and shows a toast; failures
 * only show a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.PersonalInfoActivity;

/**
 * 上传头像后的回调
 */
public final class PersonalInfoAvatarCallback implements ActionView{
    private PersonalInfoActivity activity;
    /**
     * The URL is kept so that local storage changes only after the server confirms the update.
     */
    private String avatarUrl;

    public PersonalInfoAvatarCallback(PersonalInfoActivity activity, String avatarUrl){
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        UserStore.Holder2.getInstance().updateUserInfoField("avatar", this.avatarUrl);// 更新本地存储的头像
        ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.register_success2));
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
