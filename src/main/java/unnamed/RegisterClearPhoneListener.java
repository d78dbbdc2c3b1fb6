package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterClearPhoneListener implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public RegisterClearPhoneListener(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void onClick(View paramView) {
        RegisterBusinessFragment.getPhoneInput(this.fragment).setText("");
    }
}
