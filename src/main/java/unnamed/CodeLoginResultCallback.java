/*
 * Receives the result of the code login request for one phone number. On success it logs analytics
 * events, stores the phone in the fragment's preferences, posts a login_success UpdateEvent and
 * fetches the user info. On failure it hides the loading dialog and either toasts the message or,
 * for error code "9016", shows it in a ConfirmDialog.
 */
package unnamed;

import android.text.TextUtils;

import com.lormeno.R;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.user.fragment.CodeLoginFragment;
import com.lormeno.view.dialog.ConfirmDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class CodeLoginResultCallback implements ActionView {
    private CodeLoginFragment fragment;
    private String phone;

    public CodeLoginResultCallback(CodeLoginFragment codeLoginFragment, String str) {
        this.fragment = codeLoginFragment;
        this.phone = str;
    }

    @Override
    public final void onSuccess() {
        Analytics.onEvent(this.fragment.getActivity(), "login_status_identifyingCode_success");
        HashMap<String, String> hashMap = new HashMap<>();
        // The host activity is cast to LoginActivity, so this callback needs a fragment hosted by
        // LoginActivity; its trackKey picks which single label, if any, is added to the login
        // event.
        String str = ((LoginActivity) this.fragment.getActivity()).trackKey;
        if (!TextUtils.isEmpty(str) && str.equals("directBind")) {
            hashMap.put("bind_login", "直接绑定登录");
        } else if (!TextUtils.isEmpty(str) && str.equals("restoreBind")) {
            hashMap.put("foget_bind_login", "忘记密码绑定登录");
        }
        Analytics.onEvent(this.fragment.getActivity(), "login", hashMap);
        CodeLoginFragment.getPreferences(this.fragment).edit().putString("phone", this.phone).apply();
        EventBus.getDefault().post(new UpdateEvent("login_success"));
        CodeLoginFragment.fetchUserInfo(this.fragment);
    }

    @Override
    public final void onSuccess(String msg) {
        // The message is unused; the network-not-connected string is toasted only while the
        // fragment has a host.
        CodeLoginFragment.hideLoadingDialog2(this.fragment);
        if (this.fragment.getHost() != null) {
            ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.network_not_connected));
        }
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        CodeLoginFragment.hideLoadingDialog2(this.fragment);
        Analytics.onEvent(this.fragment.getActivity(), "login_status_identifyingCode_faild");
        if (TextUtils.isEmpty(errCode) || !errCode.equals("9016")) {
            ToastUtils.showTextToast(this.fragment.getActivity(), failDesc);
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The buttons are hidden before show3 receives the failure text and the qida_login_tip_r
        // string.
        confirmDialog.hideButtons(true);
        confirmDialog.show3(this.fragment.getActivity(), this.fragment.getChildFragmentManager(), "", failDesc, this.fragment.getStringOrEmpty(R.string.qida_login_tip_r), null);
    }
}
