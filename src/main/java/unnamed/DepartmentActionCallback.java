/*
 * Extends ResultCallback with a success signal that carries no data.
 */
package unnamed;

/**
 * 部门操作的回调接口
 */
public interface DepartmentActionCallback extends ResultCallback{
	void onSuccess();
}
