/*
 * Click handler that empties the phone-number field of the CodeLoginFragment given at
 * construction, reaching that field through the fragment's static accessor.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.CodeLoginFragment;

public final class ClearInputClickListener implements View.OnClickListener {
    private CodeLoginFragment fragment;

    public ClearInputClickListener(CodeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CodeLoginFragment.getPhoneInput(fragment).setText("");
    }
}
