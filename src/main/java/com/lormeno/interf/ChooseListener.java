/*
 * Callbacks to close the item at a position, or to choose a ChanelBean with a name.
 */
package com.lormeno.interf;

import com.lormeno.bean.ChanelBean;

public interface ChooseListener {
	public void onCloseClick(int position);
	public void onChooseClick(ChanelBean chanel,String name,int position);
}
