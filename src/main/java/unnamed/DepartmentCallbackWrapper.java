/*
 * Adapts department-loading events to a DepartmentActionCallback. A loaded department becomes a
 * bare onSuccess() with the bean dropped, a single-message failure goes to onSuccess(String), and
 * a coded failure passes through. Nothing happens without a delegate.
 */
package unnamed;

import com.lormeno.user.bean.DepartmentBean;

/**
 * 部门的回调
 */
public final class DepartmentCallbackWrapper implements DepartmentListener {

    private DepartmentActionCallback delegate;

    public DepartmentCallbackWrapper(DepartmentActionCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDepartmentLoaded(DepartmentBean bean) {
        if (delegate != null)
            delegate.onSuccess();
    }

    @Override
    public final void onFail(String errorMessage) {
        if (delegate != null)
            delegate.onSuccess(errorMessage);
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        if (delegate != null)
            delegate.onFail(errorCode, errorMessage);
    }
}
