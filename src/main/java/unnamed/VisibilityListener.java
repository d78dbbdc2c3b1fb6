/*
 * Callbacks for show and hide transitions.
 */
package unnamed;

public interface VisibilityListener {
	
	void onShow();
	void onHide();
}
