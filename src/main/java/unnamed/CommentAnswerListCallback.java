/*
 * Turns a Retrofit reply into calls on a CommentAnswerListView. Network failures and error replies
 * go to onFail, and only a body whose e field equals "9999" reaches onCommentAnswersLoaded.
 */
package unnamed;

import com.lormeno.bean.CommentAnswerListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentAnswerListCallback implements Callback<CommentAnswerListBean> {
  private CommentAnswerListView callback;

  public CommentAnswerListCallback(CommentAnswerListView c) {
    this.callback = c;
  }

  @Override
  public final void onFailure(Call<CommentAnswerListBean> call, Throwable t) {
    // Throwable.getMessage() may be null, and it is passed on unchanged.
    this.callback.onFail(t.getMessage());
  }

  @Override
  public final void onResponse(Call<CommentAnswerListBean> call, Response<CommentAnswerListBean> response) {
    CommentAnswerListBean body = response.body();
    // Retrofit leaves the body null for non-2xx replies, and that case is reported with the code
    // "XXXXXX" and a server-error text.
    if (body == null) {
      this.callback.onFail("XXXXXX", "服务器错误");
      return;
    }

    if (!"9999".equals(body.getE())) {
      this.callback.onFail(body.getE(), body.getM());
      return;
    }

    this.callback.onCommentAnswersLoaded(body);
  }
}
