package unnamed;

import com.lormeno.user.bean.DepartmentAndEmployeeBean;

public final class DepartmentListenerForwarder implements DepartmentAndEmployeeCallback {

    /**
     * This is the only state: the target chosen at construction. It is never reassigned
     * afterwards.
     */
    private DepartmentAndEmployeeCallback listener;

    public DepartmentListenerForwarder(DepartmentAndEmployeeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(DepartmentAndEmployeeBean departmentAndEmployeeBean) {
        if (this.listener != null) {
            this.listener.onSuccess(departmentAndEmployeeBean);
        }
    }

    @Override
    public final void onFail(String e) {
        // The one-argument and two-argument failures stay separate, and each maps to the overload
        // with the same shape.
        if (this.listener != null) {
            this.listener.onFail(e);
        }
    }

    @Override
    public final void onFail(String e, String m) {
        if (this.listener != null) {
            this.listener.onFail(e, m);
        }
    }

}
