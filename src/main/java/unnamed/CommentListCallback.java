/*
 * Turns a Retrofit reply into calls on a CommentListView. Transport errors, a missing body or an e
 * field other than "9999" all end in onFail, and anything else delivers the body to
 * onCommentsLoaded.
 */
package unnamed;

import com.lormeno.bean.CommentListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentListCallback implements Callback<CommentListBean> {
  private CommentListView callback;

  public CommentListCallback(CommentListView c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<CommentListBean> call, Throwable t) {
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
    CommentListBean body = response.body();
    if (body == null) {
      // A null body, which Retrofit gives for non-2xx replies, gets the fixed code "XXXXXX".
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onCommentsLoaded(body);
  }
}
