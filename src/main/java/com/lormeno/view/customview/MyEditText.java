/*
 * An EditText that hands the back key to a CloseCallback before the input method sees it. Once a
 * callback is set, both the press and the release of back are consumed, so the system does not
 * hide the keyboard on its own. onClose runs once, on the release.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入框：软键盘弹出时按返回键，交给关闭回调处理（如确认是否放弃输入）
 */
public class MyEditText extends EditText {
    private CloseCallback closeCallback;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && closeCallback != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                closeCallback.onClose();
            }
            return true;
        }
        // Other keys, or back with no callback set, get the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface CloseCallback {
        void onClose();
    }
}
