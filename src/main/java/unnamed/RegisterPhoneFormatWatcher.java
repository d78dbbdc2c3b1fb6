package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lormeno.user.fragment.RegisterBusinessFragment;

public final class RegisterPhoneFormatWatcher implements TextWatcher {
    private RegisterBusinessFragment fragment;

    public RegisterPhoneFormatWatcher(RegisterBusinessFragment paramRegisterBusinessFragment) {
        this.fragment = paramRegisterBusinessFragment;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        String str = paramEditable.toString();
        RegisterBusinessFragment.getClearPhoneButton(this.fragment).setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    // Groups the phone number as "xxx xxxx xxxx" and keeps the cursor in place.
    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        if ((paramCharSequence == null) || (paramCharSequence.length() == 0)) {
            return;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; i < paramCharSequence.length(); i++) {
            if ((i == 3) || (i == 8) || (paramCharSequence.charAt(i) != ' ')) {
                localStringBuilder.append(paramCharSequence.charAt(i));
                if (((localStringBuilder.length() == 4) || (localStringBuilder.length() == 9))
                        && (localStringBuilder.charAt(localStringBuilder.length() - 1) != ' ')) {
                    localStringBuilder.insert(localStringBuilder.length() - 1, ' ');
                }
            }
        }
        if (!localStringBuilder.toString().equals(paramCharSequence.toString())) {
            int j = paramInt1 + 1;
            if (paramInt1 <= localStringBuilder.length() - 1) {
                if (localStringBuilder.charAt(paramInt1) == ' ') {
                    if (paramInt2 == 0) {
                        j++;
                    } else {
                        j--;
                    }
                } else if (paramInt2 == 1) {
                    j--;
                }
                RegisterBusinessFragment.getPhoneInput(this.fragment).setText(localStringBuilder.toString());
                RegisterBusinessFragment.getPhoneInput(this.fragment).setSelection(j);
            }
        }
    }
}
