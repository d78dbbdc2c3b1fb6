/*
 * Callback pair separating a local-source click from a network-source click.
 */
package com.lormeno.interf;

public interface ChooseCoverListener {
	public void onLocalClick();
	public void onNetClick();
}
