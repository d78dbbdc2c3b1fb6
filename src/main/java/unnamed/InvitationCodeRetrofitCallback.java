/*
 * Bridges a Retrofit call for InvitationCodeBean to InvitationCodeCallback. Each response gives
 * exactly one callback, and transport errors go to the message-only onFail.
 */
package unnamed;

import com.lormeno.user.bean.InvitationCodeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvitationCodeRetrofitCallback implements Callback<InvitationCodeBean> {
    private InvitationCodeCallback callback;

    public InvitationCodeRetrofitCallback(InvitationCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<InvitationCodeBean> call, Throwable t) {
        callback.onFail(t.getMessage());
    }

    @Override
    public final void onResponse(Call<InvitationCodeBean> call, Response<InvitationCodeBean> response) {
        InvitationCodeBean body = response.body();
        // The fixed code "XXXXXX" marks a response with no parsed body, which keeps it apart from
        // codes the server sends.
        if (body == null) {
            callback.onFail("XXXXXX", "服务器错误");
        } else if (!"9999".equals(body.getE())) {
            callback.onFail(body.getE(), body.getM());
        } else {
            callback.onSuccess(body);
        }
    }
}
