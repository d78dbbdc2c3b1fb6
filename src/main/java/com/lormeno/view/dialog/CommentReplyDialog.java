/*
 * Writes an answer. submit greys out and disables the send button, checks that the trimmed text is
 * 5 to 300 characters, then either shows a limit warning or posts the answer under the AskId
 * argument.
 */
package com.lormeno.view.dialog;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lormeno.R;

import unnamed.ApiCalls;
import unnamed.ReplyErrorListener;
import unnamed.ReplySuccessCallback;

/**
 * 创建回答
 */
public class CommentReplyDialog extends BaseCommentDialog {
	@Override
	public final void submit(TextView sendButton) {
		// sendButton may be null; then only validation and posting take place.
		if (null != sendButton) {
			sendButton.setTextColor(getResources().getColor(com.lormeno.R.color.news_commentActivity_issue_color));
			sendButton.setClickable(false);
		}
		// getArguments() must have been set before submit, or these lookups throw.
		String askId = getArguments().getString("AskId");
		String resourceType = getArguments().getString("ResourceType");

		String commentContent = commentInput.getText().toString().trim();
		// Bounds are inclusive: 4 or 301 trimmed characters show the warning, while 5 and 300 are
		// posted.
		if (commentContent.length() < 5 || commentContent.length() > 300) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
			builder.setNegativeButton(com.lormeno.R.string.comment_close, new ReplyErrorListener(this, sendButton));
			builder.setTitle(getResources().getString(com.lormeno.R.string.reply_limit_tips));
			builder.show();
		} else {
			ApiCalls.postAnswer(this, askId, commentContent, new ReplySuccessCallback(this, sendButton));
		}
	}
}
