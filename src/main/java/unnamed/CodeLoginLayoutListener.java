/*
 * On every global layout, sizes the container view so that it fills the screen height left below
 * the tab layout, the title bar and the status bar.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.lormeno.R;
import com.lormeno.user.fragment.CodeLoginFragment;

public final class CodeLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private CodeLoginFragment fragment;
    private View mView;

    public CodeLoginLayoutListener(CodeLoginFragment codeLoginFragment, View view) {
        this.fragment = codeLoginFragment;
        this.mView = view;
    }

    @Override
    public final void onGlobalLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int bottom = this.mView.findViewById(R.id.layout_tab).getBottom();
        View container = this.mView.findViewById(R.id.container);
        // Screen height minus the tab bottom, the title bar dimension and the status bar height;
        // for example 1920 - 400 - 144 - 72 gives 1304 pixels.
        int containerHeight = (height - bottom) - this.fragment.getResources().getDimensionPixelSize(R.dimen.title_bar_height) - CodeLoginFragment.getStatusBarHeight(this.fragment);
        if (container.getLayoutParams().height != containerHeight) { // setting it again would lay out again, endlessly
            // A width of -1 is MATCH_PARENT, so only the height is constrained.
            container.setLayoutParams(new LinearLayout.LayoutParams(-1, containerHeight));
        }
    }
}
