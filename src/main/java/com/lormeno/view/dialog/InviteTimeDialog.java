/*
 * Lets the user pick one of three invitation options, whose buttons the layout names one hour,
 * hours and one day, and reports the pick through InviteManagerListener. Each option dismisses the
 * dialog and then calls its matching listener method; cancel only dismisses.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lormeno.R;

public class InviteTimeDialog extends Dialog implements View.OnClickListener {
	private InviteManagerListener mListener;

	public InviteTimeDialog(Context context, int theme) {
		super(context, theme);

		View mContentView = getLayoutInflater().inflate(
				R.layout.dialog_invite_memeber, null);
		setContentView(mContentView);

		this.setCanceledOnTouchOutside(true);
		mContentView.findViewById(R.id.dialoginvitemanager_btn_onehour)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialoginvitemanager_btn_hours)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialoginvitemanager_btn_oneday)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialoginvitemanager_btn_cancel)
				.setOnClickListener(this);

		this.setCancelable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialoginvitemanager_btn_onehour:
			dismiss();
			mListener.oneHour();
			break;
		case R.id.dialoginvitemanager_btn_hours:
			dismiss();
			mListener.hours();
			break;
		case R.id.dialoginvitemanager_btn_oneday:
			dismiss();
			mListener.onDay();
			break;
		case R.id.dialoginvitemanager_btn_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Must be set before any option is tapped, because onClick calls the listener without a check.
	 */
	public void setListener(InviteManagerListener listener) {
		this.mListener = listener;
	}

	/**
	 * One callback per option button; cancel has no callback.
	 */
	public interface InviteManagerListener {
		void oneHour();

		void hours();

		void onDay();
	}

}
