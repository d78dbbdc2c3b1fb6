/*
 * Bridges a Retrofit call for MicroLessonsBean to MicroLessonsCallback. Every response gives
 * exactly one callback, chosen first by the null-body check and then by the "9999" code.
 */
package unnamed;

import com.lormeno.course_maker.bean.MicroLessonsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MicroLessonsRetrofitCallback implements Callback<MicroLessonsBean> {

    private MicroLessonsCallback listener;

    public MicroLessonsRetrofitCallback(MicroLessonsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<MicroLessonsBean> call, Throwable t) {
        listener.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<MicroLessonsBean> call, Response<MicroLessonsBean> response) {
        MicroLessonsBean bean = response.body();
        // Null bodies, as Retrofit returns for HTTP error statuses, get the fixed code and
        // message.
        if (bean == null) {
            listener.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            listener.onFail(bean.getE(), bean.getM());
        } else {
            listener.onSuccess(bean);
        }
    }
}
