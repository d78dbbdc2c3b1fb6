/*
 * Callback for a department-list response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentListBean;

/**
 * 部门列表的回调接口
 */
public interface DepartmentListCallback extends FailCallback, ResultCallback{
	void onSuccess(DepartmentListBean response);
}
