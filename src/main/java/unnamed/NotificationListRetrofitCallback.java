/*
 * Bridges a Retrofit call for NotificationListBean to NotificationListCallback, splitting outcomes
 * into message-only failures, coded failures and success with the body.
 */
package unnamed;

import com.lormeno.user.bean.NotificationListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationListRetrofitCallback implements Callback<NotificationListBean> {
    private NotificationListCallback callback;

    public NotificationListRetrofitCallback(NotificationListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<NotificationListBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<NotificationListBean> call, Response<NotificationListBean> response) {
        NotificationListBean body = response.body();
        // The null body is checked first and the code second, so getE is never called on a missing
        // body. A wrong code forwards the server's own code and message.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
