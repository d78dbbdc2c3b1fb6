/*
 * Callback for a department-and-employee response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentAndEmployeeBean;

public interface DepartmentAndEmployeeCallback extends FailCallback, ResultCallback{
	void onSuccess(DepartmentAndEmployeeBean response);
}
