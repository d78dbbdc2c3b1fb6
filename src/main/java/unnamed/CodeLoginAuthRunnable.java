/*
 * Shows the login fragment's loading dialog, then calls getAuthCode$e3fdaed with the fragment, the
 * stored phone, the literal "2" and a CodeLoginAuthCallback that wraps this runnable.
 */
package unnamed;

import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginAuthRunnable implements Runnable {
    final CodeLoginFragment fragment;
    private String phone;

    public CodeLoginAuthRunnable(CodeLoginFragment codeLoginFragment, String str) {
        this.fragment = codeLoginFragment;
        this.phone = str;
    }

    @Override
    public final void run() {
        CodeLoginFragment.showLoadingDialog(this.fragment);
        com.bokecc.sdk.mobile.drm.a.getAuthCode$e3fdaed(this.fragment, this.phone, "2", new CodeLoginAuthCallback(this));
    }
}
