/*
 * Shows the add-department screen with a titled top bar and a confirm button, and sends both
 * top-bar buttons to onClick, where only the back arrow has an action: it closes the screen.
 */
package com.lormeno.business.activity;

import android.os.Bundle;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;

public class AddDepartmentActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_add_department;
	}

	@Override
	protected final void init() {
		initTitle(R.drawable.topbar_bg, getString(R.string.add_department),
				getString(R.string.confirm));
		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_titlebar_left:
			finish();
			break;

		default:
			break;
		}
	}

}
