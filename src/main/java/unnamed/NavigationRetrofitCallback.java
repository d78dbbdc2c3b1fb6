/*
 * Turns a Retrofit navigation-list response into NavigationListLoadListener calls. A transport
 * failure goes to the one-argument onFail with the throwable's message.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.NavigationListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRetrofitCallback implements Callback<NavigationListBean> {
    private NavigationListLoadListener callback;

    public NavigationRetrofitCallback(NavigationListLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<NavigationListBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<NavigationListBean> call, Response<NavigationListBean> response) {
        NavigationListBean navigationListBean = response.body();
        // A missing body is reported with a fixed code and message, not with the HTTP status.
        if (navigationListBean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if ("9999".equals(navigationListBean.getE())) {
            callback.onNavigationLoaded(navigationListBean);
        } else {
            callback.onFail(navigationListBean.getE(), navigationListBean.getM());
        }
    }
}
