/*
 * Adds a success-message callback to FailCallback's two failure forms.
 */
package unnamed;

public interface ResultCallback extends FailCallback {

	default void onSuccess(String resultMsg) { onFail(resultMsg); }
	default void onFail(String errorMsg) { onSuccess(errorMsg); }
	void onFail(String errorCode, String errorMsg);
}
