/*
 * Callback reporting a position and whether it is now chosen.
 */
package com.lormeno.interf;

/**
 * @Description:发布页面，依次点击时的回调
 */
public interface PublishAdapterListener {
	public void onclickChoose(int position,boolean isChoose);
}
