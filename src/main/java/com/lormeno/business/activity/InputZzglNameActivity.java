package com.lormeno.business.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.DepartmentBean;

import retrofit2.Call;

import unnamed.AddDepartmentListener;
import unnamed.ApiCalls;
import unnamed.ApiCallback;
import unnamed.DepartmentRetrofitCallback;
import unnamed.DepartmentCallbackWrapper;
import unnamed.ForwardingApiCallback;
import unnamed.InputZzglNameCloseListener;
import unnamed.InputZzglNameConfirmListener;
import unnamed.StoragePaths;
import unnamed.UpdateDepartmentListener;

/**
 * One screen for both adding and renaming a department; the "TAG" extra picks which.
 */
public class InputZzglNameActivity extends BaseActivity implements	StoragePaths {
	private boolean 	loading 	 = false;
	private int		    mode;
	private String		departmentId;

	/**
	 * Static accessors let the listener classes read fields of this activity.
	 */
	public static int getMode(InputZzglNameActivity inputZzglNameActivity) {
		return inputZzglNameActivity.mode;
	}

	/**
	 * An empty name sends nothing and opens no dialog; "i" is passed through as the second
	 * argument of addDepartment.
	 */
	public static void addDepartment2(InputZzglNameActivity inputZzglNameActivity, String i, String name) {
		if (!TextUtils.isEmpty(name)) {
			inputZzglNameActivity.beginLoading();
			AddDepartmentListener listener = new AddDepartmentListener(inputZzglNameActivity);
			DepartmentCallbackWrapper wrapper = new DepartmentCallbackWrapper(listener);
			Call<DepartmentBean> call = RetrofitUtils.createAPI(UserApiService.class).addDepartment(name, i);
			call.enqueue(new DepartmentRetrofitCallback(wrapper));
			if (inputZzglNameActivity != null) {
				ApiCalls.trackCall(inputZzglNameActivity.getUniqueTag(), call);
			}
		}
	}

	public static String getDepartmentId(InputZzglNameActivity inputZzglNameActivity) {
		return inputZzglNameActivity.departmentId;
	}

	/**
	 * Repeated requests open at most one dialog until hideLoadingState clears the flag.
	 */
	private void beginLoading() {
		if (!loading) {
			showLoadingDialog(getString(R.string.requesting));
			loading = true;
		}
	}

	/**
	 * Only the id is checked for emptiness; departmentName is sent as given.
	 */
	public static void updateDepartment2(InputZzglNameActivity inputZzglNameActivity, String departmentId, String departmentName) {
		if (!TextUtils.isEmpty(departmentId)) {
			inputZzglNameActivity.beginLoading();
			UpdateDepartmentListener listener = new UpdateDepartmentListener(inputZzglNameActivity);
			ForwardingApiCallback forwarder = new ForwardingApiCallback(listener);
			Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).updateDepartment(departmentId, departmentName);
			call.enqueue(new ApiCallback(forwarder));
			if (inputZzglNameActivity != null) {
				ApiCalls.trackCall(inputZzglNameActivity.getUniqueTag(), call);
			}
		}
	}

	public final void hideLoadingState() {
		hideLoadingDialog();
		loading = false;
	}

	@Override
	protected final void getBundleExtras(Bundle extras) {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_input_zzgl_name;
	}

	@Override
	protected final void init() {
		// A missing extra gives 0, which matches neither branch below, so no title is set.
		mode = getIntent().getIntExtra("TAG", 0);
		departmentId = getIntent().getStringExtra("DepartmentId");
		String name = getIntent().getStringExtra("DepartmentName");
		// 初始化标题
		EditText nameTextView = (EditText) findViewById(R.id.name_et);
		if (mode == 30000)	{
			initTitle(R.drawable.topbar_bg, getString(R.string.modify_department), getString(R.string.confirm));
			if (!TextUtils.isEmpty(name)) {
				nameTextView.setText(name);
				// Puts the cursor after the prefilled name, e.g. "Sales" leaves it at position 5.
				Selection.setSelection(nameTextView.getText(), name.length());
			} else {
				nameTextView.setText("");
			}
		} else if (mode == 20000)	{
			initTitle(R.drawable.topbar_bg, getString(R.string.add_department),	getString(R.string.confirm));
		}
		// Both listeners are attached in every mode; the confirm listener reads the text field
		// when pressed.
		mIvBtnLeft.setOnClickListener(new InputZzglNameCloseListener(this));
		mBtnRight.setOnClickListener(new InputZzglNameConfirmListener(this, nameTextView));
	}
}
