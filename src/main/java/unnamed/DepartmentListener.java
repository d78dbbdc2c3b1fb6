/*
 * Receives a loaded DepartmentBean; failure methods come from FailCallback.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentBean;

public interface DepartmentListener extends FailCallback {
    void onDepartmentLoaded(DepartmentBean bean);
}
