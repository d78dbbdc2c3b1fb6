package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class ClearButtonVisibilityWatcher implements TextWatcher {
    private RegisterBusinessFragment fragment;

    public ClearButtonVisibilityWatcher(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        String str = paramEditable.toString();
        RegisterBusinessFragment.getClearCodeButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
