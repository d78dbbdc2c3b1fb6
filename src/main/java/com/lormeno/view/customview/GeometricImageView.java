/*
 * An ImageView subclass that adds no behavior; both constructors forward the context and
 * attributes, so drawing and scaling come from ImageView.
 */
package com.lormeno.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片翻页、二维码等处使用的 ImageView
 */
public class GeometricImageView extends ImageView {

    public GeometricImageView(Context context) {
        super(context);
    }

    public GeometricImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
