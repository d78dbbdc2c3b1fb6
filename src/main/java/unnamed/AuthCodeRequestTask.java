/*
 * A Runnable that, when run, calls RegisterBusinessFragment.goBackToLogin and then requests an
 * auth code for the stored phone, sending the result to an AuthCodeCallback built around this
 * task.
 */
package unnamed;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class AuthCodeRequestTask implements Runnable{
    /**
     * Package-visible so AuthCodeCallback can reach the fragment through the task.
     */
    final RegisterBusinessFragment fragment;
    private String phone;

    public AuthCodeRequestTask(RegisterBusinessFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final void run() {
        RegisterBusinessFragment.goBackToLogin(this.fragment);
        com.bokecc.sdk.mobile.drm.a.getAuthCode$e3fdaed(this.fragment, this.phone, "2", new AuthCodeCallback(this));
    }
}
