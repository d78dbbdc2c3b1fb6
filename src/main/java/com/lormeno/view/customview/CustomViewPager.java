/*
 * A plain ViewPager subclass: both constructors only forward to ViewPager, so paging, measuring
 * and touch handling are all inherited unchanged.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换用的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
