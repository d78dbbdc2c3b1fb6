/*
 * On receiving user info, saves it through the instance from UserStore.Holder2.getInstance, then
 * refreshes MainActivity's title and tab icon. Both failure callbacks do nothing.
 */
package unnamed;

import com.lormeno.MainActivity;
import com.lormeno.user.bean.UserInfoBean;

public final class UserLoginCallback implements UserInfoCallback {
    private MainActivity activity;

    public UserLoginCallback(MainActivity activity) {this.activity = activity;}

    @Override
    public final void onSuccess(UserInfoBean userInfo) {
        UserStore.Holder2.getInstance().saveUserInfo(userInfo);

        MainActivity.refreshTitle(activity);
        MainActivity.refreshTabIcon(activity);
    }

    @Override public final void onFail(String message) {}
    @Override public final void onFail(String code, String message) {}

}
