/*
 * Handles the result of an unlike request sent after the row was already shown as unliked. Success
 * notifies helpUpListener with true, as a like does; either kind of failure shows the message and
 * restores the like.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentAnswerListBean;

final class UnlikeRequestCallback implements ApiCalls.ActionCallback {
    private CommentAnswerAdapter adapter;
    private CommentAnswerAdapter.CommentViewHolder holder;
    private CommentAnswerListBean.AnswerRecord record;

    UnlikeRequestCallback(CommentAnswerAdapter a, CommentAnswerAdapter.CommentViewHolder h, CommentAnswerListBean.AnswerRecord r) {
        adapter = a;
        holder = h;
        record = r;
    }

    @Override
    public void onSuccess() {
        // On success the row keeps the unliked state set on click.
        adapter.helpUpListener.onHelpUpChanged(true);
    }

    @Override
    public void onFailedWithMessage(String msg) {
        ((BaseActivity) adapter.context).showToast(R.drawable.icon_prompt_message, msg);
        // The shown count of 3 left by the decrement on click goes back to 4, and the icon is
        // selected again.
        int count = Integer.valueOf(holder.upCountView.getText().toString());
        CommentAnswerAdapter.applyHelpUp(holder, count, record);
    }

    @Override
    public void onFailed(String msg) {
        ((BaseActivity) adapter.context).showToast(R.drawable.icon_prompt_message, msg);
        int count = Integer.valueOf(holder.upCountView.getText().toString());
        CommentAnswerAdapter.applyHelpUp(holder, count, record);
    }
}
