/*
 * Called with the id and label of a selected pair.
 */
package unnamed;

public interface PairSelectListener {

	void onPairSelected(String id, String label);
}
