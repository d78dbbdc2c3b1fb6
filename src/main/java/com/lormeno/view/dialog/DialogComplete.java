/*
 * Shows a full-screen overlay whose bottom panel is moved so its lower-right edge lines up with an
 * anchor view. The display size is read once in the constructor. setView then uses the anchor's
 * window position and measured size to compute the panel's right and bottom margins. Tapping
 * anywhere on the content dismisses the dialog.
 */
package com.lormeno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lormeno.R;
import com.lormeno.utils.Utils;

public class DialogComplete extends Dialog {
	/**
	 * The anchor view must already be measured and laid out when passed to setView, since its
	 * measured size and window position feed the margins.
	 */
	public View mView;
	private RelativeLayout mReLayoutBottom;

	private int[] loaction = new int[2];
	private Context context;
	private int width;
	private int height;

	public DialogComplete(Context context) {
		super(context, R.style.Styledialog);
		this.context = context;
		initWidthhOrHeight();
		View mContentView = getLayoutInflater().inflate(
				R.layout.layout_complete_popupwindow, null);
		mContentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mReLayoutBottom = (RelativeLayout) mContentView
				.findViewById(R.id.layout_complete_popupwindow_bottom);
		setContentView(mContentView);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
	}

	/**
	 * Example: on a 1080 x 1920 display, take an anchor at x=800, y=1500 measuring 200 x 100. Then
	 * right = 1080 - 800 - 200 - dip2px(60), and bottom = 1920 - 1500 - 100 = 320.
	 */
	public void setView(View mview) {
		this.mView = mview;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mReLayoutBottom
				.getLayoutParams();
		mView.getLocationInWindow(loaction); // 获取在当前窗口内的绝对坐标
		int x = loaction[0];
		int y = loaction[1];

		Log.d("wh", " x==" + x);
		Log.d("wh", " y==" + y);

		int right = width - x - mView.getMeasuredWidth()
				- Utils.dip2px(context, 60.0F);
		int bottom = height - y - mView.getMeasuredHeight();

		Log.d("wh", " right==" + right);
		Log.d("wh", " bottom==" + height);

		lp.setMargins(0, 0, right, bottom);

		mReLayoutBottom.setLayoutParams(lp);
	}

	/**
	 * Stores the default display's width and height in pixels for the margin arithmetic in
	 * setView; it runs before the layout is inflated.
	 */
	private void initWidthhOrHeight() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		Log.d("wh", " width==" + width);
		Log.d("wh", " height==" + height);
	}
}
