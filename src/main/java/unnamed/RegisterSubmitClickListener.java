/*
 * A click listener that forwards each tap to RegisterBusinessFragment.confirmPhone for the
 * fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterSubmitClickListener implements View.OnClickListener{
    private RegisterBusinessFragment fragment;

    public RegisterSubmitClickListener(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        RegisterBusinessFragment.confirmPhone(this.fragment);
    }
}
