/*
 * A ProgressBar subclass that adds no behavior: both constructors only pass the context and
 * attributes through, so all drawing and animation come from ProgressBar.
 */
package com.lormeno.view.animloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈动画
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
