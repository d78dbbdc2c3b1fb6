/*
 * A ViewPager whose finger swiping can be turned off. While noScroll is true, both touch methods
 * return false before reaching ViewPager, so the pager neither intercepts nor handles drags.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动的 ViewPager（录制时不可翻页）
 */
public class GeometricViewPager extends ViewPager {
    private boolean noScroll = false;

    public GeometricViewPager(Context context) {
        super(context);
    }

    public GeometricViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the super call entirely while disabled; setCurrentItem is not
        // overridden, so page changes made from code still work.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
