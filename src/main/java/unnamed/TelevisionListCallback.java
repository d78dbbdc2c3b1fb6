/*
 * Adapts a Retrofit TelevisionListBean reply to an ApiCalls.TelevisionCallback. Network failures,
 * a null body and any e field other than "9999" go to onFail. Only a body with e equal to "9999"
 * is handed to onTelevisionList.
 */
package unnamed;

import com.lormeno.bean.TelevisionListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TelevisionListCallback implements Callback<TelevisionListBean> {
  private ApiCalls.TelevisionCallback callback;

  public TelevisionListCallback(ApiCalls.TelevisionCallback c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<TelevisionListBean> call, Throwable t) {
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<TelevisionListBean> call, Response<TelevisionListBean> response) {
    TelevisionListBean body = response.body();
    if (body == null) {
      // Retrofit yields a null body for non-2xx replies; it is reported with the fixed code
      // "XXXXXX" and a server-error text.
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onTelevisionList(body);
  }
}
