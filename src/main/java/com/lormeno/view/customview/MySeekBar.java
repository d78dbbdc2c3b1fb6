/*
 * A SeekBar whose touch input can be switched off. setDrag(false) makes onTouchEvent return false
 * without reaching SeekBar, so fingers cannot move the thumb, while setProgress still updates the
 * bar.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 可禁止拖动的 SeekBar（录制时只显示进度）
 */
public class MySeekBar extends SeekBar {
    private boolean drag = true;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag && super.onTouchEvent(event);
    }
}
