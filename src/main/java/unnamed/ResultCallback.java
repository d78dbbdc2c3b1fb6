package unnamed;

public interface ResultCallback {

	void onSuccess(String resultMsg);
	void onFail(String errorCode, String errorMsg);
}
