/*
 * Requests the detail for an id and a type, to fill a log row holder.
 */
package unnamed;

public interface DetailRequester {

	void requestDetail(String id, String type, WeiCardLogAdapter.LogViewHolder holder);
}
