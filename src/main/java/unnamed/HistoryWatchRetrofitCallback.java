/*
 * Turns a Retrofit watch-history response into HistoryWatchCallback calls. A transport failure
 * goes to the one-argument onFail with the throwable's message.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.HistoryWatchBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryWatchRetrofitCallback implements Callback<HistoryWatchBean> {
    private HistoryWatchCallback callback;

    public HistoryWatchRetrofitCallback(HistoryWatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<HistoryWatchBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<HistoryWatchBean> call, Response<HistoryWatchBean> response) {
        HistoryWatchBean bean = response.body();
        // A missing body is reported with a fixed code and message.
        if (bean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if ("9999".equals(bean.getE())) {
            callback.onHistoryLoaded(bean);
        } else {
            callback.onFail(bean.getE(), bean.getM());
        }
    }
}
