/*
 * An option menu for a card item at a given list position; a type passed to the constructor sets
 * the button labels and visibility. Type 0 labels and shows detail, modify and delete. Type 1
 * labels the first button as pin to top and shows delete. Type 3 relabels only the first button as
 * detail, and other types keep the layout's defaults. Clicks pass the stored position to
 * WeiCardOptionListener and leave the dialog open; cancel dismisses it.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lormeno.R;

public class WeiCardOptionDialog extends Dialog implements View.OnClickListener {
	private int mDialogType = -1;

	private Button mBtnTitle;
	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;
	private Button mBtnCancel;

	private WeiCardOptionListener mListener;

	/**
	 * The index handed back with every listener call, so the caller knows which item the menu was
	 * opened for.
	 */
	private int position;

	public WeiCardOptionDialog(Context context, int theme, int type,
			String title, int position) {
		super(context, theme);
		mDialogType = type;
		this.position = position;

		View mContentView = getLayoutInflater().inflate(
				R.layout.dialog_weicard_option, null);
		setContentView(mContentView);
		this.setCanceledOnTouchOutside(true);

		// Looking up views on the dialog works here because setContentView has already run.
		mBtnTitle = (Button) findViewById(R.id.dialogweicardoption_btn_title);
		mBtn1 = (Button) findViewById(R.id.dialogweicardoption_btn1);
		mBtn2 = (Button) findViewById(R.id.dialogweicardoption_btn2);
		mBtn3 = (Button) findViewById(R.id.dialogweicardoption_btn3);
		mBtnCancel = (Button) findViewById(R.id.dialogweicardoption_btn_cancel);
		mBtnTitle.setText(title);

		if (mDialogType == 0) {
			mBtn1.setText("访问明细");
			mBtn2.setVisibility(View.VISIBLE);
			mBtn3.setVisibility(View.VISIBLE);
			mBtn2.setText("修改");
			mBtn3.setText("删除");
		} else if (mDialogType == 1) {
			mBtn1.setText("置顶");
			mBtn3.setVisibility(View.VISIBLE);
			mBtn3.setText("删除");
		} else if (mDialogType == 3) {
			mBtn1.setText("访问明细");
		}

		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
		mBtn3.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

		this.setCancelable(true);
	}

	/**
	 * For type 0, buttons 1, 2 and 3 map to onDetail, onModify and onDelete. For type 3, button 1
	 * maps to onDetail. The listener must be set before these buttons are tapped.
	 */
	@Override
	public void onClick(View v) {
		if (v == mBtn1) {
			if (mDialogType == 0 || mDialogType == 3) {
				mListener.onDetail(position);
			} else if (mDialogType == 1) {

			}
		} else if (v == mBtn2) {
			if (mDialogType == 0) {
				mListener.onModify(position);
			} else if (mDialogType == 1) {

			}
		} else if (v == mBtn3) {
			if (mDialogType == 0) {
				mListener.onDelete(position);
			} else if (mDialogType == 1) {

			}
		} else if (v == mBtnCancel) {
			this.dismiss();
		}
	}

	public void setListener(WeiCardOptionListener listener) {
		this.mListener = listener;
	}

	public interface WeiCardOptionListener {
		void onDetail(int position);

		void onDelete(int position);

		void onModify(int position);

		void onTop(int position);
	}

}
