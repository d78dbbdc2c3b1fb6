/*
 * An ImageView whose height is derived from its measured width in a 4:3 ratio, replacing whatever
 * height the parent allowed.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽高比 4:3 的封面图：高 = 宽 * 3 / 4
 */
public class ThreeFourthsImageView extends ImageView {

    public ThreeFourthsImageView(Context context) {
        super(context);
    }

    public ThreeFourthsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division rounds down: a width of 1080 gives 810, and 1001 gives 750.
        setMeasuredDimension(width, width * 3 / 4);
    }
}
