/*
 * Adapts a Retrofit callback for a QR code request to QRCodeCallback. Transport errors pass on the
 * throwable's message. A missing body reports a fixed code with a server-error text. Only a body
 * whose E field equals "9999" counts as success.
 */
package unnamed;

import com.lormeno.user.bean.QRCodeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallbackI implements Callback<QRCodeBean> {
    private QRCodeCallback callback;

    public ApiCallbackI(QRCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<QRCodeBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
        QRCodeBean body = response.body();
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
