/*
 * Maps a Retrofit BaseResponse result to one SuccessCallback call. A network failure sends only
 * the exception's message. A null body sends the fixed code "XXXXXX" with a fixed text. A code
 * other than "9999" sends the server's code and message, and "9999" passes the body to onSuccess.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseCheckNewMobileCallback implements Callback<BaseResponse> {
    private SuccessCallback callback;

    public BaseResponseCheckNewMobileCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<BaseResponse> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse body = response.body();
        // A null body also covers error statuses, since Retrofit leaves body() null for non-2xx
        // responses.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
