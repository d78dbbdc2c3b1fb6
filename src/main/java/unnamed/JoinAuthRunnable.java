/*
 * Shows the join fragment's loading dialog, then calls getAuthCode$e3fdaed with the fragment, the
 * stored phone, the literal "2" and a JoinAuthCallback that wraps this runnable.
 */
package unnamed;

import com.lormeno.user.fragment.JoinBusinessFragment;

public final class JoinAuthRunnable implements Runnable {
    final JoinBusinessFragment fragment;
    private String phone;

    public JoinAuthRunnable(JoinBusinessFragment joinBusinessFragment, String str) {
        this.fragment = joinBusinessFragment;
        this.phone = str;
    }

    @Override
    public final void run() {
        JoinBusinessFragment.showLoadingDialog(this.fragment);
        com.bokecc.sdk.mobile.drm.a.getAuthCode$e3fdaed(this.fragment, this.phone, "2", new JoinAuthCallback(this));
    }
}
