/*
 * Feeds a Retrofit WecardInfoBean call into a WecardInfoCallback, choosing onFail for a transport
 * error, a null body or a non-"9999" e code, and onSuccess otherwise.
 */
package unnamed;

import com.lormeno.user.bean.WecardInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WecardInfoRetrofitCallback implements Callback<WecardInfoBean> {

    private WecardInfoCallback callback;

    public WecardInfoRetrofitCallback(WecardInfoCallback cb) {
        callback = cb;
    }

    @Override
    public void onFailure(Call<WecardInfoBean> call, Throwable t) {
        // The one-argument onFail carries just the throwable's message, which may be null.
        callback.onFail(t.getMessage());
    }

    @Override
    public void onResponse(Call<WecardInfoBean> call, Response<WecardInfoBean> response) {
        WecardInfoBean bean = response.body();
        if (bean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            callback.onFail(bean.getE(), bean.getM());
        } else {
            callback.onSuccess(bean);
        }
    }
}
