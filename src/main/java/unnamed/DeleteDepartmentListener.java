/*
 * Handles the result of deleting a department in ChangeNameFragment. On success it reloads the
 * departments and posts an UpdateEvent tagged "UpdateDepartment" on the default EventBus. The
 * other two outcomes hide the loading indicator and show a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.fragment.ChangeNameFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除部门的回调
 */
public final class DeleteDepartmentListener implements ActionView {
    private ChangeNameFragment fragment;

    public DeleteDepartmentListener(ChangeNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        ChangeNameFragment.reloadDepartments(this.fragment);
        EventBus.getDefault().post(new UpdateEvent("UpdateDepartment"));
    }

    @Override
    public final void onSuccess(String msg) {
        ChangeNameFragment.hideLoading(this.fragment);
        // This outcome is treated as a network failure and shows the generic retry text, not msg.
        ToastUtils.showTextToast(fragment.getActivity(), fragment.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ChangeNameFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(fragment.getActivity(), errorMsg);
    }
}
