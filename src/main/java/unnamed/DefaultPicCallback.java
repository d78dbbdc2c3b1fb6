/*
 * Adapts a Retrofit call for WecardDefaultPicBean to a WecardDefaultPicCallback. A transport
 * failure passes the throwable's message to onFail. A null body, as Retrofit returns for non-2xx
 * replies, reports a fixed code and message rather than reading body fields.
 */
package unnamed;

import com.lormeno.user.bean.WecardDefaultPicBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DefaultPicCallback implements Callback<WecardDefaultPicBean> {
    private WecardDefaultPicCallback callback;

    public DefaultPicCallback(WecardDefaultPicCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<WecardDefaultPicBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<WecardDefaultPicBean> call, Response<WecardDefaultPicBean> response) {
        WecardDefaultPicBean body = response.body();
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
