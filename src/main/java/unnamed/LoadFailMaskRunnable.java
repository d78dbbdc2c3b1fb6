/*
 * Builds and shows a load-failure mask over the activity's content. Any previous mask is removed
 * first, and a new FrameLayout wraps the inflated load_fail_mask layout with the given icon and
 * message. The mask goes into mContainer on a white background while mContainerChild becomes
 * invisible, which is the reverse of HideMaskRunnable. Tapping the icon retries through
 * RetryClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;

public final class LoadFailMaskRunnable implements Runnable {
    private int iconRes;
    private CharSequence message;
    final BaseActivity activity;

    public LoadFailMaskRunnable(BaseActivity activity, int iconRes, CharSequence message) {
        this.activity = activity;
        this.iconRes = iconRes;
        this.message = message;
    }

    @Override
    public final void run() {
        FrameLayout loadFailMask = activity.mContainerMaskContainer;
        // Removing the old mask first keeps a single mask in the container when failures repeat.
        if (loadFailMask != null) {
            activity.mContainer.removeView(activity.mContainerMaskContainer);
            activity.mContainerMaskContainer = null;
        }
        activity.mContainerMaskContainer = new FrameLayout(activity);

        // Inflating with attachToRoot false only borrows the parent's params. The view is added
        // once, just below, at full size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.load_fail_mask, activity.mContainerMaskContainer, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.mContainerMaskContainer.addView(contentView, params);

        ImageView contentImage = (ImageView) activity.mContainerMaskContainer.findViewById(R.id.img_not_wifi);
        contentImage.setImageResource(iconRes);
        contentImage.setOnClickListener(new RetryClickListener(this));
        TextView contentText = (TextView) activity.mContainerMaskContainer.findViewById(R.id.txt_not_wifi);
        // A null or empty message hides the text, leaving only the icon.
        if (TextUtils.isEmpty(message)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(message);
            contentText.setVisibility(View.VISIBLE);
        }

        activity.mContainer.setBackgroundColor(0xffffffff);
        activity.mContainer.addView(activity.mContainerMaskContainer);
        activity.mContainerMaskContainer.setVisibility(View.VISIBLE);
        activity.mContainerChild.setVisibility(View.INVISIBLE);
    }
}
