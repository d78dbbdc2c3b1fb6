/*
 * Shows an action sheet for a department node. It offers either structure-management buttons (add
 * child, rename, delete) or staff-management buttons (replace, remove), and the TAG passed to the
 * constructor picks which set. The constructor inflates the layout and wires every button once
 * through initView. setBean then fills the title and hides rename and delete for a level-0 node.
 * The action buttons forward to the ChangeNameListener given to setmListener and leave the dialog
 * open, so a listener must be set before any of them is pressed; cancel dismisses the dialog.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.PomissionBean;
import com.lormeno.interf.ChangeNameListener;
import com.lormeno.utils.Constants;

public class ChangeNameDialog extends Dialog implements View.OnClickListener,
		Constants {

	private ChangeNameListener mListener;

	/**
	 * Picks which button group is visible: 1000 shows structure management and 2000 shows staff
	 * management. Any other value leaves both groups as the layout defines them.
	 */
	private int TAG;
	private Context context;

	private TextView mTextTitle;
	private Button mBtnAdd;// 添加子部门
	private Button mBtnRename;// 重命名
	private Button mBtnDelete;// 删除部门
	private Button mBtnCancel;// 取消

	private LinearLayout mLayoutZuZhiGuanLi;// 组织架构管理
	private LinearLayout mLayoutYuanGonGuanLi;// 员工管理
	private Button mBtnRelace;// 替换在职人员
	private Button mBtnRemove;// 移出部门

	private PomissionBean bean;

	/**
	 * Must run after the constructor, because it writes to views looked up in initView. A null
	 * bean is stored but changes nothing on screen. Level 0 hides rename and delete, and any other
	 * level shows them again, so reusing the dialog for another node restores both buttons.
	 */
	public void setBean(PomissionBean bean) {
		this.bean = bean;
		if (bean != null) {
			mTextTitle.setText(bean.name);
			if (bean.getLevel() == 0) {// 如果是根目录
				mBtnDelete.setVisibility(View.GONE);
				mBtnRename.setVisibility(View.GONE);
			} else {
				mBtnDelete.setVisibility(View.VISIBLE);
				mBtnRename.setVisibility(View.VISIBLE);
			}
		}
	}

	public ChangeNameDialog(Context context, int TAG) {
		super(context, R.style.Styledialog);
		this.TAG = TAG;
		this.context = context;
		initView();
	}

	public void setmListener(ChangeNameListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Runs from the constructor after TAG is assigned, so the group chosen here stays fixed for
	 * the dialog's lifetime.
	 */
	public void initView() {
		View mContentView = getLayoutInflater().inflate(
				R.layout.dialog_changename, null);
		setContentView(mContentView);

		// 组织架构管理
		mLayoutZuZhiGuanLi = (LinearLayout) mContentView
				.findViewById(R.id.dialog_changedepratment_layout_zuzhiguanli);

		// 员工管理
		mLayoutYuanGonGuanLi = (LinearLayout) mContentView
				.findViewById(R.id.dialog_changedepratment_layout_yuangongguanli);

		if (TAG == 1000) {// 组织架构管理
			mLayoutZuZhiGuanLi.setVisibility(View.VISIBLE);
			mLayoutYuanGonGuanLi.setVisibility(View.GONE);
		} else if (TAG == 2000) {// 员工管理
			mLayoutZuZhiGuanLi.setVisibility(View.GONE);
			mLayoutYuanGonGuanLi.setVisibility(View.VISIBLE);
		}

		mTextTitle = (TextView) mContentView
				.findViewById(R.id.dialog_changedepratment_text_title);

		mBtnAdd = (Button) mContentView
				.findViewById(R.id.dialog_changedepratment_btn_add);
		mBtnRename = (Button) mContentView
				.findViewById(R.id.dialog_changedepratment_btn_rename);
		mBtnDelete = (Button) mContentView
				.findViewById(R.id.dialog_changedepratment_btn_delete);
		mBtnCancel = (Button) mContentView
				.findViewById(R.id.dialogorganizationmanager_btn_cancel);
		mBtnRelace = (Button) mContentView
				.findViewById(R.id.dialog_changedepratment_btn_replace);

		mBtnRemove = (Button) mContentView
				.findViewById(R.id.dialog_changedepratment_btn_remove);

		mBtnAdd.setOnClickListener(this);
		mBtnRename.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnRelace.setOnClickListener(this);
		mBtnRemove.setOnClickListener(this);

		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public void setTitle(String title) {
		mTextTitle.setText(title);
	}

	/**
	 * Matches the clicked view by identity rather than by id. Each action button calls exactly one
	 * listener method and does not dismiss, so the caller decides when to close the dialog.
	 */
	@Override
	public void onClick(View v) {
		if (v == mBtnAdd) {
			mListener.onClickZuZhiAddDepartment();
		} else if (v == mBtnRename) {
			mListener.onClickZuZhiRename();
		} else if (v == mBtnDelete) {
			mListener.onClickZuZhiDelete();
		} else if (v == mBtnRelace) {
			mListener.onClickYuanGongReplace();
		} else if (v == mBtnRemove) {
			mListener.onClickYuanGongRemove();
		} else if (v == mBtnCancel) {
			this.dismiss();
		}
	}

}
