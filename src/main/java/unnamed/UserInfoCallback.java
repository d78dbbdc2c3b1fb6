/*
 * Callback for a user-info response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.UserInfoBean;

/**
 * 用户信息的回调
 */
public interface UserInfoCallback extends FailCallback,ResultCallback{
	void onSuccess(UserInfoBean response);
}
