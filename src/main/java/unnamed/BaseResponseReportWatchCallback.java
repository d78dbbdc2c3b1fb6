/*
 * Turns a Retrofit call returning a plain BaseResponse into SuccessCallback events. A transport
 * failure forwards only the exception message, and every received response ends in exactly one of
 * onFail or onSuccess.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseReportWatchCallback implements Callback<BaseResponse> {

    private SuccessCallback callback;

    public BaseResponseReportWatchCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<BaseResponse> call, Throwable throwable) {
        callback.onFail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        // Retrofit gives a null body for HTTP error statuses, so those responses get the fixed
        // code and message here rather than a server code.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else {
            // "9999" is the server's success code
            if (!"9999".equals(body.getE())) {
                callback.onFail(body.getE(), body.getM());
            } else {
                callback.onSuccess(body);
            }
        }
    }

}
