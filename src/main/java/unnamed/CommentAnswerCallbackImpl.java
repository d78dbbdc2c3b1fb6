/*
 * Applies a comment answer list reply to CommentAnswerActivity through its public list view,
 * adapter and loading footer. Each outcome first hides the loading dialog, the fail tip and the
 * footer. A reply with data stores the page count, then replaces the items for page 1 or appends
 * them for later pages.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.bean.CommentAnswerListBean;
import com.lormeno.main_list.fragment.CommentAnswerActivity;

public final class CommentAnswerCallbackImpl implements ApiCalls.CommentAnswerCallback {

    private CommentAnswerActivity activity;
    private int position;

    public CommentAnswerCallbackImpl(CommentAnswerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFailed() {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        activity.listView.removeFooterView(CommentAnswerActivity.getLoadingView(activity));
        // An empty list gets the full network failure tip; a list that already shows answers keeps
        // them and gets a toast instead.
        if ((activity.adapter != null) && (activity.adapter.getCount() == 0)) {
            activity.showNetworkFailTip();
        } else {
            activity.showToast(R.drawable.icon_fail_toast, activity.getString(R.string.get_latest_news_fail));
        }
    }

    @Override
    public final void onAnswerList(CommentAnswerListBean bean) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        // This is set before the null check, so even a reply without data marks the answers
        // changed.
        activity.answerChanged = true;
        activity.listView.removeFooterView(CommentAnswerActivity.getLoadingView(activity));
        if ((bean == null) || (bean.getData() == null)) {
            return;
        }
        // The extra header is removed once a page has records; an empty page leaves it in place.
        if ((bean.getData() != null) && (bean.getData().getRecords() != null) && (bean.getData().getRecords().size() != 0)) {
            activity.listView.removeHeaderView(CommentAnswerActivity.getExtraHeaderView(activity));
        }
        // This count bounds the paging done by CommentScrollListener.
        CommentAnswerActivity.setPageCount(activity, bean.getData().getPages());
        if (position == 1) {
            CommentAnswerAdapter adapter = activity.adapter;
            if (bean != null) {
                if (adapter.items != null) {
                    adapter.items.clear();
                }
                // Page 1 clears the old items, then takes the reply's own list as the adapter's
                // items.
                adapter.items = bean.getData().getRecords();
                adapter.notifyDataSetChanged();
            }
            // Older ListView versions accept footers only before setAdapter, so adding and
            // removing one here lets the paging footer be added later.
            activity.listView.addFooterView(CommentAnswerActivity.getLoadingView(activity));
            activity.listView.setAdapter(activity.adapter);
            activity.listView.removeFooterView(CommentAnswerActivity.getLoadingView(activity));
        } else {
            CommentAnswerAdapter adapter = activity.adapter;
            if (bean != null) {
                // For later pages the records are appended, or taken as they are when the adapter
                // has no list yet.
                if (adapter.items == null) {
                    adapter.items = bean.getData().getRecords();
                } else if (bean.getData().getRecords() != null) {
                    adapter.items.addAll(bean.getData().getRecords());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onFailedWithMessage(String message) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        activity.listView.removeFooterView(CommentAnswerActivity.getLoadingView(activity));
        // A server message is shown as the fail tip with the load-failed icon rather than as a
        // toast.
        activity.showLoadFailTip(R.drawable.icon_load_failed, message);
    }
}
