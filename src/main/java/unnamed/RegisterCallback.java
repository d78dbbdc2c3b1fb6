/*
 * Handles the result of the registration request. Success posts a register_success UpdateEvent on
 * the default EventBus, starts CompleteRegisterActivity with the phone and check code, and
 * finishes the current activity. The other outcomes show a toast. Every path hides the loading
 * indicator first.
 */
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

    public RegisterCallback(RegisterBusinessFragment registerBusinessFragment, String phoneNumber, String authCode) {
        this.fragment = registerBusinessFragment;
        this.phone = phoneNumber;
        this.checkCode = authCode;
    }

    @Override
    public final void onSuccess() {
        RegisterBusinessFragment.hideLoading(this.fragment);
        // The event is posted before the next screen is started.
        EventBus.getDefault().post(new UpdateEvent("register_success"));
        Intent intent = new Intent();
        // The extras are keyed "phone" and "checkcode" and carry the values given to the
        // constructor.
        intent.putExtra("phone", this.phone);
        intent.putExtra("checkcode", this.checkCode);
        intent.setClass(this.fragment.getActivity(), CompleteRegisterActivity.class);
        this.fragment.getActivity().startActivity(intent);
        // Finishing after startActivity takes the registration screen off the back stack, so Back
        // from the next screen does not return to it.
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onSuccess(String msg) {
        // This variant shows the not-connected message rather than msg.
        RegisterBusinessFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), this.fragment.getStringOrEmpty(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        RegisterBusinessFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(this.fragment.getActivity(), errorMsg);
    }
}
