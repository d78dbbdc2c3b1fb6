/*
 * A progress dialog with an optional message that cannot be cancelled by the back key or an
 * outside touch, so the caller must dismiss it.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

public class DialogLoading extends Dialog {

	public TextView textView;

	public DialogLoading(Context context) {
		super(context, R.style.ProgressiveDialog);

		View mContentView = getLayoutInflater().inflate(
				R.layout.layout_dialog_loading, null);

		textView = (TextView) mContentView
				.findViewById(R.id.layout_dialog_text);

		setContentView(mContentView);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	/**
	 * The null check guards the text view lookup. An empty or null message hides the text view
	 * before the text is set.
	 */
	public void setTextContent(String content) {
		if (textView != null) {
			if (TextUtils.isEmpty(content)) {
				textView.setVisibility(View.GONE);
			}
			textView.setText(content);
		}
	}
}
