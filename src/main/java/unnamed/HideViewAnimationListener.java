/*
 * Makes the given image view invisible when its animation ends; the fragment argument is not
 * stored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lormeno.BaseVideoFragment;

public final class HideViewAnimationListener implements Animation.AnimationListener
{
	private ImageView view;

    public HideViewAnimationListener(final BaseVideoFragment baseVideoFragment, final ImageView view) {
        this.view = view;
    }

    public final void onAnimationEnd(final Animation animation) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        this.view.setVisibility(View.INVISIBLE);
    }

    public final void onAnimationRepeat(final Animation animation) {
    }

    public final void onAnimationStart(final Animation animation) {
    }
}
