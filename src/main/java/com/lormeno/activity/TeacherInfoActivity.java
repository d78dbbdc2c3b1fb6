/*
 * Shows a tutor's name, title and description, read from the "teacher" Parcelable extra. The title
 * bar's left button closes the screen through a CloseClickListener.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import unnamed.CloseClickListener;

public class TeacherInfoActivity extends BaseActivity{
	
	private TextView nameView;
	private TextView titleView;
	private TextView descriptionView;

	@Override
	protected final void getBundleExtras(Bundle extras) {
		
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_teacher_info;
	}

	@Override
	protected final void init() {
		initTitle(getResources().getString(R.string.str_video_a), R.drawable.icon_iv_back_red);
		mIvBtnLeft.setOnClickListener(new CloseClickListener(this));
		
		nameView = (TextView) findViewById(R.id.name_tv);
		titleView = (TextView) findViewById(R.id.id_tv);
		descriptionView = (TextView) findViewById(R.id.detail_tv);
		
		Intent intent = getIntent();
		// If the extra is missing, all three views keep their layout text. Each empty field is
		// skipped on its own.
		VideoDetailBean.Tutor tutor = intent.getParcelableExtra("teacher");
		if(tutor != null){
			if(!TextUtils.isEmpty(tutor.getName())){
				nameView.setText(tutor.getName());
			}
			if(!TextUtils.isEmpty(tutor.getTitle())){
				titleView.setText(tutor.getTitle());
			}
			if(!TextUtils.isEmpty(tutor.getDescription())){
				// Two ideographic spaces (U+3000) are put in front to indent the first line of the
				// description.
				descriptionView.setText("　　"+tutor.getDescription());
			}
		}
		
	}


	
}
