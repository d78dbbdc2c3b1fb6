package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class ClearSecondFieldListener2 implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public ClearSecondFieldListener2(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void onClick(View paramView) {
        RegisterBusinessFragment.getCodeInput(this.fragment).setText("");
    }
}
