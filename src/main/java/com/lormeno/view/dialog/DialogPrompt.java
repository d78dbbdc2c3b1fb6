/*
 * A simple message dialog with one button that closes it; its views exist only after onCreate has
 * built the layout.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

public class DialogPrompt extends Dialog {

	private TextView mTextContent;

	/**
	 * Writes into the view found in onCreate, so it is meant for use once the dialog has been
	 * shown. An empty or null text keeps whatever the layout already displays.
	 */
	public void setmTextContent(String mTextContent) {
		if (!TextUtils.isEmpty(mTextContent)) {
			this.mTextContent.setText(mTextContent);
		}
	}

	public DialogPrompt(Context context) {
		super(context, R.style.Styledialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);
		mTextContent = (TextView) findViewById(R.id.dialog_prompt_textview_content);
		findViewById(R.id.dialog_prompt_button_canle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

}
