/*
 * Builds a short, centered toast from a custom layout that shows the given icon beside the given
 * text, packaged as a Runnable so the display happens whenever run is called.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;

public final class ShowToastRunnable implements Runnable {
    private CharSequence message;
    private int iconRes;
    private BaseActivity activity;

    public ShowToastRunnable(BaseActivity activity, CharSequence message, int iconRes) {
        this.activity = activity;
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    public final void run() {
        // Inflating against the activity's container with attachToRoot false applies that parent's
        // layout params without adding the view to it.
        View toastLayout = LayoutInflater.from(activity).inflate(com.lormeno.R.layout.toast_layout, activity.mContainer, false);
        ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
        TextView textView = (TextView) toastLayout.findViewById(R.id.text);
        textView.setText(message);
        // iconRes must name a drawable resource, or getDrawable throws.
        imageView.setImageDrawable(activity.getResources().getDrawable(iconRes));
        Toast toast = new Toast(activity);
        // Zero offsets keep the toast exactly at screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
