/*
 * Completes a code login once user info arrives. It saves the info, posts an UpdateEvent with the
 * entered phone number, hides the loading dialog and opens MainActivity. Each failure path hides
 * the dialog and shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.user.fragment.CodeLoginFragment;

import org.greenrobot.eventbus.EventBus;

public final class LoginUserInfoListener implements UserInfoCallback {
    private CodeLoginFragment fragment;

    public LoginUserInfoListener(CodeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(UserInfoBean data) {
        UserStore.Holder2.getInstance().saveUserInfo(data);
        EventBus.getDefault().post(new UpdateEvent(CodeLoginFragment.getPhoneNumber(fragment)));
        CodeLoginFragment.hideLoadingDialog2(fragment);
        // getActivity is null once the fragment is detached, and then navigation is skipped.
        // Otherwise MainActivity starts and the hosting activity is finished, so Back does not
        // return to it.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public final void onFail(String e) {
        CodeLoginFragment.hideLoadingDialog2(fragment);
        // The toast appears only while the fragment still has a host. The two-argument onFail
        // below makes no such check and shows the server's message.
        if (fragment.getHost() != null) {
            ToastUtils.showTextToast(fragment.getActivity(), fragment.getString(R.string.failed_login_hint));
        }
    }

    @Override
    public final void onFail(String code, String err) {
        CodeLoginFragment.hideLoadingDialog2(fragment);
        ToastUtils.showTextToast(fragment.getActivity(), err);
    }
}
