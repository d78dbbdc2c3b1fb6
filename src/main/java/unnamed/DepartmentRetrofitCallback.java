/*
 * Bridges a Retrofit call for DepartmentBean to DepartmentListener, whose success method here is
 * onDepartmentLoaded rather than onSuccess.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepartmentRetrofitCallback implements Callback<DepartmentBean> {
    private DepartmentListener callback;

    public DepartmentRetrofitCallback(DepartmentListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<DepartmentBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<DepartmentBean> call, Response<DepartmentBean> response) {
        DepartmentBean body = response.body();
        // Null body, non-"9999" code and success are tested in that order, so getE is never read
        // from a null body.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onDepartmentLoaded(body);
        }
    }
}
