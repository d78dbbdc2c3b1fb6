package unnamed;

import com.lormeno.user.activity.RegisterOKActivity;

public final class RegisterOKCallback implements ActionView {

    private RegisterOKActivity activity;

    public RegisterOKCallback(RegisterOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        ToastUtils.showIconToast(activity, 2130837742,
                activity.getString(2131100012), 0);
        RegisterOKActivity.fetchUserInfo(activity);
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(2131099819));
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
