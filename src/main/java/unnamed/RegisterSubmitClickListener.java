package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterSubmitClickListener implements View.OnClickListener{
    private RegisterBusinessFragment fragment;

    public RegisterSubmitClickListener(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void onClick(View paramView) {
        RegisterBusinessFragment.confirmPhone(this.fragment);
    }
}
