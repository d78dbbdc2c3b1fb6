/*
 * Completes the logout that LogoutRunnable starts, using the activity held by that runnable. Every
 * outcome ends loading through onLoadFinished. Success also calls ApiCalls.logout, posts a
 * loginout event and opens the welcome login screen; failures show a toast.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.activity.WelcomeLoginActivity;

import org.greenrobot.eventbus.EventBus;

final class LogoutCallback implements ActionView{
    private LogoutRunnable owner;

    LogoutCallback(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        this.owner.activity.onLoadFinished();
        ApiCalls.logout();
        EventBus.getDefault().post(new UpdateEvent("loginout"));
        if (this != null) {
            Intent intent = new Intent(this.owner.activity, WelcomeLoginActivity.class);
            this.owner.activity.startActivity(intent);
            this.owner.activity.finish();
            // Zero enter and exit animations make the switch to the login screen immediate.
            this.owner.activity.overridePendingTransition(0,0);
        }
    }

    @Override
    public final void onSuccess(String message) {
        this.owner.activity.onLoadFinished();
        if(this.owner.activity != null) {
            ToastUtils.showTextToast(this.owner.activity, this.owner.activity.getString(R.string.loading_failed));
        }

    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        this.owner.activity.onLoadFinished();
        if(this.owner.activity != null) {
            ToastUtils.showTextToast(this.owner.activity, errorMessage);
        }

    }
}
