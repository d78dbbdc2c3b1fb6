/*
 * Starts a logout from the personal-info screen. It shows the dialog and sets the loading flag
 * only when the screen is not already loading, but it sends the request with a LogoutCallback
 * every time.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.PersonalInfoActivity;

//登出
public final class LogoutRunnable implements Runnable{
    final PersonalInfoActivity activity;

    public LogoutRunnable(PersonalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(!activity.loading) {
            activity.showLoadingDialog(activity.getString(R.string.logouting));
            activity.loading = true;
        }
        com.bokecc.sdk.mobile.drm.a.logout$4a10f827(activity, new LogoutCallback(this));// 登出回调函数
    }
}
