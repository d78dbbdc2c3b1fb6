/*
 * Handles the logout result on SettingActivity, calling onLogoutFinished first on every path.
 * Success runs ApiCalls.logout, announces the logout and restarts at MainActivity. Each failure
 * shows a toast.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.user.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;

public final class SettingLogoutCallback implements ActionView {

    private SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.onLogoutFinished();
        ApiCalls.logout();
        // 注销成功，发事件通知
        UpdateEvent event = new UpdateEvent("loginout");
        EventBus.getDefault().post(event);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onFail(String error) {
        // The one-argument failure ignores its text and always shows the fixed not-connected
        // message.
        activity.onLogoutFinished();
        // 提示信息
        ToastUtils.showTextToast(activity,
                activity.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String code, String errorMsg) {
        // This form shows the server's own error text.
        activity.onLogoutFinished();
        // 提示信息
        ToastUtils.showTextToast(activity, errorMsg);
    }

}
