/*
 * Watches the email field of the email-login screen and shows its clear button only while the
 * field holds text. Only afterTextChanged does work. The other two callbacks are empty because
 * visibility depends only on the final content.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.user.activity.QidaEmailLoginActivity;

/**
 * 邮箱输入框文字变化的监听器<br/>
 * 用于控制清空邮箱按钮的可见性
 */
public final class EmailClearButtonWatcher implements TextWatcher {

    private QidaEmailLoginActivity activity;

    public EmailClearButtonWatcher(QidaEmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // TextUtils.isEmpty treats a lone space as content, so the button shows for it. Empty text
        // hides the button with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(content)) {
            QidaEmailLoginActivity.getClearEmailButton(activity).setVisibility(View.GONE);
        } else {
            QidaEmailLoginActivity.getClearEmailButton(activity).setVisibility(View.VISIBLE);
        }
    }

}
