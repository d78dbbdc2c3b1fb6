/*
 * Maps a BaseResponse reply onto an ActionView. Network errors, a null body or an e field other
 * than "9999" call onFail, and otherwise only the no-argument onSuccess runs.
 */
package unnamed;

import com.lormeno.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FourthActionCallback implements Callback<BaseResponse> {
  private ActionView callback;

  public FourthActionCallback(ActionView c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<BaseResponse> call, Throwable t) {
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
    BaseResponse body = response.body();
    if (body == null) {
      // Retrofit gives a null body for non-2xx replies; that is reported as "XXXXXX" with a
      // server-error text.
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onSuccess();
  }
}
