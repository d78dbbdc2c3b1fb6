/*
 * Reuses the one-help layout as a confirmation: it shows a phone number, relabels the call button
 * to confirm, and on confirm dismisses itself and calls the RecordBackListener. Both the number
 * and the listener need to be set before showing, because onCreate reads the number once and the
 * click calls the listener directly.
 */
package com.lormeno.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.interf.RecordBackListener;

public class DialogRecord extends Dialog {

	private String PhoneNum;

	private RecordBackListener recordBackListener;

	public void setRecordBackListener(RecordBackListener recordBackListener) {
		this.recordBackListener = recordBackListener;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	private Activity context;
	private TextView mTextPhoneNum;

	public DialogRecord(Activity context) {
		super(context, R.style.Styledialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_onehelp);
		mTextPhoneNum = (TextView) findViewById(R.id.dialog_onehelp_textview_phonenum);
		mTextPhoneNum.setText(PhoneNum);
		Button mbtn = (Button) findViewById(R.id.dialog_onehelp_button_call);
		// The confirm label replaces the layout's call text, since this dialog never dials.
		mbtn.setText("确定");
		mbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				recordBackListener.goBackOnclick();
			}
		});
		findViewById(R.id.dialog_onehelp_button_canle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}
}
