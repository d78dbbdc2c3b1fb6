/*
 * Vertical layout of a text view with an expand/collapse label below it. onMeasure first measures
 * the text with no line limit to learn its real line count. Only when that count exceeds
 * collapsedLines does it clamp the text (while collapsed) and reveal the label (if enabled), then
 * measure again. Clicks on either child flip the expanded state, and every state change sets
 * relayout so the next measure redoes this work.
 */
package com.lormeno.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;

/**
 * 可展开/收起的文字：超过 collapsedLines 行时先折叠，点击文字或“展开/收起”标签切换
 */
public class ExpandTextView extends LinearLayout implements View.OnClickListener {
    protected TextView contentView;
    protected TextView actionView;
    protected int collapsedLines = 3;
    private boolean hasActionLabel = false;
    private boolean hideIcon = false;
    private boolean expanded = false;
    /**
     * Forces the two-pass measure on the next onMeasure; cleared there.
     */
    private boolean relayout = true;
    /**
     * Width used by the last full measure; a different width re-runs the line count even without
     * relayout.
     */
    private int measuredForWidth = -1;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setOnClickListener(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actionView = new TextView(context);
        actionView.setOnClickListener(this);
        actionView.setVisibility(GONE);
        addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateAction();
    }

    public void setText(CharSequence text) {
        // New text always starts collapsed.
        expanded = false;
        contentView.setText(text);
        updateAction();
    }

    public void setTextSize(float size) {
        contentView.setTextSize(size);
        actionView.setTextSize(size);
        relayout = true;
    }

    public void setHasActionLabel(boolean hasActionLabel) {
        this.hasActionLabel = hasActionLabel;
        relayout = true;
        requestLayout();
    }

    public void setActionColor(int color) {
        actionView.setTextColor(color);
    }

    public void setActionGravity(int gravity) {
        actionView.setGravity(gravity);
    }

    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
        updateAction();
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        updateAction();
    }

    private void updateAction() {
        actionView.setText(expanded ? R.string.expand_text_collapse : R.string.expand_text_expand);
        // 0 means no drawable, so hideIcon removes the arrow but keeps the label text.
        int icon = hideIcon ? 0 : expanded ? R.drawable.up : R.drawable.down;
        actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fast path: nothing has changed since the last full measure and the width is the same, so
        // the stored line limit and label visibility still hold.
        if (!relayout && MeasureSpec.getSize(widthMeasureSpec) == measuredForWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        measuredForWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentView.setMaxLines(Integer.MAX_VALUE);
        actionView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with collapsedLines 3 and text wrapping to 7 lines at this width, the collapsed
        // view shows 3 lines ending in an ellipsis and the expanded view keeps all 7. With 3 lines
        // or fewer, the label stays hidden.
        if (contentView.getLineCount() <= collapsedLines) {
            return;
        }
        if (!expanded) {
            contentView.setMaxLines(collapsedLines);
        }
        if (hasActionLabel) {
            actionView.setVisibility(VISIBLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
