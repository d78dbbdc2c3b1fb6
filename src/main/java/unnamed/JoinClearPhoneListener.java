/*
 * On click, empties the input returned by JoinBusinessFragment.getCodeInput; the phone and
 * password inputs are not touched.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinClearPhoneListener implements View.OnClickListener {
    private JoinBusinessFragment fragment;

    public JoinClearPhoneListener(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        JoinBusinessFragment.getCodeInput(this.fragment).setText("");
    }
}
