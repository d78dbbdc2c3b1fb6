/*
 * A RecyclerView that measures every item, with nested scrolling turned off, so it scrolls only as
 * part of its parent; it also trades visibility with an empty view. The observer re-runs
 * checkIfEmpty on change, insert and remove notifications. setAdapter moves the observer from the
 * old adapter to the new one, and setEmptyView checks at once, so the two may be called in either
 * order.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自身不滑动、展开全部条目的 RecyclerView（嵌在可滚动的父布局中），无数据时显示空视图
 */
public class NoSlidingRecyclerView extends RecyclerView {
    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public NoSlidingRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoSlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A huge AT_MOST height lets every item be laid out; the shift keeps the size inside the
        // 30-bit MeasureSpec size field.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter's later changes from toggling the empty
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            // Only visibility changes: with zero items this view becomes GONE and the empty view
            // shows, otherwise the reverse. Nothing happens until both an empty view and an
            // adapter are set.
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
