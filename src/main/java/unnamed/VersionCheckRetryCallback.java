/*
 * Behaves like VersionCheckCallback: failures, a null body, or an e field other than "9999" go to
 * onFail. Otherwise the body is passed to onVersionChecked on the same VersionCheckView type.
 */
package unnamed;

import com.lormeno.bean.CheckVersionBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCheckRetryCallback implements Callback<CheckVersionBean> {
  private VersionCheckView callback;

  public VersionCheckRetryCallback(VersionCheckView c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<CheckVersionBean> call, Throwable t) {
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
    CheckVersionBean body = response.body();
    if (body == null) {
      // A null body, as Retrofit returns for non-2xx replies, is reported as "XXXXXX" with a
      // server-error text.
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onVersionChecked(body);
  }
}
