/*
 * Adapts a Retrofit SlideBean reply to an ApiCalls.SlideCallback. Transport errors, a null body or
 * an e field other than "9999" go to onFail, and a matching body goes to onSlide.
 */
package unnamed;

import com.lormeno.bean.SlideBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SlideResponseCallback implements Callback<SlideBean> {
  private ApiCalls.SlideCallback callback;

  public SlideResponseCallback(ApiCalls.SlideCallback c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<SlideBean> call, Throwable t) {
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<SlideBean> call, Response<SlideBean> response) {
    SlideBean body = response.body();
    if (body == null) {
      // Retrofit gives a null body for non-2xx replies, and that case is reported with the code
      // "XXXXXX".
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onSlide(body);
  }
}
