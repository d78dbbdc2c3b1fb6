/*
 * Hands the result of a Retrofit WecardListBean call to a WecardListCallback; the checks run in
 * order, so a null body is reported before its e code is read.
 */
package unnamed;

import com.lormeno.user.bean.WecardListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WecardListRetrofitCallback implements Callback<WecardListBean> {

    private WecardListCallback callback;

    public WecardListRetrofitCallback(WecardListCallback cb) {
        callback = cb;
    }

    @Override
    public void onFailure(Call<WecardListBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public void onResponse(Call<WecardListBean> call, Response<WecardListBean> response) {
        WecardListBean bean = response.body();
        if (bean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            // Any e other than "9999", including null, is forwarded with the server's message.
            callback.onFail(bean.getE(), bean.getM());
        } else {
            callback.onSuccess(bean);
        }
    }
}
