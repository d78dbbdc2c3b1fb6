/*
 * Applies the department-list response to ChangeNameFragment, and every outcome first hides the
 * loading indicator. On success it also clears the status view. When data is present, it loads the
 * list into the tree, shows the root and expands it.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.fragment.ChangeNameFragment;
import com.lormeno.user.bean.DepartmentListBean;

/**
 * 部门列表加载完成后刷新部门树
 */
public final class DepartmentListListener implements DepartmentListCallback {
    private ChangeNameFragment fragment;

    public DepartmentListListener(ChangeNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(DepartmentListBean response) {
        ChangeNameFragment.hideLoading(this.fragment);
        this.fragment.dismissStatus();
        // A null response or null data still counts as success: the status is cleared and the tree
        // stays as it was.
        if (response != null && response.getData() != null) {
            ChangeNameFragment.applyDepartmentTree(this.fragment, response.getData().getList());
            ChangeNameFragment.showRoot(this.fragment);
            ChangeNameFragment.expandRoot(this.fragment);
        }
    }

    @Override
    public final void onSuccess(String msg) {
        ChangeNameFragment.hideLoading(this.fragment);
        // This outcome shows the generic load-failed state, while onFail shows the server's
        // errorMsg with the data-error icon.
        this.fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ChangeNameFragment.hideLoading(this.fragment);
        this.fragment.showMessageWithIcon(R.drawable.icon_data_error, errorMsg);
    }
}
