/*
 * Handles the outcome of binding a phone number. On success it logs a bind analytics event tagged
 * by how the user reached the binding screen, stores the phone in the private preferences file,
 * shows a confirmation and returns to LoginActivity with the bind flag and track key. It then
 * finishes the current screen. Failures only close the loading dialog and toast the message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lormeno.R;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.user.activity.QidaBindMobileActivity;

import java.util.HashMap;

public final class BindResultCallback implements ActionView {

    private QidaBindMobileActivity activity;
    private String phone;

    public BindResultCallback(QidaBindMobileActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onSuccess() {
        HashMap<String, String> map = new HashMap<>();
        // The track key picks the tag: directBind adds next_bind and restoreBind adds foget_bind.
        // A null, empty or other key leaves the map empty, but the event is still sent.
        if (!TextUtils.isEmpty(QidaBindMobileActivity.getEventTrackKey(activity)) && QidaBindMobileActivity.getEventTrackKey(activity).equals("directBind")) {
            map.put("next_bind", "直接绑定");
        } else if (!TextUtils.isEmpty(QidaBindMobileActivity.getEventTrackKey(activity)) && QidaBindMobileActivity.getEventTrackKey(activity).equals("restoreBind")) {
            map.put("foget_bind", "忘记密码绑定");
        }
        Analytics.onEvent(activity, "bind", map);
        // The phone is written before navigating, so it is in preferences by the time
        // LoginActivity starts.
        activity.getSharedPreferences("xiaoshoutong", Context.MODE_PRIVATE).edit()
                .putString("phone", phone).apply();
        ToastUtils.showToast((Context) activity,
                activity.getString(R.string.login_bind_mobile_f));
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("after_qida_bind", true);
        // The same key is forwarded, so the login screen can tell which path led to the bind.
        intent.putExtra("qida_bind_event_track_key", QidaBindMobileActivity.getEventTrackKey(activity));
        // SINGLE_TOP with CLEAR_TOP reuses a LoginActivity already on the back stack and removes
        // the screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        activity.hideLoadingDialog();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
