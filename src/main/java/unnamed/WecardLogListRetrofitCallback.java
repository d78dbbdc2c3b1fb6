/*
 * Turns a Retrofit WecardLogListBean reply into WecardLogListCallback calls, where only a non-null
 * body with e equal to "9999" counts as success and everything else ends in onFail.
 */
package unnamed;

import com.lormeno.user.bean.WecardLogListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WecardLogListRetrofitCallback implements Callback<WecardLogListBean> {
    private WecardLogListCallback callback;

    public WecardLogListRetrofitCallback(WecardLogListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<WecardLogListBean> call, Throwable t) {
        // Reached for network or conversion errors; only the throwable's message is kept, so the
        // exception's type is lost.
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<WecardLogListBean> call, Response<WecardLogListBean> response) {
        WecardLogListBean body = response.body();
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
