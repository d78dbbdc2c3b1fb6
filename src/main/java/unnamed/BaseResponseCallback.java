/*
 * Retrofit callback that turns a BaseResponse reply into SuccessCallback calls: a transport
 * failure passes on the throwable's message, and only a body whose E code equals "9999" reaches
 * onSuccess.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseCallback implements Callback<BaseResponse> {

    private SuccessCallback listener;

    public BaseResponseCallback(SuccessCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<BaseResponse> call, Throwable t) {
        listener.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse bean = response.body();
        if (bean == null) {
            // A null body, as Retrofit gives for non-2xx replies, is reported with a fixed code
            // and a server-error text.
            listener.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            // Any other code is passed on with the body's own M text.
            listener.onFail(bean.getE(), bean.getM());
        } else {
            listener.onSuccess(bean);
        }
    }
}
