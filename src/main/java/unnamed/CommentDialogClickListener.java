/*
 * Opens the comment dialog for the current video when the view is tapped, then logs a
 * "course_comment_publish" event.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lormeno.R;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.view.dialog.TrainingDetailCommentDialog;

public final class CommentDialogClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    public CommentDialogClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The dialog receives the video id under the "AlbumId" argument key.
        bundle.putString("AlbumId", VideoPlayActivity.getVideoId(activity));

        TrainingDetailCommentDialog dialog = new TrainingDetailCommentDialog();
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TrainingDetailCommentDialog);
        // When the dialog is dismissed, CommentPublishRunnable restarts the activity's paging from
        // the first page.
        dialog.setDismissCallback(new CommentPublishRunnable(this));
        // The listener's class name is used as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), getClass().getName());

        VideoPlayActivity.logEvent(activity, "course_comment_publish");
    }
}
