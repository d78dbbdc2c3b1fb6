/*
 * On click, passes the code login fragment to CodeLoginFragment.confirmAuthCode; the clicked view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginSubmitClickListener implements View.OnClickListener {
    private CodeLoginFragment fragment;

    public CodeLoginSubmitClickListener(CodeLoginFragment codeLoginFragment) {
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        CodeLoginFragment.confirmAuthCode(this.fragment);
    }
}
