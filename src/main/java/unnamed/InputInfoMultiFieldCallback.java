/*
 * Completes a personal-field edit once the server accepts it, and every outcome hides the loading
 * dialog. On success, the activity's mode picks which constructor value is stored locally and
 * returned as the Value extra, and then the screen closes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lormeno.R;
import com.lormeno.user.activity.InputInfoActivity;
import com.lormeno.user.activity.PersonalInfoActivity;

/**
 * 修改个人信息的回调
 */
public final class InputInfoMultiFieldCallback implements ActionView{

    private InputInfoActivity activity;
    /**
     * Only the value that matches the mode is read, so the others may be null.
     */
    private String title;
    private String qq;
    private String email;
    private String wx;

    public InputInfoMultiFieldCallback(InputInfoActivity activity, String title, String qq, String email, String wx){
        this.activity = activity;
        this.title = title;
        this.qq = qq;
        this.email = email;
        this.wx = wx;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingDialog();
        Intent intent = new Intent(activity, PersonalInfoActivity.class);//更改成功，返回到PersonalInfoActivity
        // The mode is read when the callback runs. For example, mode 106 stores qq under the qq
        // field and returns it to the caller.
        if(InputInfoActivity.getMode(activity) == 102) {
            intent.putExtra("Value", title);
            UserStore.Holder2.getInstance().updateUserInfoField("title", title);
        } else if(InputInfoActivity.getMode(activity) == 106) {
            intent.putExtra("Value", qq);
            UserStore.Holder2.getInstance().updateUserInfoField("qq", qq);
        } else if(InputInfoActivity.getMode(activity) == 104) {
            intent.putExtra("Value", email);
            UserStore.Holder2.getInstance().updateUserInfoField("email", email);
        } else if(InputInfoActivity.getMode(activity) == 103) {
            intent.putExtra("Value", wx);
            UserStore.Holder2.getInstance().updateUserInfoField("wx", wx);
        }
        // A mode outside these four still returns RESULT_OK, but with no Value extra and no local
        // change.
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
