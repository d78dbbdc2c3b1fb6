/*
 * Posts a comment on an album. submit greys out and disables the send button, requires 5 to 300
 * trimmed characters, then either shows a limit warning or posts the comment under the AlbumId
 * argument.
 */
package com.lormeno.view.dialog;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lormeno.R;

import unnamed.ApiCalls;
import unnamed.TrainingErrorListener;
import unnamed.TrainingSuccessCallback;

/**
 * 发表评论
 */
public class TrainingDetailCommentDialog extends BaseCommentDialog {
	@Override
	public final void submit(TextView sendButton) {
		if (null != sendButton) {
			sendButton.setTextColor(getResources().getColor(com.lormeno.R.color.news_commentActivity_issue_color));
			sendButton.setClickable(false);
		}
		String albumId = getArguments().getString("AlbumId");
		String input = commentInput.getText().toString().trim();

		// The range is the same inclusive 5 to 300 as the answer dialog, but the warning title
		// uses comment_limit_tips.
		if (input.length() < 5 || input.length() > 300) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
			builder.setNegativeButton(getResources().getString(com.lormeno.R.string.comment_close),
					new TrainingErrorListener(this, sendButton));
			builder.setTitle(getResources().getString(com.lormeno.R.string.comment_limit_tips));
			builder.show();
		} else {
			// postComment2 takes the text before the album id, the reverse of the order in which
			// they were read.
			ApiCalls.postComment2(this, input, albumId, new TrainingSuccessCallback(this, sendButton));
		}
	}
}
