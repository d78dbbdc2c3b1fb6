/*
 * Single no-argument callback fired for the back action.
 */
package com.lormeno.interf;

/**
 * @Description:录音界面的回退时的监听
 */
public interface RecordBackListener {
	public void goBackOnclick();
}
