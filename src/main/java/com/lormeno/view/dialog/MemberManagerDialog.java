/*
 * An action sheet for a member, offering change department and remove. The two action buttons call
 * MemeberManagerDialogListener without dismissing, so the dialog stays open until the listener
 * closes it or the user taps cancel, touches outside or presses back.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lormeno.R;

public class MemberManagerDialog extends Dialog implements View.OnClickListener {
	private MemeberManagerDialogListener mListener;

	public MemberManagerDialog(Context context, int theme) {
		super(context, theme);

		View mContentView = getLayoutInflater().inflate(
				R.layout.dialog_memeber_manager, null);
		setContentView(mContentView);

		this.setCanceledOnTouchOutside(true);
		mContentView.findViewById(R.id.dialogmemebermanager_btn_change)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialogmemebermanager_btn_remove)
				.setOnClickListener(this);
		mContentView.findViewById(R.id.dialogmemebermanager_btn_cancel)
				.setOnClickListener(this);

		this.setCancelable(true);
	}

	/**
	 * A listener must be set before the change or remove button is tapped, since both call it
	 * directly.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogmemebermanager_btn_change:
			mListener.onChangeDepartment();
			break;
		case R.id.dialogmemebermanager_btn_remove:
			mListener.onRemoveMember();
			break;
		case R.id.dialogmemebermanager_btn_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setListener(MemeberManagerDialogListener listener) {
		this.mListener = listener;
	}

	public interface MemeberManagerDialogListener {
		void onChangeDepartment();

		void onRemoveMember();
	}

}
