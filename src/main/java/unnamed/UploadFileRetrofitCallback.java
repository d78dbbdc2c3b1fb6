/*
 * Bridges a Retrofit call for an UploadFileBean to an UploadFileCallback: transport failures,
 * missing bodies and any e code other than "9999" become onFail, and only a body carrying "9999"
 * reaches onSuccess.
 */
package unnamed;

import com.lormeno.course_maker.bean.UploadFileBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadFileRetrofitCallback implements Callback<UploadFileBean> {

    private UploadFileCallback listener;

    public UploadFileRetrofitCallback(UploadFileCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<UploadFileBean> call, Throwable t) {
        // Only the throwable's message is forwarded, and Throwable.getMessage can be null.
        listener.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<UploadFileBean> call, Response<UploadFileBean> response) {
        UploadFileBean bean = response.body();
        if (bean == null) {
            listener.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            listener.onFail(bean.getE(), bean.getM());
        } else {
            listener.onSuccess(bean);
        }
    }
}
