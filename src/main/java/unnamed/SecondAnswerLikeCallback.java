/*
 * Handles the reply to liking the second reply under a comment; success does nothing because the
 * like is already shown. On failure the message goes through BaseActivity.showToast with an icon,
 * so the context must be a BaseActivity, and unlikeSecondAnswer lowers the count, e.g. 4 back to
 * 3.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentListBean;

final class SecondAnswerLikeCallback implements ApiCalls.ActionCallback {
	private CommentListAdapter.CommentClickListener listener;
	private CommentListBean.AnswerRecord answer;
	SecondAnswerLikeCallback(CommentListAdapter.CommentClickListener listener, CommentListBean.AnswerRecord answer) {		
		this.listener = listener;
		this.answer = answer;
	}
	@Override
	public final void onSuccess() { }
	@Override
	public final void onFailedWithMessage(String msg) {
		((BaseActivity) listener.adapter.context).showToast(R.drawable.toast_adopt, msg);
		listener.unlikeSecondAnswer(Integer.parseInt((String) listener.holder.secondAnswerUpCount.getText()), answer);
	}
	@Override
	public final void onFailed(String msg) {
		((BaseActivity) listener.adapter.context).showToast(R.drawable.toast_adopt, msg);
		listener.unlikeSecondAnswer(Integer.parseInt((String) listener.holder.secondAnswerUpCount.getText()), answer);
	}

}
