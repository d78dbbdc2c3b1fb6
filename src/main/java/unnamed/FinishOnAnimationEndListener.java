/*
 * Animation listener that finishes the TagChooseActivity when the animation ends, so the screen
 * closes only after the animation has played. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.lormeno.activity.TagChooseActivity;

public final class FinishOnAnimationEndListener implements Animation.AnimationListener {
    private TagChooseActivity activity;

    public FinishOnAnimationEndListener(TagChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.finish();
    }

}
