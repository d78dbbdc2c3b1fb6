/*
 * Receives the navigation list for TagChooseActivity. On success it hides the loading dialog and
 * the failure tip, stores the data in allNavigations and rebuilds the lists. A message-only
 * failure shows the network failure tip. A failure with a code shows the load-failed icon with the
 * server's message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.TagChooseActivity;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

public final class NavigationLoadCallback implements NavigationListLoadListener {
    private TagChooseActivity activity;

    public NavigationLoadCallback(TagChooseActivity activity) {this.activity = activity;}

    @Override
    public final void onNavigationLoaded(NavigationListBean response) {
        this.activity.hideLoadingDialog();
        this.activity.hideLoadFailTip();

        this.activity.allNavigations = response.getData();
        TagChooseActivity.rebuildLists(this.activity);
    }

    @Override
    public final void onFail(String message) {
        this.activity.hideLoadingDialog();
        this.activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String code, String message) {
        this.activity.hideLoadingDialog();
        this.activity.showLoadFailTip(R.drawable.icon_load_failed, message);
    }

}
