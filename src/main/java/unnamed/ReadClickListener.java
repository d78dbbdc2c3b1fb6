/*
 * Handles a tap on a notification row: it opens the record's location through
 * pushJumpSwitchHandlerCore, then reports the record as read with an asynchronous Retrofit call
 * whose result ends in ReportReadCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.NotificationListBean;

import retrofit2.Call;

final class ReadClickListener implements View.OnClickListener {

    private NotificationListAdapter.NotificationViewHolder holder;

    ReadClickListener(NotificationListAdapter.NotificationViewHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.contextRef.get();
        // Nothing happens once the soft context is cleared or is not a BaseActivity; instanceof
        // alone already excludes null.
        if (context != null && context instanceof BaseActivity) {
            // This is the record bound in onBindViewHolder, tagged on the same view this listener
            // is attached to.
            final NotificationListBean.Record nl = (NotificationListBean.Record) v.getTag();
            // 跳转
            com.bokecc.sdk.mobile.drm.c.pushJumpSwitchHandlerCore(((BaseActivity) context),
                    nl.getLocation());

            // 通知服务器已经阅读消息
            {
                String id = nl.getId();
                ActionView actionView = new ReportReadCallback(holder);
                ReportTag tag = new ReportReadTag(holder);

                // ReportReadCallback is wrapped by ForwardingApiCallback, which
                // BaseResponseRefreshCallback wraps in turn for enqueue; navigation above does not
                // wait for this report.
                ForwardingApiCallback callback = new ForwardingApiCallback(actionView);
                UserApiService apiService = RetrofitUtils.createAPI(UserApiService.class);
                Call<BaseResponse> call = apiService.reportRead(id);
                call.enqueue(new BaseResponseRefreshCallback(callback));
                // ReportReadTag returns one constant, so every report call is tracked under the
                // same key.
                ApiCalls.trackCall(tag.getUniqueTag(), call);
            }
        }
    }
}
