/*
 * Bridges XRecyclerView pull gestures to a BaseNotificationFragment, which loads data through its
 * own presenter field.
 */
package unnamed;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.user.fragment.BaseNotificationFragment;

public final class LoadMoreRefreshListener implements XRecyclerView.LoadingListener {
    private BaseNotificationFragment fragment;

    public LoadMoreRefreshListener(BaseNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.refreshData(fragment.presenter);
    }


    @Override
    public final void onRefresh() {
        // Refresh differs from load-more only by this reset of the presenter before the same
        // refreshData call.
        fragment.presenter.reset();
        fragment.refreshData(fragment.presenter);
    }
}
