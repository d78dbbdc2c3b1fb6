package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.lormeno.user.fragment.UserLoginFragment;

public final class CursorToEndWatcher implements TextWatcher {
    public CursorToEndWatcher(UserLoginFragment paramUserLoginFragment) {
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        Selection.setSelection(paramEditable, paramEditable.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
