/*
 * Callback reporting a named item, its position, and whether it is now expanded.
 */
package com.lormeno.interf;

/**
 * 
 * @Description: 查看班级详情时选择标签的点击回调
 */
public interface LookDetailExpendListener {
	public void onExpend(String name,int position,boolean isExpend);
}
