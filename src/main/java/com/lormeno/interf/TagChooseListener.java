/*
 * Callback carrying the chosen ChanelBean with its group and child positions.
 */
package com.lormeno.interf;

import com.lormeno.bean.ChanelBean;

/**
 * 
 * @Description: 发布班级时的标签点击回调
 */
public interface TagChooseListener {
	public void onlickTagChoose(ChanelBean chanelBean,int grouppossition,int position);
}
