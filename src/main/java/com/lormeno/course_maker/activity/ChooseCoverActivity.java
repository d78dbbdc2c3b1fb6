/*
 * Loads a list of cover images into a two-column grid, lets the user pick one, previews it and
 * returns both its web URL and its local path as the result. init fills the title and tip, sets up
 * the grid and adapter, shows a loading dialog and calls loadCovers, which also runs on reconnect
 * and on retry. The response callback wraps a ForwardingPhotoCoverCallback, which wraps a
 * ChooseCoverCallback holding this activity. The adapter reports a pick through onPairSelected,
 * which stores the pair that the confirm button later returns.
 */
package com.lormeno.course_maker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.course_maker.api.CourseMakerApiService;
import com.lormeno.course_maker.bean.PhotoCoverListBean;
import com.lormeno.net.RetrofitUtils;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.ChooseCoverCallback;
import unnamed.CoverAdapter;
import unnamed.ForwardingPhotoCoverCallback;
import unnamed.PairSelectListener;
import unnamed.PhotoCoverListCallback;

/**
 * 创建课程中的封面图片选择页面
 */
public class ChooseCoverActivity extends BaseActivity implements View.OnClickListener, PairSelectListener {
	// 显示当前标题的textView
	private TextView mtvTitle;
	// 用于放置图片的 imageView
	private ImageView mivCover;
	// 第一个说明文字的 textView
	private TextView mtvTip;

	// 列表 recyclerView
	private RecyclerView mRecyclerView;
	// 列表的adapter
	private CoverAdapter adapter;

	// 图片的网络链接
	private String urlImg;
	// 图片的本地地址
	private String showImagePath;

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choosecover;
	}

	@Override
	protected void init() {
		initTitle(R.drawable.arrows_left, getString(R.string.chooseCoverImage), getString(R.string.course_maker_label_w));
		mtvTitle = (TextView) findViewById(R.id.tv_title);//添加在布局上的标题
		mivCover = (ImageView) findViewById(R.id.iv_cover);//显示/添加在布局上的图片

		mtvTip = (TextView) findViewById(R.id.tv_tip);//图片上方的说明文字
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);//图片选择列表

		mtvTitle.setText(getIntent().getStringExtra("title"));//主题
		mtvTip.setText(getString(R.string.choosecover_tip));

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		// The activity goes in twice: as the context and as the PairSelectListener that receives
		// each pick.
		adapter = new CoverAdapter(this,this);
		mRecyclerView.setAdapter(adapter);

		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);

		// Only init shows the loading dialog; reconnect and retry call loadCovers without it.
		showLoadingDialog(getString(R.string.loading));
		loadCovers();//加载图片
	}

        private void loadCovers()
        {
            ChooseCoverCallback coverCallback = new ChooseCoverCallback(this);
            ForwardingPhotoCoverCallback listCallback = new ForwardingPhotoCoverCallback(coverCallback);
            Call<PhotoCoverListBean>  call = RetrofitUtils.createAPI(CourseMakerApiService.class).getCoverList();
            // enqueue runs the request asynchronously, and Retrofit on Android delivers the
            // response to the callback on the main thread.
            call.enqueue(new PhotoCoverListCallback(listCallback));
            ApiCalls.trackCall(getUniqueTag(), call);
        }
	@Override
	protected void onNetworkConnected(int type)
	{
		loadCovers();//加载图片
	}

	@Override
	protected void onLoadFailRetryClicked() {
		loadCovers();//加载图片
	}


	@Override
	public void onClick(View v) {
		// The back icon finishes without setting a result, so the caller gets the default
		// RESULT_CANCELED.
		if (v == mIvBtnLeft) {
			finish();
		} else if (v == mBtnRight) {
			// Either value is still null if no cover was picked, and the extras are sent as they
			// are.
			Intent intent = new Intent();
			intent.putExtra("urlImg", urlImg);
			intent.putExtra("showImagePath", showImagePath);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onPairSelected(String urlImg, String showImagePath) {
		this.urlImg = urlImg;
		this.showImagePath = showImagePath;
		com.bokecc.sdk.mobile.drm.a.loadListImg(mContext, showImagePath, mivCover);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog that is still showing when the page goes away.
		hideLoadingDialog();
	}
	public static Context getHostContext(ChooseCoverActivity activity){return activity.mContext;}
	/**
	 * The static setters write private fields and echo the value back, so code outside the class
	 * can record a cover's URL and local path.
	 */
	public static String setImageUrl(ChooseCoverActivity activity,String url){
		activity.urlImg=url;
		return activity.urlImg;
	}
	public static ImageView getCoverImage(ChooseCoverActivity activity){
		return activity.mivCover;
	}
	public static String setLocalImagePath(ChooseCoverActivity activity,String local){
		activity.showImagePath=local;
		return activity.showImagePath;
	}
	public static CoverAdapter getAdapter(ChooseCoverActivity activity){return activity.adapter;}

}
