package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class ClearFirstFieldListener2 implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public ClearFirstFieldListener2(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void onClick(View paramView) {
        RegisterBusinessFragment.getPhoneInput(this.fragment).setText("");
    }
}
