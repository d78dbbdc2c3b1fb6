/*
 * Completes a show or hide fade of the video controls. At the end it sets their visibility and,
 * when showing, restarts the auto-hide countdown. It then keeps or releases the screen-on state to
 * match.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lormeno.BaseVideoFragment;

public final class ControlsFadeListener implements Animation.AnimationListener
{
    private BaseVideoFragment baseVideoFragment;
    private boolean show;

    public ControlsFadeListener(final BaseVideoFragment baseVideoFragment, final boolean show) {
        super();
        this.baseVideoFragment = baseVideoFragment;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        baseVideoFragment.controlsView.setVisibility(this.show ? View.VISIBLE : View.INVISIBLE);
        if (this.show) {
            // 50 ticks of VideoProgressHandler pass before the controls hide again.
            baseVideoFragment.hideCountdown = 50;
        }
        if (this.show) {
            BaseVideoFragment.keepScreenOn();
        }
        else {
            BaseVideoFragment.releaseScreenOn();
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        // The screen stays on during any fade, even a hide; onAnimationEnd releases it afterwards.
        BaseVideoFragment.keepScreenOn();
    }
}
