/*
 * Callback that delivers a chosen cover as both a URL and a path string.
 */
package com.lormeno.interf;

/**
 * @Description:选择封面
 */
public interface SelectCoverListener {
	public void onCoverSelect(String url,String path);
}
