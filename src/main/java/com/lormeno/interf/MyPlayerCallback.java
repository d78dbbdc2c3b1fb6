/*
 * Player callbacks for the prepared event and the completion event.
 */
package com.lormeno.interf;

public interface MyPlayerCallback {
	public void onPrepared();
	public void onCompletion();
}
