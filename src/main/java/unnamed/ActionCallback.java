/*
 * Adds a no-argument success callback to the ResultCallback contract.
 */
package unnamed;

public interface ActionCallback extends ResultCallback{
	void onSuccess();
}
