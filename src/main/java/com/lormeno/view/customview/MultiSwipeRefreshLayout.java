/*
 * A SwipeRefreshLayout that decides whether a pull may start by checking a chosen set of children
 * instead of its default target. setSwipeableChildren looks the views up by id once, so the views
 * must already be in this layout's hierarchy when it is called. Ids that are not found leave null
 * entries, which are skipped.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新布局：只有当指定的子 View 都已滚到顶部时才允许下拉刷新
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // Returns false, which allows the refresh, as soon as one visible child is at its top. It
        // returns true when every visible child can still scroll up or when none is visible.
        // Without a list, the default check applies.
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            for (View view : swipeableChildren) {
                if (view != null && view.isShown() && !ViewCompat.canScrollVertically(view, -1)) {
                    return false;
                }
            }
            return true;
        }
        return super.canChildScrollUp();
    }
}
