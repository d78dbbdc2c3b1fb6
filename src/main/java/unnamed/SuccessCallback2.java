package unnamed;

/**
 * 部门操作的回调接口
 */
public interface SuccessCallback2 extends ResultCallback{
	void onSuccess();
}
