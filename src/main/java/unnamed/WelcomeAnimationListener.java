/*
 * Moves the welcome screen on once its animation finishes, by passing the activity it was built
 * with to WelcomeLoginActivity.navigateNext; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.lormeno.activity.WelcomeLoginActivity;

public final class WelcomeAnimationListener implements Animation.AnimationListener {
    private WelcomeLoginActivity activity;

    public WelcomeAnimationListener(WelcomeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        WelcomeLoginActivity.navigateNext(this.activity);
    }

}
