/*
 * Bridges a Retrofit call for QidaEmailBean to QidaEmailCallback. Each response yields exactly one
 * callback, chosen first by whether a body exists and then by the "9999" code.
 */
package unnamed;

import com.lormeno.user.bean.QidaEmailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QidaEmailCheckRetrofitCallback implements Callback<QidaEmailBean> {
    private QidaEmailCallback callback;

    public QidaEmailCheckRetrofitCallback(QidaEmailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<QidaEmailBean> call, Throwable t) {
        // Only the exception message is passed on, and it may be null.
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<QidaEmailBean> call, Response<QidaEmailBean> response) {
        QidaEmailBean body = response.body();
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
