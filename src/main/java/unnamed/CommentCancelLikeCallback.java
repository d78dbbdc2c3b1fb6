/*
 * Handles the reply to a request that removes a like from a comment; the row already shows the
 * comment unliked, so success does nothing.
 */
package unnamed;

import android.widget.Toast;

final class CommentCancelLikeCallback implements ApiCalls.ActionCallback { 
	private CommentListAdapter.CommentClickListener listener;
	
	CommentCancelLikeCallback(CommentListAdapter.CommentClickListener listener) {
		this.listener = listener;
	}
	@Override
	public final void onSuccess() {
	}
	@Override
	public final void onFailedWithMessage(String msg) {
		Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
		// On either failure the count now shown is read back and raised by one, e.g. 4 after
		// unliking from 5 returns to 5.
		listener.likeComment(Integer.parseInt(listener.holder.upCount.getText().toString()));
	}

	@Override
	public final void onFailed(String msg) {
		Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
		listener.likeComment(Integer.parseInt(listener.holder.upCount.getText().toString()));
	}

}
