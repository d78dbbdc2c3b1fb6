/*
 * XRecyclerView pull listener for ContentFragment. It defers load-more and refresh by one second,
 * posting tasks that move the request helper and reload the knowledge list.
 */
package unnamed;

import android.os.Handler;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.fragment.ContentFragment;

public final class ContentLoadingListener implements XRecyclerView.LoadingListener {

    final ContentFragment fragment;

    public ContentLoadingListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // new Handler() binds to the calling thread's looper, so the posted task runs on that same
        // thread.
        new Handler().postDelayed(new ContentLoadMoreTask(this), 1000);
    }

    @Override
    public final void onRefresh() {
        new Handler().postDelayed(new ContentRefreshTask(this), 1000);
    }
}
