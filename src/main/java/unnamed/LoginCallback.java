/*
 * Completes login for RegisterOKActivity once user info arrives. On success the info is saved to
 * the user store, a login UpdateEvent is posted on the default EventBus, and the main screen is
 * started while this one is finished.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.user.activity.RegisterOKActivity;
import com.lormeno.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

public final class LoginCallback implements UserInfoCallback {

    private RegisterOKActivity activity;

    public LoginCallback(RegisterOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserInfoBean bean) {
        UserStore.Holder2.getInstance().saveUserInfo(bean);
        UpdateEvent event = new UpdateEvent("login");
        // The store is updated before the event is posted, so any subscriber reading it then finds
        // the new user.
        EventBus.getDefault().post(event);
        activity.hideLoadingDialog();
        // 登录成功后设置进入主界面
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onFail(String error) {
        // The plain failure ignores its error text and always shows the not-connected message. The
        // coded form shows the server's message.
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
