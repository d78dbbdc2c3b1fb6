/*
 * Forwards each department-list callback to the wrapped callback when one is set, so callers may
 * pass null. A single-message failure goes to the delegate's onSuccess(String), while the typed
 * success and the coded failure pass through unchanged.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentListBean;

/**
 * 部门列表的回调接口
 */
public final class DepartmentListCallbackWrapper implements DepartmentListCallback{

	private DepartmentListCallback delegate;
	
	public DepartmentListCallbackWrapper(DepartmentListCallback callback){
		delegate = callback;
	}

	@Override
	public final void onSuccess(DepartmentListBean response) {
		if(delegate!=null)
			delegate.onSuccess(response);
	}

	@Override
	public final void onFail(String errorMessage) {
		if(delegate!=null)
			delegate.onSuccess(errorMessage);
	}

	@Override
	public final void onFail(String errorCode, String errorMessage) {
		if(delegate!=null)
			delegate.onFail(errorCode, errorMessage);
	}
}
