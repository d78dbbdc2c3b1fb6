/*
 * Makes each tab of a TabLayout exactly as wide as its label and spaces the tabs with equal side
 * margins. It treats the layout's first child as the strip of tab views. It reads each tab's
 * private mTextView field by reflection. Because it is a Runnable it can be posted to run after
 * layout. When a label has no width yet, it is measured with no limit instead.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class TabPaddingRunnable implements Runnable {

    private TabLayout tabLayout;

    public TabPaddingRunnable(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        try {
            LinearLayout mTabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
            // This value from dip2px(10.0f) is used as both the left and the right margin of every
            // tab.
            int dip10 = com.bokecc.sdk.mobile.drm.a.dip2px(10.0f);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // The lookup runs on the tab view's own class. If the field is missing,
                // NoSuchFieldException is caught below and the remaining tabs are left untouched.
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                // Padding is cleared so that the label's width alone decides the tab's width.
                tabView.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                if (width == 0) {
                    // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the
                    // label's natural width.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dip10;
                params.rightMargin = dip10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }
}
