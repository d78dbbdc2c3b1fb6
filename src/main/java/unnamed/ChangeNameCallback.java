/*
 * Reacts to the outcome of a name-change request on ChangeNameFragment: success reloads
 * departments and employees, while either failure path hides the loading view and shows a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.fragment.ChangeNameFragment;

public final class ChangeNameCallback implements ActionView {
    private ChangeNameFragment fragment;

    public ChangeNameCallback(ChangeNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Loading is not hidden here; only the two failure paths hide it.
        ChangeNameFragment.reloadDepartmentAndEmployees(this.fragment);
    }

    @Override
    public final void onSuccess(String msg) {
        ChangeNameFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(fragment.getActivity(), fragment.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ChangeNameFragment.hideLoading(this.fragment);
        ToastUtils.showTextToast(fragment.getActivity(), errorMsg);
    }

}
