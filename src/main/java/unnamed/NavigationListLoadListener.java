/*
 * Listener with both failure and result callbacks, plus one for the loaded navigation list.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.NavigationListBean;

public interface NavigationListLoadListener extends FailCallback, ResultCallback {
    void onNavigationLoaded(NavigationListBean navigationListBean);
}
