/*
 * Offers a choice of taking a cover image locally or from the network, using three buttons wired
 * in the constructor. Each choice dismisses the dialog first and then calls the
 * ChooseCoverListener given to setListener, which must be set before a choice is tapped.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lormeno.R;
import com.lormeno.interf.ChooseCoverListener;

public class ChooseCoverDialog extends Dialog implements View.OnClickListener {
	private ChooseCoverListener mListener;

	public ChooseCoverDialog(Context context, int theme) {
		super(context, theme);

		View mContentView = getLayoutInflater().inflate(
				R.layout.dialog_choose_cover, null);
		setContentView(mContentView);

		this.setCanceledOnTouchOutside(true);
		mContentView.findViewById(R.id.dialogchoosecover_btn_local)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialogchoosecover_btn_fromnet)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialogchoosecover_btn_cancel)
				.setOnClickListener(this);

		this.setCancelable(true);
	}

	/**
	 * Dismiss runs before the callback, so a listener that opens another screen or dialog does so
	 * with this one already closed; cancel only dismisses.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogchoosecover_btn_local:
			dismiss();
			mListener.onLocalClick();
			break;
		case R.id.dialogchoosecover_btn_fromnet:
			dismiss();
			mListener.onNetClick();
			break;
		case R.id.dialogchoosecover_btn_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setListener(ChooseCoverListener listener) {
		this.mListener = listener;
	}
}
