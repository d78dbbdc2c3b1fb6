/*
 * Draws date headers for a RecyclerView whose items are grouped by the header id the adapter
 * returns. getItemOffsets leaves room above the first item of each group, and onDrawOver paints
 * one header per visible group. getHeaderTop pins the topmost header to the top edge until the
 * next group's header pushes it up. Header holders are created once per id and kept in
 * headerCache; they are rebound and remeasured on every use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 浏览记录的日期悬停头：在每组（相同 headerId）第一项上方留出并画出日期栏，
 * 列表顶部的日期栏停在顶端，直到被下一组的日期栏顶上去
 */
public final class LogItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When the adapter returns this id for a position, that item gets no header space and no
     * header drawing.
     */
    private static final long NO_HEADER_ID = -1L;

    private final WeiCardLogAdapter adapter;
    /**
     * Keyed by header id, so one holder is kept for each date seen; nothing removes entries.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public LogItemDecoration(WeiCardLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        // Only the first item of a group gets the gap, and later items in the group get a zero top
        // offset. NO_POSITION comes up for views that are not bound to an adapter position.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isFirstOfGroup(position)) {
            // getHeader measures and lays out the header before returning it, so getHeight gives
            // its laid-out height.
            headerHeight = getHeader(parent, position).getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        long previousHeaderId = NO_HEADER_ID;
        // Children are walked in layout order, and previousHeaderId lets only the first visible
        // child of each group draw. That is how a group whose first item has scrolled off still
        // shows its date at the top.
        for (int layoutPos = 0; layoutPos < parent.getChildCount(); layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            if (headerId == previousHeaderId) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, position);
            int top = getHeaderTop(parent, child, header, position, layoutPos);
            canvas.save();
            // The header was laid out at 0,0, so translating the canvas positions it; save and
            // restore keep the translation out of later drawing.
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 starts a group; after that, a change of header id from the previous item
        // marks a new group.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private View getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.createHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        // All positions with the same id share one cached holder, so it is bound again for the
        // position asked for.
        adapter.bindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // The width is fixed to the list's width and the height is left unspecified; both are then
        // narrowed by the list's padding and the header's layout params, so a wrap_content header
        // gets its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        // By default the header sits right above its child; for example, a child at y=300 with a
        // 40 px header gives top 260.
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            long currentId = adapter.getHeaderId(position);
            for (int i = 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != currentId) {
                    // The offset is how far the next group's item, less both header heights, has
                    // moved into the sticky header's space. Example: both headers 40 px and the
                    // next item at y=60 gives -20, so the sticky header is drawn 20 px above the
                    // top edge.
                    int offset = (int) next.getY() - (headerHeight + getHeader(parent, nextPosition).getHeight());
                    if (offset < 0) {
                        return offset;
                    }
                    // Only the first child with a different id is checked; if it is still far
                    // enough down, the search stops.
                    break;
                }
            }
            // Clamping keeps the first child's header at the top edge; for example, a child at
            // y=-100 with a 40 px header gives -140, which becomes 0.
            top = Math.max(0, top);
        }
        return top;
    }
}
