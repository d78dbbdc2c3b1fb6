/*
 * Ends the add-department flow on an InputZzglNameActivity, and every outcome first hides the
 * loading state. A success without a message posts an "AddDepartment" UpdateEvent on the default
 * EventBus and closes the screen. A success with a message shows a retry toast instead, and a
 * failure toasts the server's message; both keep the screen open.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.activity.InputZzglNameActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加部门的回调
 */
public final class AddDepartmentListener implements DepartmentActionCallback {
    private InputZzglNameActivity activity;

    public AddDepartmentListener(InputZzglNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.hideLoadingState();
        EventBus.getDefault().post(new UpdateEvent("AddDepartment"));
        activity.finish();
    }

    @Override
    public final void onSuccess(String msg) {
        activity.hideLoadingState();
        ToastUtils.showTextToast(activity, activity.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        activity.hideLoadingState();
        ToastUtils.showTextToast(activity, errorMsg);
    }
}
