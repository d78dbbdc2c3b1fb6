/*
 * Forwards each user-info callback to the wrapped callback when one is set, so callers may pass
 * null. A single-message failure goes to the delegate's onSuccess(String), while the typed success
 * and the coded failure pass through unchanged.
 */
package unnamed;

import com.lormeno.user.bean.UserInfoBean;

/**
 * 用户信息回调的包装类
 */
public final class UserInfoCallbackWrapper implements UserInfoCallback {

    private UserInfoCallback delegate;

    public UserInfoCallbackWrapper(UserInfoCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(UserInfoBean response) {
        if (delegate != null)
            delegate.onSuccess(response);
    }

    @Override
    public final void onFail(String errorMessage) {
        if (delegate != null)
            delegate.onSuccess(errorMessage);
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        if (delegate != null)
            delegate.onFail(errorCode, errorMessage);
    }
}
