/*
 * Handles a tap on an answer's like area. For a logged-in user it changes the row at once and then
 * sends the matching request, whose callback undoes the change on failure. Guests get a toast and
 * nothing changes.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentAnswerListBean;

final class CommentLikeClickListener implements View.OnClickListener {

    private CommentAnswerAdapter adapter;

    CommentLikeClickListener(CommentAnswerAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View v) {
        CommentAnswerAdapter.CommentTag tag = (CommentAnswerAdapter.CommentTag) v.getTag();
        if (ApiCalls.isLoggedIn()) {
            CommentAnswerAdapter.CommentViewHolder holder = tag.holder;
            CommentAnswerListBean.AnswerRecord record = tag.record;

            // An unselected icon means like; a selected or missing icon takes the unlike branch.
            // The count text must parse as an integer, or Integer.valueOf throws.
            if (holder.likeIcon != null && !holder.likeIcon.isSelected()) {
                int count = Integer.valueOf(holder.upCountView.getText().toString());
                CommentAnswerAdapter.applyHelpUp(holder, count, record);
                // The adapter's context must be a BaseActivity for this cast to work.
                ApiCalls.likeAnswer((BaseActivity) adapter.context, record.getId(), new LikeRequestCallback(adapter, holder, record));
            } else {
                int count = Integer.valueOf(holder.upCountView.getText().toString());
                int count1 = Integer.valueOf(
                        holder.upCountView.getText().toString());
                // A shown count of 4 becomes 3 before the unlike request is sent.
                CommentAnswerAdapter.cancelHelpUp(holder, count1, record);
                ApiCalls.unlikeAnswer((BaseActivity) adapter.context, record.getId(), new UnlikeRequestCallback(adapter, holder, record));
            }
        } else {
            Toast.makeText(
                    adapter.context,
                    adapter.context.getResources().getString(R.string
                            .auth_tourist),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
