/*
 * Finishes binding a new phone number on the verify screen. On success it writes the phone into
 * the stored user info's mobile field, posts a BindNewPhone UpdateEvent, toasts a confirmation and
 * closes the screen.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定新手机的Callback
 */
public final class NewPhoneBindCallback implements ActionView {

    private VerifyPhoneNumActivity activity;
    private String phone;

    public NewPhoneBindCallback(VerifyPhoneNumActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onSuccess() {
        // 更新本地用户信息
        UserStore.Holder2.getInstance().updateUserInfoField("mobile", phone);
        // Posted after the store update, so a subscriber reading the store at that point sees the
        // new mobile value.
        EventBus.getDefault().post(new UpdateEvent("BindNewPhone"));
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.str_login_r));
        activity.finish();
    }

    @Override
    public final void onFail(String errorMsg) {
        // The message-only failure discards errorMsg and shows the not-connected text. The coded
        // failure shows the server message.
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
