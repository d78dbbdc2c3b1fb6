package com.lormeno.interf;

import com.lormeno.bean.ClassChapter;
import com.lormeno.bean.ClassData;

/**
 * Item callbacks pass one entry; the two "more" callbacks pass the whole ClassChapter or
 * ClassData.
 */
public interface VideoPlayPopupListener {

	/**
	 * 切换选集
	 * 
	 * @param item
	 */
	public void onClassItemClick(ClassChapter.Rco item, boolean isexpend, String chapName);

	/**
	 * 选集显示全部
	 * 
	 * @param item
	 */
	public void onClassMore(ClassChapter item);

	/**
	 * 切换难点
	 * 
	 * @param item
	 */
	public void onDataItemClick(String item);

	/**
	 * 难点显示全部
	 * 
	 * @param item
	 */
	public void onDataMore(ClassData item);

}
