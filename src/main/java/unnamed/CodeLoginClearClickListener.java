/*
 * On click, empties the text of the input returned by CodeLoginFragment.getCodeInput; the clicked
 * view itself is not used.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginClearClickListener implements View.OnClickListener {
    private CodeLoginFragment fragment;

    public CodeLoginClearClickListener(CodeLoginFragment codeLoginFragment) {
        this.fragment = codeLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        CodeLoginFragment.getCodeInput(this.fragment).setText("");
    }
}
