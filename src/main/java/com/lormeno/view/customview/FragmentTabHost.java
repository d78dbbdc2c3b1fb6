/*
 * Keeps the support library FragmentTabHost's behavior unchanged; both constructors only forward,
 * so tab switching and fragment handling are all inherited.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航的 FragmentTabHost（沿用 support 库的实现）
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
