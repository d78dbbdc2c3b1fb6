package unnamed;

import com.lormeno.main_list.fragment.bean.NavigationListBean;

public interface NavigationListCallback2 extends FailCallback, ResultCallback {
    void onNavigationLoaded(NavigationListBean navigationListBean);
}
