/*
 * Handles the result of the registration request made from the join fragment, carrying the phone,
 * check code and invite code it was built with. Success hides the loading dialog, posts a
 * register_success UpdateEvent, opens CompleteRegisterActivity and finishes the current activity.
 * The other two outcomes hide the dialog and toast a message.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.activity.CompleteRegisterActivity;
import com.lormeno.user.fragment.JoinBusinessFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class RegisterResultCallback implements ActionView {
    private JoinBusinessFragment fragment;
    private String phone;
    private String checkCode;
    private String inviteCode;

    public RegisterResultCallback(JoinBusinessFragment joinBusinessFragment, String str, String str2, String str3) {
        this.fragment = joinBusinessFragment;
        this.phone = str;
        this.checkCode = str2;
        this.inviteCode = str3;
    }

    @Override
    public final void onSuccess() {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        EventBus.getDefault().post(new UpdateEvent("register_success"));
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("phone", this.phone);
        intent.putExtra("checkcode", this.checkCode);
        intent.putExtra("invecode", this.inviteCode);
        // The company logo and name are added only when getCompanyInfos returns a map; if a key is
        // missing, the extra for it is null.
        Map<String, String> companyInfos = RetrofitUtils.getCompanyInfos();
        if (companyInfos != null) {
            intent.putExtra("tenantImg", companyInfos.get("logo"));
            intent.putExtra("tenantName", companyInfos.get("name"));
        }
        intent.setClass(this.fragment.getActivity(), CompleteRegisterActivity.class);
        this.fragment.getActivity().startActivity(intent);
        // Finishing after startActivity removes the join screen, so going back does not return to
        // it.
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onSuccess(String msg) {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errCode, String failDesc) {
        JoinBusinessFragment.hideLoadingDialog3(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), failDesc);
    }
}
