/*
 * Turns a Retrofit result for the about-us request into exactly one listener call. A transport
 * failure passes the exception's message to onFail. A null body or any code other than "9999" goes
 * to the two-argument onFail. Only the "9999" code reaches onAboutUsLoaded.
 */
package unnamed;

import com.lormeno.user.bean.AboutUsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AboutUsRetrofitCallback implements Callback<AboutUsBean> {
    private AboutUsListener callback;

    public AboutUsRetrofitCallback(AboutUsListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<AboutUsBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<AboutUsBean> call, Response<AboutUsBean> response) {
        AboutUsBean body = response.body();
        // A null body also covers error statuses, since Retrofit leaves body() null for non-2xx
        // responses.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onAboutUsLoaded(body);
        }
    }
}
