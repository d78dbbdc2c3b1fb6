/*
 * On click, passes the join fragment to JoinBusinessFragment.confirmAuthCode; the clicked view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinSubmitClickListener implements View.OnClickListener {
    private JoinBusinessFragment fragment;

    public JoinSubmitClickListener(JoinBusinessFragment joinBusinessFragment) {
        this.fragment = joinBusinessFragment;
    }

    @Override
    public final void onClick(View v) {
        JoinBusinessFragment.confirmAuthCode(this.fragment);
    }
}
