/*
 * Scroll listener for the content list whose onScrolled only passes the call on to the base
 * RecyclerView.OnScrollListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lormeno.fragment.ContentFragment;

public final class ContentScrollListener extends RecyclerView.OnScrollListener {

    public ContentScrollListener(ContentFragment fragment) {
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }
}
