/*
 * A dialog with a single acknowledge button: callers fill messageText, and tapping the button only
 * dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

/**
 * 提示信息框，只有"我知道了"一个按钮
 */
public final class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * Public so that callers can set the text after construction; it is looked up once from
     * dialog_message.
     */
    public TextView messageText;

    public MessageDialog(Activity activity) {
        super(activity, R.style.Styledialog);
        setContentView(R.layout.dialog_message);
        messageText = (TextView) findViewById(R.id.message_text);
        findViewById(R.id.message_ok).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
