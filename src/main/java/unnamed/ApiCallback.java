/*
 * Routes each Retrofit outcome for a BaseResponse call to the wrapped SuccessCallback, as a
 * success or as one of its two failure forms.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback implements Callback<BaseResponse> {

    private SuccessCallback callback;

    public ApiCallback(SuccessCallback cb) {
        callback = cb;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Transport or conversion failures use the one-argument onFail, and getMessage may be
        // null.
        callback.onFail(t.getMessage());
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse bean = response.body();
        // Retrofit gives a null body for unsuccessful HTTP replies, and these report a fixed code
        // and message.
        if (bean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            callback.onFail(bean.getE(), bean.getM());
        } else {
            callback.onSuccess(bean);
        }
    }
}
