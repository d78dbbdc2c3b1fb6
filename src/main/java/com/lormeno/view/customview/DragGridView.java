/*
 * Lets a GridView reorder its items by dragging. setDragEnable arms the view, and the next long
 * press records the pressed position. Each later move over a different cell asks the adapter to
 * move the data from the dragged position to the cell under the finger. Lifting or cancelling the
 * touch clears both the position and the armed flag, so every drag needs a fresh setDragEnable
 * call. The adapter must implement DragAdapter, because it is cast on every such move.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按拖动排序的 GridView。setDragEnable() 之后的下一次长按可拿起一项，
 * 手指移到哪一格就通过 {@link DragAdapter#reorderItems(int, int)} 把它移到哪一格，松手结束。
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {
    private boolean dragEnable = false;
    /**
     * INVALID_POSITION means nothing is being dragged; onTouchEvent only does drag work while this
     * holds a real position.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        setOnItemLongClickListener(this);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setDragEnable() {
        dragEnable = true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!dragEnable) {
            return false;
        }
        dragPosition = position;
        // Stops the parent from taking over the touch stream, so the following moves reach this
        // grid instead of scrolling an outer container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION && position != dragPosition) {
                        ((DragAdapter) getAdapter()).reorderItems(dragPosition, position);
                        // Tracks the item's new cell so the next move compares against it:
                        // dragging from 2 over 5 calls reorderItems(2, 5), then moving on to 6
                        // calls reorderItems(5, 6).
                        dragPosition = position;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    dragEnable = false;
                    break;
            }
        }
        // Every event still reaches GridView, so normal scrolling and clicks keep working around
        // the drag.
        return super.onTouchEvent(ev);
    }

    /**
     * 拖动排序时由适配器移动数据并刷新
     */
    public interface DragAdapter {
        void reorderItems(int fromPosition, int toPosition);
    }
}
