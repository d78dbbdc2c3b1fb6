/*
 * Runnable that reloads the comment answers from page 1 through CommentAnswerActivity.requestPage,
 * passing false as its third argument.
 */
package unnamed;

import com.lormeno.main_list.fragment.CommentAnswerActivity;

public final class CommentRefreshRunnable implements Runnable {

    private CommentAnswerActivity activity;

    public CommentRefreshRunnable(CommentAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommentAnswerActivity.requestPage(activity, 1, false);
    }
}
