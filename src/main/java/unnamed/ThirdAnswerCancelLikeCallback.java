/*
 * Handles the reply to removing a like from the third reply under a comment. The row already shows
 * it unliked, so success does nothing; either failure toasts the message and calls likeThirdAnswer
 * with the shown count and the same AnswerRecord, e.g. 3 back to 4.
 */
package unnamed;

import android.widget.Toast;

import com.lormeno.bean.CommentListBean;

final class ThirdAnswerCancelLikeCallback implements ApiCalls.ActionCallback {
	private CommentListAdapter.CommentClickListener listener;
	private CommentListBean.AnswerRecord answer;
	ThirdAnswerCancelLikeCallback(CommentListAdapter.CommentClickListener listener, CommentListBean.AnswerRecord answer) {
		
		this.listener = listener;
		this.answer = answer;
	}

	@Override
	public final void onSuccess() {
	}

	@Override
	public final void onFailedWithMessage(String msg) {        
		Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
		listener.likeThirdAnswer(Integer.parseInt((String) listener.holder.thirdAnswerUpCount.getText()), answer);
	}

	@Override
	public final void onFailed(String msg) {
		Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
		listener.likeThirdAnswer(Integer.parseInt((String) listener.holder.thirdAnswerUpCount.getText()), answer);
	}

}
