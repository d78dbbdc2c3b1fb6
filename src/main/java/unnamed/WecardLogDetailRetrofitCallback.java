/*
 * Connects a Retrofit WecardLogDetailBean call to a WecardLogDetailCallback, calling one listener
 * method per outcome: onFail for transport errors, missing bodies and refused requests, and
 * onSuccess for a body whose e is "9999".
 */
package unnamed;

import com.lormeno.user.bean.WecardLogDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WecardLogDetailRetrofitCallback implements Callback<WecardLogDetailBean> {
    private WecardLogDetailCallback callback;

    public WecardLogDetailRetrofitCallback(WecardLogDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<WecardLogDetailBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<WecardLogDetailBean> call, Response<WecardLogDetailBean> response) {
        WecardLogDetailBean body = response.body();
        if (body == null) {
            // A missing body is reported with this fixed local code and message.
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
