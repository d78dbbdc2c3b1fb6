/*
 * Toggles the mobile-binding screen's clear-code button from the text of the field this watcher is
 * attached to. The button is GONE when the text is empty and VISIBLE otherwise. The before and
 * on-change callbacks are empty because only the final content matters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.user.activity.QidaBindMobileActivity;

public final class PhoneClearButtonWatcher implements TextWatcher {

    private QidaBindMobileActivity activity;

    public PhoneClearButtonWatcher(QidaBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String content = editable.toString();
        if (TextUtils.isEmpty(content)) {
            QidaBindMobileActivity.getClearCodeButton(activity).setVisibility(View.GONE);
        } else {
            QidaBindMobileActivity.getClearCodeButton(activity).setVisibility(View.VISIBLE);
        }
    }

}
