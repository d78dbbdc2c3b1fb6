/*
 * Supplies a unique tag string for the implementing object.
 */
package unnamed;

public interface ReportTag {

	String getUniqueTag();
}
