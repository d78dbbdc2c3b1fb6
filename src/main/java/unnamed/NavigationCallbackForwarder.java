/*
 * Wraps a NavigationListLoadListener and passes every call on to it with its arguments unchanged.
 * When the wrapped delegate is null, each call is dropped without error.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.NavigationListBean;

public final class NavigationCallbackForwarder implements NavigationListLoadListener {
    /**
     * May be null; every method checks it before calling.
     */
    private NavigationListLoadListener delegate;

    public NavigationCallbackForwarder(NavigationListLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onNavigationLoaded(NavigationListBean navigationListBean) {
        if (delegate != null)
            delegate.onNavigationLoaded(navigationListBean);
    }

    @Override
    public final void onFail(String e) {
        if (delegate != null)
            delegate.onSuccess(e);
    }

    @Override
    public final void onFail(String e, String desc) {
        if (delegate != null)
            delegate.onFail(e, desc);
    }
}
