/*
 * Expand and collapse callbacks for a PomissionBean node; expanding also passes an ImageView.
 */
package com.lormeno.interf;

import android.widget.ImageView;

import com.lormeno.bean.PomissionBean;

public interface PomissionClickListener {
    void onExpandChildren(PomissionBean pbean, ImageView imageView);
    void onHideChildren(PomissionBean pbean);
}
