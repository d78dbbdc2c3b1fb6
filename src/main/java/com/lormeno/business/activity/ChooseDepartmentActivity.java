/*
 * Lets the user move an employee to another department. onCreate reads the employee id from the
 * intent and embeds a ChangeNameFragment tagged 6000 that lists departments. Confirm takes the
 * first selected entry from that fragment's adapter and sends a change-department request through
 * a ChooseDepartmentView callback. The loading flag keeps a second loading dialog from opening,
 * and hideLoadingState clears it again.
 */
package com.lormeno.business.activity;

import android.os.Bundle;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.PomissionBean;
import com.lormeno.business.fragment.ChangeNameFragment;

import java.util.Iterator;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.ChooseDepartmentView;
import unnamed.ForwardingApiCallback;

public class ChooseDepartmentActivity extends BaseActivity implements
		View.OnClickListener {
	private boolean loading = false;
	private ChangeNameFragment nameFragment;
	private String employeeId;

	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_choose_department;
	}

	@Override
	protected final void init() {
		initTitle(R.drawable.topbar_bg, getString(R.string.choose_department),
				getString(R.string.confirm));
		if (mIvBtnLeft != null) {
			mIvBtnLeft.setOnClickListener(this);
		}
		if (mBtnRight != null) {
			mBtnRight.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		PomissionBean pomission = null;
		switch (v.getId()) {
		case R.id.ib_titlebar_left:
			finish();
			break;
		case R.id.btn_titlebar_right:
			// If the fragment or its adapter is missing, or no item is selected, pomission stays
			// null and no request is sent.
			if (nameFragment != null) {
				// 取第一个选中的部门
				if (nameFragment.adapter != null) {
					// Scans in list order and stops at the first selected item, so with items 0
					// and 2 selected, item 0's id is used.
					Iterator<PomissionBean> iterator = nameFragment.adapter.items.iterator();
					while (iterator.hasNext()) {
						PomissionBean item = iterator.next();
						if (item.isSelected) {
							pomission = item;
							break;
						}
					}
				}
				if (pomission != null) {
					// 发送修改部门请求
					if (!loading) {
						showLoadingDialog(getString(R.string.requesting));
						loading = true;
					}
					ChooseDepartmentView departmentView = new ChooseDepartmentView(this);
					// employeeId may be null if the starting intent lacked "EmployeeId".
					Call call = com.bokecc.sdk.mobile.drm.a.changeDepartment(pomission.id, employeeId, new ForwardingApiCallback(departmentView));
					// Registers the call under this screen's unique tag so it can be looked up by
					// that tag later.
					ApiCalls.trackCall(getUniqueTag(), call);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		employeeId = getIntent().getStringExtra("EmployeeId");
		Bundle bundle;
		bundle = new Bundle();
		// The 6000 tag is what separates this list from the 1000 and 2000 tabs in
		// BusinessManagerActivity.
		bundle.putInt("TAG", 6000);
		nameFragment = new ChangeNameFragment();
		nameFragment.setArguments(bundle);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.change_name_fl, nameFragment, "ChooseDepartment")
				.commit();
	}

	/**
	 * Meant to be called by the request's result handler so that the next confirm tap shows the
	 * dialog again.
	 */
	public final void hideLoadingState() {
		hideLoadingDialog();
		loading = false;
	}
}
