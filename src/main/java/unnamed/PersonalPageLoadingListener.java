/*
 * Pull listener for PersonalPageFragment. It answers both load-more and refresh by posting, one
 * second later, tasks that only mark the gesture complete on the recycler view.
 */
package unnamed;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.fragment.PersonalPageFragment;

public final class PersonalPageLoadingListener implements XRecyclerView.LoadingListener {

    final PersonalPageFragment fragment;

    public PersonalPageLoadingListener(PersonalPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // new Handler() binds to the calling thread's looper, so the task runs back on that
        // thread.
        new Handler().postDelayed(new PersonalPageLoadMoreTask(this), 1000);
    }

    @Override
    public final void onRefresh() {
        new Handler().postDelayed(new PersonalPageRefreshTask(this), 1000);
    }
}
