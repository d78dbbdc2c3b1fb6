/*
 * On click, empties the input returned by JoinBusinessFragment.getPasswordInput; the code and
 * phone inputs are not touched.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinClearCodeListener implements View.OnClickListener {
    private JoinBusinessFragment fragment;

    public JoinClearCodeListener(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        JoinBusinessFragment.getPasswordInput(this.fragment).setText("");
    }
}
