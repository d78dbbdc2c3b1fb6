/*
 * Shows short toasts centred on screen. The card layouts show either resource text or an icon with
 * a message, and plain text uses one shared Toast. The shared path builds a single static Toast on
 * the first call that has a non-null context. Later calls reuse it: they either change its text or
 * show it again. Static fields remember the last message and the last show time between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormeno.R;

public final class ToastUtils {

    private static Toast toast = null;
    private static String lastMessage;
    private static long lastShowTime = 0;
    private static long currentTime = 0;

    public static void showResToast(Activity activity, int rid) {
        if (activity != null) {
            View layout = activity.getLayoutInflater().inflate(R.layout.toast_card, null);
            TextView text = (TextView) layout.findViewById(R.id.toast);
            Resources res = activity.getResources();
            text.setText(res.getString(rid));
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    public static void showIconToast(Activity activity, int rid, String msg, int duration) {
        if (activity != null) {
            View layout = activity.getLayoutInflater().inflate(R.layout.icon_toast_card, null);
            TextView text = (TextView) layout.findViewById(R.id.toast);
            ImageView img = (ImageView) layout.findViewById(R.id.toast_icon);
            // The icon always comes from this fixed drawable; the rid argument is not read.
            img.setImageResource(R.drawable.icon_success);
            text.setText(msg);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    public static void showTextToast(Activity activity, String text) {
        if (activity != null) {
            showToast(activity, text);
        }
    }

    public static void showToast(Context context, String content) {
        // The first call that has a context creates and shows the shared toast. Later calls reuse
        // that toast and read only content.
        if (toast == null && context != null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A repeat of the last message is shown again when time has passed since lastShowTime.
            // A different message is stored and set as the new text before showing. The first
            // branch does not set lastMessage, so the second call always takes the new-message
            // path.
            if (content.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) toast.show();
            } else {
                lastMessage = content;
                toast.setText(content);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }
}
