/*
 * Forwards a Retrofit call for DepartmentAndEmployeeBean to DepartmentAndEmployeeCallback. Each
 * response triggers exactly one callback, chosen first by the null-body check and then by the
 * "9999" result code.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentAndEmployeeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepartmentAndEmployeeRetrofitCallback implements Callback<DepartmentAndEmployeeBean> {

    private DepartmentAndEmployeeCallback callback;

    public DepartmentAndEmployeeRetrofitCallback(DepartmentAndEmployeeCallback cb) {
        callback = cb;
    }

    @Override
    public void onFailure(Call<DepartmentAndEmployeeBean> call, Throwable t) {
        // Transport failures use the one-argument onFail, so the listener gets no server code,
        // only the exception message, which may be null.
        callback.onFail(t.getMessage());
    }

    @Override
    public void onResponse(Call<DepartmentAndEmployeeBean> call, Response<DepartmentAndEmployeeBean> response) {
        DepartmentAndEmployeeBean bean = response.body();
        if (bean == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(bean.getE())) {
            callback.onFail(bean.getE(), bean.getM());
        } else {
            callback.onSuccess(bean);
        }
    }
}
