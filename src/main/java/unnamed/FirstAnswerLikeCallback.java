/*
 * Handles the reply to liking the first reply under a comment; success does nothing because the
 * like is already shown. On failure the message goes through BaseActivity.showToast with an icon,
 * so the context must be a BaseActivity, and unlikeFirstAnswer lowers the count, e.g. 4 back to 3.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentListBean;

final class FirstAnswerLikeCallback implements ApiCalls.ActionCallback {
	private CommentListAdapter.CommentClickListener listener;
	private CommentListBean.AnswerRecord answer;
	FirstAnswerLikeCallback(CommentListAdapter.CommentClickListener listener, CommentListBean.AnswerRecord answer) {		
		this.listener = listener;
		this.answer = answer;
	}
	@Override
	public final void onSuccess() {
	}
	@Override
	public final void onFailedWithMessage(String msg) {
		((BaseActivity) listener.adapter.context).showToast(R.drawable.toast_adopt, msg);
		listener.unlikeFirstAnswer(Integer.parseInt((String) listener.holder.firstAnswerUpCount.getText()), answer);
	}

	@Override
	public final void onFailed(String msg) {
		((BaseActivity) listener.adapter.context).showToast(R.drawable.toast_adopt, msg);
		listener.unlikeFirstAnswer(Integer.parseInt((String) listener.holder.firstAnswerUpCount.getText()), answer);
	}

}
