/*
 * Callback that hands a selected MainListBean.ClassRoom to its listener.
 */
package com.lormeno.interf;

import com.lormeno.bean.MainListBean;

public interface OnWeiCardDataSelectListener {
    void onDataSelect(MainListBean.ClassRoom class_room);
}
