/*
 * Callback for a vote-up request. Success marks the answers changed. Either failure raises the
 * activity's like count by one, shows the new count, selects the help-up icon and shows a toast
 * with the fail icon and the failure message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.main_list.fragment.CommentAnswerActivity;

public final class CommentVoteUpCallback implements ApiCalls.ActionCallback {

    private CommentAnswerActivity activity;

    public CommentVoteUpCallback(CommentAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.answerChanged = true;
    }

    @Override
    public final void onFailedWithMessage(String message) {
        activity.likeCount++;
        activity.upCountView.setText("" + activity.likeCount);
        activity.helpUpIcon.setSelected(true);
        activity.showToast(R.drawable.icon_fail_toast, message);
    }

    @Override
    public final void onFailed(String s) {
        activity.likeCount++;
        activity.upCountView.setText("" + activity.likeCount);
        activity.helpUpIcon.setSelected(true);
        activity.showToast(R.drawable.icon_fail_toast, s);
    }
}
