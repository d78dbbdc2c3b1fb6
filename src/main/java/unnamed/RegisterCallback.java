package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.user.activity.CompleteRegisterActivity;
import com.lormeno.user.fragment.RegisterBusinessFragment;

import org.greenrobot.eventbus.EventBus;

public final class RegisterCallback implements ActionView {
    private RegisterBusinessFragment fragment;
    private String phone;
    private String checkCode;

    public RegisterCallback(RegisterBusinessFragment paramRegisterBusinessFragment, String paramString1, String paramString2) {
        this.fragment = paramRegisterBusinessFragment;
        this.phone = paramString1;
        this.checkCode = paramString2;
    }

    @Override
    public final void onSuccess() {
        RegisterBusinessFragment.hideLoading(this.fragment);
        EventBus.getDefault().post(new UpdateEvent("register_success"));
        Intent localIntent = new Intent();
        localIntent.putExtra("phone", this.phone);
        localIntent.putExtra("checkcode", this.checkCode);
        localIntent.setClass(this.fragment.getActivity(), CompleteRegisterActivity.class);
        this.fragment.getActivity().startActivity(localIntent);
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onSuccess(String paramString) {
        RegisterBusinessFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getStringOrEmpty(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String paramString1, String paramString2) {
        RegisterBusinessFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), paramString2);
    }
}
