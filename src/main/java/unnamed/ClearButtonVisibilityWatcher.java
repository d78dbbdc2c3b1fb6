/*
 * A text watcher that shows the fragment's clear-code button only while the watched field holds
 * text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class ClearButtonVisibilityWatcher implements TextWatcher {
    private RegisterBusinessFragment fragment;

    public ClearButtonVisibilityWatcher(RegisterBusinessFragment registerBusinessFragment) {
        this.fragment = registerBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        // Runs after every edit; 8 is View.GONE and 0 is View.VISIBLE, so deleting the last
        // character hides the button and typing any character shows it again.
        RegisterBusinessFragment.getClearCodeButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
