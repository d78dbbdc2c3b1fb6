/*
 * Loads the department-and-employee tree into ChoosePomissionActivity, then shows and expands its
 * root; the failure methods hide the loading dialog and show a network or error tip.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.course_maker.activity.ChoosePomissionActivity;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;

public final class ChoosePermissionCallback implements DepartmentAndEmployeeCallback {

    private ChoosePomissionActivity activity;

    public ChoosePermissionCallback(ChoosePomissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DepartmentAndEmployeeBean response) {
        activity.hideLoadingDialog();
        // A null response or null data only hides the dialog, leaving the tree as it was and
        // showing no tip.
        if (response != null && response.getData() != null) {
            // The list is loaded before the root items are shown and expanded.
            ChoosePomissionActivity.loadDepartments(activity, response.getData().getList());
            ChoosePomissionActivity.showRootItems(activity);
            ChoosePomissionActivity.expandRoot(activity);
        }
    }

    @Override
    public final void onSuccess(String msg) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.icon_data_error, errorMsg);
    }

}
