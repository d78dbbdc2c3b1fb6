/*
 * Notified when a count goes up or down by the given amount.
 */
package unnamed;

public interface CountListener {
	
	void onIncrease(int increament);
	void onDecrease(int decreament);
}
