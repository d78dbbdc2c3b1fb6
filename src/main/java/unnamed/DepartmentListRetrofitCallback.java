/*
 * Bridges a Retrofit call for DepartmentListBean to DepartmentListCallback, sorting every outcome
 * into a failure without a server code, a failure with one, or a success.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepartmentListRetrofitCallback implements Callback<DepartmentListBean> {
    private DepartmentListCallback callback;

    public DepartmentListRetrofitCallback(DepartmentListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<DepartmentListBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<DepartmentListBean> call, Response<DepartmentListBean> response) {
        DepartmentListBean body = response.body();
        // A missing body, as with an HTTP 500, becomes code "XXXXXX". A body whose code is not
        // "9999" passes its own code and message on.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
