/*
 * ExpandTextView preset to fold after 5 lines, with the expand/collapse label shown.
 */
package com.lormeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评论内容：长评论折叠显示，“展开/收起”标签切换，点击文字执行外部设置的点击动作
 */
public class CommentExpandTextView extends ExpandTextView {

    public CommentExpandTextView(Context context) {
        this(context, null);
    }

    public CommentExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedLines = 5;
        setHasActionLabel(true);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setOnClickAction(View.OnClickListener listener) {
        // This replaces the toggle listener the base class set, so afterwards tapping the text
        // runs the given action and only the label expands or collapses.
        contentView.setOnClickListener(listener);
    }
}
