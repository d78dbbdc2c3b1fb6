/*
 * A text watcher that moves the cursor to the end of the field after every edit; the fragment
 * passed to the constructor is not kept.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.lormeno.user.fragment.UserLoginFragment;

public final class CursorToEndWatcher implements TextWatcher {
    public CursorToEndWatcher(UserLoginFragment userLoginFragment) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Collapses the selection at length(), so after any edit that leaves "abc" the cursor sits
        // at index 3.
        Selection.setSelection(s, s.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
