package unnamed;

public interface DetailRequester {

	void requestDetail(String id, String type, LogAdapter.LogViewHolder holder);
}
