/*
 * Routes the outcome of a Retrofit image upload to an UploadImageCallback, mapping transport
 * errors and server refusals to onFail and a body with e equal to "9999" to onSuccess.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadImageBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadImageRetrofitCallback implements Callback<UploadImageBean> {

    private UploadImageCallback listener;

    public UploadImageRetrofitCallback(UploadImageCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<UploadImageBean> call, Throwable t) {
        listener.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
        UploadImageBean bean = response.body();
        if (bean == null) {
            // A non-2xx reply has a null body in Retrofit and is reported with this fixed local
            // code and message.
            listener.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            listener.onFail(bean.getE(), bean.getM());
        } else {
            listener.onSuccess(bean);
        }
    }
}
