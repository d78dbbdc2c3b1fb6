/*
 * Click handler that empties the field returned by RegisterBusinessFragment.getCodeInput. setText
 * fires that field's text watchers just as a user edit would.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterClearCodeListener implements View.OnClickListener {
    private RegisterBusinessFragment fragment;

    public RegisterClearCodeListener(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        RegisterBusinessFragment.getCodeInput(this.fragment).setText("");
    }
}
