/*
 * Refreshes the personal-info screen from a user-info response. It saves the response locally,
 * loads the stored copy into the activity, refreshes the UI, posts a user_info event and hides the
 * dialog; failures hide the dialog and show a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.PersonalInfoActivity;
import com.lormeno.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取用户信息的回调
 */
public final class PersonalInfoUserCallback implements UserInfoCallback{
    private PersonalInfoActivity activity;

    public PersonalInfoUserCallback(PersonalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserInfoBean response) {
        UserStore.Holder2.getInstance().saveUserInfo(response);// 存储用户信息到本地
        // Reading back from the store instead of using the response gives the activity null when
        // preferences are unavailable.
        PersonalInfoActivity.setUserInfo(activity, UserStore.Holder2.getInstance().getUserInfo());
        PersonalInfoActivity.refreshUserInfo(activity);// 刷新ui
        UpdateEvent event = new UpdateEvent("user_info");
        EventBus.getDefault().post(event);
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(String message) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, activity.getString(R.string.loading_failed));
    }

    @Override
    public void onFail(String errorCode, String errorMessage) {
        activity.hideLoadingDialog();
        ToastUtils.showTextToast(activity, errorMessage);
    }
}
