/*
 * After every change, shows the join fragment's clear-code button while the text is non-empty and
 * hides it with GONE when the text is empty. This is the only effect of the watcher, and its other
 * two hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinCodeWatcher implements TextWatcher {
    private JoinBusinessFragment fragment;

    public JoinCodeWatcher(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        JoinBusinessFragment.getClearCodeButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
