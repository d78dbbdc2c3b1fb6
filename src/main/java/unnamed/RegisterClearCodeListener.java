package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterClearCodeListener implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public RegisterClearCodeListener(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void onClick(View paramView) {
        RegisterBusinessFragment.getCodeInput(this.fragment).setText("");
    }
}
