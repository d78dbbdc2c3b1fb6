/*
 * Callback that receives a view id when the view changes.
 */
package com.lormeno.interf;

public interface OnViewChangeListener {
	public void onViewChange(int ViewId);
}
