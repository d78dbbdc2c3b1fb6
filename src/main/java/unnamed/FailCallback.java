/*
 * Failure callbacks, with or without an error code beside the message.
 */
package unnamed;

public interface FailCallback {

    void onFail(String errorCode, String errorMsg);

    void onFail(String errorMsg);
}
