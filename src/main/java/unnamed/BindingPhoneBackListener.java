/*
 * Click listener that finishes the phone-binding activity passed to its constructor; that activity
 * must be non-null when the click arrives.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.BindingPhoneActivity;

/**
 * 返回按钮监听器
 */
public final class BindingPhoneBackListener implements View.OnClickListener{

    private BindingPhoneActivity activity;

    public BindingPhoneBackListener(BindingPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
