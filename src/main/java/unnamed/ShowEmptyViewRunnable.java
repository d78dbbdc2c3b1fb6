/*
 * Builds a full-size status overlay from the load-fail layout inside the fragment's container,
 * with the given icon and optional message, and hides the real content behind it. Any earlier
 * overlay is removed first, so repeated runs leave a single overlay. HideEmptyViewRunnable undoes
 * this, and a click on the icon goes to the fragment's retry.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;

public final class ShowEmptyViewRunnable implements Runnable {

    /**
     * Package-visible so that EmptyViewClickListener can reach the fragment.
     */
    final BaseFragment fragment;
    private int iconResId;
    private CharSequence message;

    public ShowEmptyViewRunnable(BaseFragment fragment, int iconResId, CharSequence message) {
        this.fragment = fragment;
        this.iconResId = iconResId;
        this.message = message;
    }

    @Override
    public final void run() {
    	if (this.fragment.statusContainer != null) {
    		this.fragment.container.removeView(this.fragment.statusContainer);
    		this.fragment.statusContainer = null;
    	}
    	// A fragment without an activity has nothing to inflate with, so in that case only the old
    	// overlay is removed.
    	if (this.fragment.getActivity() != null) {
    		this.fragment.statusContainer = new FrameLayout(this.fragment.getActivity());
    		View view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.load_fail_mask, this.fragment.statusContainer, false);
    		// -1 is MATCH_PARENT for both width and height.
    		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    		this.fragment.statusContainer.addView(view, layoutParams);
    		ImageView imageView = (ImageView)this.fragment.statusContainer.findViewById(R.id.image);
    		imageView.setImageResource(iconResId);
    		imageView.setOnClickListener(new EmptyViewClickListener(this));
    		TextView textView = (TextView)this.fragment.statusContainer.findViewById(R.id.tip);
    		// An empty or null message hides the tip text entirely.
    		if (TextUtils.isEmpty(this.message)){
    			textView.setVisibility(View.GONE);
    		} else {
    			textView.setText(this.message);
    			textView.setVisibility(View.VISIBLE);
    		}
    		this.fragment.container.addView(this.fragment.statusContainer, new FrameLayout.LayoutParams(-1, -1));
    		this.fragment.statusContainer.setVisibility(View.VISIBLE);
    		// The container turns white (-1 is opaque white), and the content becomes INVISIBLE,
    		// keeping its layout space.
    		if (this.fragment.contentView != null) {
    			this.fragment.container.setBackgroundColor(-1);
    			this.fragment.contentView.setVisibility(View.INVISIBLE);
    		}
    	}
    }
}
