/*
 * Retrofit callback that maps a PhotoCoverListBean reply onto PhotoCoverCallback. A network
 * failure passes on the throwable's message. Only a body whose E code equals "9999" reaches
 * onSuccess; any other code goes to onFail with that code and the M text.
 */
package unnamed;

import com.lormeno.course_maker.bean.PhotoCoverListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PhotoCoverListCallback implements Callback<PhotoCoverListBean> {

    private PhotoCoverCallback listener;

    public PhotoCoverListCallback(PhotoCoverCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<PhotoCoverListBean> call, Throwable t) {
        listener.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<PhotoCoverListBean> call, Response<PhotoCoverListBean> response) {
        PhotoCoverListBean bean = response.body();
        if (bean == null) {
            // A null body, as Retrofit gives for non-2xx replies, is reported with a fixed code
            // and a server-error text.
            listener.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            listener.onFail(bean.getE(), bean.getM());
        } else {
            listener.onSuccess(bean);
        }
    }
}
