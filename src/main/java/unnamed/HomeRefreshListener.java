/*
 * On a swipe-to-refresh gesture, posts a "refreshcontent" UpdateEvent on the default EventBus and
 * then asks the home fragment to request its channel info again.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lormeno.main_list.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        EventBus.getDefault().post(new UpdateEvent("refreshcontent"));
        HomeFragment.requestChannelInfo(fragment);
    }
}
