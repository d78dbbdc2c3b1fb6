/*
 * Bridges a Retrofit call for KnowledgeListBean to KnowledgeListCallback. Success goes to
 * onKnowledgeListLoaded, and everything else goes to one of the two onFail forms.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KnowledgeListRetrofitCallback implements Callback<KnowledgeListBean> {

    private KnowledgeListCallback listener;

    public KnowledgeListRetrofitCallback(KnowledgeListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<KnowledgeListBean> call, Throwable throwable) {
        // getMessage() may return null, which is passed on unchanged.
        listener.onFail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call<KnowledgeListBean> call, Response<KnowledgeListBean> response) {
        KnowledgeListBean body = response.body();
        // Retrofit yields a null body for HTTP error statuses, so those get the fixed code and
        // message rather than a server code.
        if (body == null) {
            listener.onFail("XXXXXX", "服务器错误");
        } else {
            // "9999" is the server's success code
            if (!"9999".equals(body.getE())) {
                listener.onFail(body.getE(), body.getM());
            } else {
                listener.onKnowledgeListLoaded(body);
            }
        }
    }

}
