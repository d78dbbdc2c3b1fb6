/*
 * Signals that work is done, or passes along a message string.
 */
package unnamed;

public interface DoneListener {
	
	void onDone();
	void onMessage(String message);
}
