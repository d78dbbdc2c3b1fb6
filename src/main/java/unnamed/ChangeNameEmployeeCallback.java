/*
 * Applies the department-and-employee result to ChangeNameFragment: the loading view is hidden
 * first on every path, then either the tree is filled and opened, or a load-failed or error view
 * is shown.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.fragment.ChangeNameFragment;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;

public final class ChangeNameEmployeeCallback implements DepartmentAndEmployeeCallback {
    private ChangeNameFragment fragment;
    
    public ChangeNameEmployeeCallback(ChangeNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(DepartmentAndEmployeeBean response) {
        ChangeNameFragment.hideLoading(this.fragment);
        this.fragment.dismissStatus();
        // A null response or null data leaves the tree untouched; otherwise the list is applied
        // before the root is shown and expanded.
        if (response != null && response.getData() != null) {
            ChangeNameFragment.applyEmployeeTree(this.fragment, response.getData().getList());
            ChangeNameFragment.showRoot(this.fragment);
            ChangeNameFragment.expandRoot(this.fragment);
            return;
        }
    }

    @Override
    public final void onSuccess(String msg) {
        ChangeNameFragment.hideLoading(this.fragment);
        this.fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ChangeNameFragment.hideLoading(this.fragment);
        this.fragment.showMessageWithIcon(R.drawable.icon_data_error, errorMsg);
    }
}
