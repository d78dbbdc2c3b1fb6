/*
 * Adds a success callback carrying the BaseResponse to FailCallback.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

public interface SuccessCallback extends FailCallback {

	void onSuccess(BaseResponse response);
}
