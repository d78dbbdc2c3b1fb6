/*
 * Translates a Retrofit UserInfoBean call into UserInfoCallback events: onFail with the
 * throwable's message on transport failure, onFail with a code and message for a missing body or
 * any e other than "9999", and onSuccess otherwise.
 */
package unnamed;

import com.lormeno.user.bean.UserInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoRetrofitCallback implements Callback<UserInfoBean> {
    private UserInfoCallback callback;

    public UserInfoRetrofitCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<UserInfoBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
        UserInfoBean body = response.body();
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            // The server's own e and m are passed through unchanged.
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
