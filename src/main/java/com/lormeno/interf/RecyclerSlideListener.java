/*
 * Lets a RecyclerView row slide sideways to reveal actions by scrolling the row view itself.
 * onInterceptTouchEvent picks the touched row on ACTION_DOWN and claims the gesture once the
 * finger moves mostly horizontally past the touch slop; onTouchEvent then moves the row and snaps
 * it open or shut on release. The Callback supplies the row under a point, its ViewHolder and how
 * far it may open, and mTargetView is the one row tracked across gestures.
 */
package com.lormeno.interf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表条目左滑露出右侧的操作按钮：横向拖动条目，松手后超过一半就展开，否则收起；
 * 有条目展开时点别处先把它收起
 */
public class RecyclerSlideListener implements RecyclerView.OnItemTouchListener {

    private static final int DURATION = 200;

    private final Callback mCallback;
    private final int mTouchSlop;
    private View mTargetView;
    private float mDownX, mDownY, mLastX;
    private boolean mIsDragging;

    public RecyclerSlideListener(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mIsDragging = false;
                View view = mCallback.findTargetView(e.getX(), e.getY());
                // A different row is still open: it is closed and the whole gesture consumed, so
                // this tap only dismisses and never reaches the new row.
                if (mTargetView != null && mTargetView != view && mTargetView.getScrollX() != 0) {
                    smoothScrollTo(mTargetView, 0);
                    mTargetView = null;
                    return true;
                }
                // Touching the row that is already open keeps it as target, so a drag continues
                // from its open position.
                mTargetView = view;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                // With a touch slop of 16 px, dx -30 and dy 10 starts a drag; dx -30 and dy 40 is
                // left to vertical scrolling; rows whose range is 0 never slide.
                if (mTargetView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && getRange() > 0) {
                    mIsDragging = true;
                    mLastX = e.getX();
                    // Stops ancestor views from taking over the gesture once the row is being
                    // dragged.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    int range = getRange();
                    // Moving the finger left raises scrollX: with range 200, scrollX 150 and a
                    // further 80 px left gives 230, clamped to 200.
                    int scrollX = (int) (mTargetView.getScrollX() + mLastX - e.getX());
                    mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                    mLastX = e.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    int range = getRange();
                    // Integer halfway split: with range 200, scrollX 101 opens fully and 100
                    // closes.
                    smoothScrollTo(mTargetView, mTargetView.getScrollX() > range / 2 ? range : 0);
                }
                mIsDragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int getRange() {
        // Needs a non-null mTargetView; the ACTION_MOVE check tests for one before calling, and
        // the touch handler only calls it while dragging.
        return mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
    }

    private void smoothScrollTo(final View view, int x) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getScrollX(), x);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    public interface Callback {

        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }
}
