/*
 * Dismiss callback for the comment dialog: when run, it restarts the owning listener's
 * VideoPlayActivity from its first page.
 */
package unnamed;

import com.lormeno.main_list.fragment.VideoPlayActivity;

final class CommentPublishRunnable implements Runnable {
    private CommentDialogClickListener owner;

    CommentPublishRunnable(CommentDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoPlayActivity.restartFromFirstPageFor(owner.activity);
    }
}
