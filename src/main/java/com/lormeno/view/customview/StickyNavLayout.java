/*
 * Coordinates a header, a nav bar and a content view through nested scrolling. The layout's own
 * scrollY is how far the header is pushed off screen, clamped between 0 and the header height.
 * Vertical scrolls from a nested child reach onNestedPreScroll first, which spends them on hiding
 * or revealing the header before the child moves. While the header is not fully hidden, flings are
 * run by an OverScroller driven from computeScroll. Every scrollY change goes through scrollTo,
 * which reports it to the listener as a fraction of the header height.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 吸顶导航布局（竖直 LinearLayout）：第 1 个子 View 是顶部（轮播图），第 2 个是吸顶的导航条，
 * 第 3 个是内容（ViewPager，高度为本布局高度减去导航条）。内容列表向上滚动时先把顶部滚出去，
 * 导航条停在顶端；列表回到顶部后继续下拉再把顶部滚回来。
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Records the accepted nested-scroll axes so getNestedScrollAxes can report them.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    private OnStickStateChangeListener stickStateListener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        stickStateListener = listener;
    }

    private int getTopViewHeight() {
        // Needs a first child; it reads the measured height, so before the first measure pass the
        // value is 0.
        return getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View nav = getChildAt(1);
        View content = getChildAt(2);
        // The content gets the full layout height minus the nav bar, so once the header scrolls
        // away the nav bar and content fill the view exactly; for example, a 1920 px layout and a
        // 120 px nav bar give 1800 px of content.
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight();
        // Re-measures the content with the width from the first pass and the new exact height,
        // replacing its earlier result.
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // The total height is greater than the visible height by exactly the header height, which
        // is the range scrollTo allows; a 600 px header, 120 px nav bar and 1800 px content give
        // 2520 px.
        setMeasuredDimension(getMeasuredWidth(), getTopViewHeight() + nav.getMeasuredHeight() + contentHeight);
    }

    @Override
    public void scrollTo(int x, int y) {
        int topHeight = getTopViewHeight();
        // Clamps every scroll, including scrollBy and the fling, to the range 0 to the header
        // height; with a 600 px header, y = 750 lands at 600 and y = -20 at 0.
        y = Math.max(0, Math.min(y, topHeight));
        // Skips unchanged positions, so the listener fires only on real movement. A y of 300 out
        // of 600 reports 0.5, and a zero-height header reports 0 so there is no division by zero.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (stickStateListener != null) {
                stickStateListener.onScroll(topHeight == 0 ? 0 : y / (float) topHeight);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a fling is active; posting another invalidate keeps computeScroll
        // coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any nested scroll that includes the vertical axis; returning false leaves the
        // child to scroll alone.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward finger movement (dy > 0) is taken while the header is not fully hidden. Downward
        // movement is taken only when the header is partly hidden and the target is already at its
        // own top, so a scrolled list returns to its top first.
        boolean hideTop = dy > 0 && getScrollY() < getTopViewHeight();
        boolean showTop = dy < 0 && getScrollY() > 0 && !ViewCompat.canScrollVertically(target, -1);
        if (hideTop || showTop) {
            // All of dy is reported as consumed even when the clamp uses less, so the child does
            // not move on that event; with the header at 590 of 600 and dy 30, the header moves 10
            // and the child 0.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    /**
     * Scroll the child leaves unused is ignored.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Once the header is fully hidden, the fling is left to the child.
        if (getScrollY() >= getTopViewHeight()) {
            return false;
        }
        // Flings this layout's scrollY within 0 to the header height, with positive velocityY
        // hiding the header. Returning true keeps the child from flinging as well.
        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, getTopViewHeight());
        ViewCompat.postInvalidateOnAnimation(this);
        return true;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are never handled after the child.
        return false;
    }

    /**
     * 顶部滚动进度回调：percent 为 0 时顶部完全显示，为 1 时导航条已吸顶
     */
    public interface OnStickStateChangeListener {
        void onScroll(float percent);
    }

    /**
     * 与 {@link OnStickStateChangeListener} 相同的滚动回调
     */
    public interface OnScrollListener extends OnStickStateChangeListener {
    }
}
