/*
 * Callbacks for a tapped ClassRoom item and for its add button at a position.
 */
package com.lormeno.interf;

import com.lormeno.bean.MainListBean;

public interface HomeListItemClickListener {
	public void onItemClick(MainListBean.ClassRoom room);
	public void onBtnAddClick(int position,MainListBean.ClassRoom room);
}
