/*
 * getHeaderId decides which positions share a header; a header holder is created once per need and
 * then bound to a position.
 */
package com.lormeno.view.headerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表分组悬停头的数据来源：相同 headerId 的相邻条目共用一个头
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(T holder, int position);
}
