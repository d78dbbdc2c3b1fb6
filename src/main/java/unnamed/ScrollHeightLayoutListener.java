/*
 * One-shot layout listener that sets the scroll view's height to the text view's height, capped at
 * 800 pixels. E.g. a text 1200 tall gives 800 and one 500 tall gives 500.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lormeno.MainActivity;

public final class ScrollHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	private TextView textView;
    private ScrollView scrollView;

    public ScrollHeightLayoutListener(final MainActivity mainActivity, final TextView textView, final ScrollView scrollView) {
        this.textView = textView;
        this.scrollView = scrollView;
    }

    public final void onGlobalLayout() {
        final int height = this.textView.getHeight();
        final ViewGroup.LayoutParams layoutParams = this.scrollView.getLayoutParams();
        layoutParams.height = Math.min(height, 800);
        this.scrollView.setLayoutParams(layoutParams);
        // Unregistering makes the resize happen once; otherwise each later layout pass would set
        // the height again.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
