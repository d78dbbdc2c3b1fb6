/*
 * Shows a phone number and offers to dial it. The number must be set with setPhoneNum before the
 * dialog is first shown, because onCreate copies it into the text view only once. The call button
 * dismisses the dialog and opens the dialer with a tel: URI built from the same number.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

public class DialogOneHelp extends Dialog {

	private String PhoneNum;

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	private Context context;
	private TextView mTextPhoneNum;

	public DialogOneHelp(Context context) {
		super(context, R.style.Styledialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_onehelp);
		mTextPhoneNum = (TextView) findViewById(R.id.dialog_onehelp_textview_phonenum);
		mTextPhoneNum.setText(PhoneNum);
		findViewById(R.id.dialog_onehelp_button_call).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Uri uri = Uri.parse("tel:" + PhoneNum);
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call, so no call permission is required.
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						context.startActivity(intent);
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
