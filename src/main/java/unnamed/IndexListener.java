/*
 * Notified with the new current index when it changes.
 */
package unnamed;

public interface IndexListener {
	
	void onIndexChanged(int curIndex);
}
