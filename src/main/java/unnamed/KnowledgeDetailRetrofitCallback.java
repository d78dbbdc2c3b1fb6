/*
 * Bridges a Retrofit call for KnowledgeDetailBean to KnowledgeDetailCallback. A successful body
 * goes through onKnowledgeDetailLoaded, and every other outcome goes through one of two onFail
 * forms.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KnowledgeDetailRetrofitCallback implements Callback<KnowledgeDetailBean> {

    private KnowledgeDetailCallback listener;

    public KnowledgeDetailRetrofitCallback(KnowledgeDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<KnowledgeDetailBean> call, Throwable throwable) {
        // The Call argument is ignored. Only the exception message reaches the listener, and it
        // may be null.
        listener.onFail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call<KnowledgeDetailBean> call, Response<KnowledgeDetailBean> response) {
        KnowledgeDetailBean body = response.body();
        // A non-2xx response also lands here, because Retrofit gives it a null body.
        if (body == null) {
            listener.onFail("XXXXXX", "服务器错误");
        } else {
            // "9999" is the server's success code
            if (!"9999".equals(body.getE())) {
                listener.onFail(body.getE(), body.getM());
            } else {
                listener.onKnowledgeDetailLoaded(body);
            }
        }
    }

}
