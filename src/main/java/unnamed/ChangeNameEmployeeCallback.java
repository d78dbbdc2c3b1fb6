package unnamed;

import com.lormeno.business.fragment.ChangeNameFragment;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;

public final class ChangeNameEmployeeCallback implements DepartmentAndEmployeeCallback {
    private ChangeNameFragment fragment;
    
    public ChangeNameEmployeeCallback(ChangeNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(DepartmentAndEmployeeBean response) {
        ChangeNameFragment.dismissLoadingDialog(this.fragment);
        this.fragment.dismissStatus();
        if (response != null && response.getData() != null) {
            ChangeNameFragment.loadEmployees(this.fragment, response.getData().getList());
            ChangeNameFragment.setupList(this.fragment);
            ChangeNameFragment.showContent(this.fragment);
            return;
        }
    }

    @Override
    public final void onSuccess(String msg) {
        ChangeNameFragment.dismissLoadingDialog(this.fragment);
        this.fragment.showLoadFailed();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ChangeNameFragment.dismissLoadingDialog(this.fragment);
        this.fragment.showMessageWithIcon(R.drawable.icon_data_error, errorMsg);
    }
}
