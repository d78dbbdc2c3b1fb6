/*
 * Reports that the checked state of the item at a position changed.
 */
package unnamed;

public interface CheckChangeListener {

	void onCheckChanged(int position, boolean isChecked);
}
