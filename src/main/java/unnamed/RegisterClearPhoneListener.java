/*
 * Click handler that empties the field returned by RegisterBusinessFragment.getPhoneInput. Any
 * TextWatcher on that field then sees the text become empty.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterClearPhoneListener implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public RegisterClearPhoneListener(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        RegisterBusinessFragment.getPhoneInput(this.fragment).setText("");
    }
}
