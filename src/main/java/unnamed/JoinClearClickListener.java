/*
 * On click, empties the input returned by JoinBusinessFragment.getPhoneInput and leaves every
 * other field of the join form as it is.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinClearClickListener implements View.OnClickListener {
    private JoinBusinessFragment fragment;

    public JoinClearClickListener(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        JoinBusinessFragment.getPhoneInput(this.fragment).setText("");
    }
}
