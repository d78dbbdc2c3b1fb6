/*
 * Drives the "publish micro-course" screen: the user sets a title, description, channel, cover and
 * visibility, then presses complete to publish the media list passed in through the launching
 * Intent. Publishing is a staged pipeline recorded in uploadMode: cover upload (0), background
 * image processing (111), audio uploads (222), then the final addMicroLessons request (333). Each
 * press of complete resumes at the stage after the last one recorded, so a failed stage can be
 * retried without repeating earlier ones. Static accessors at the bottom let outside callbacks and
 * the handler read and change this state, and report results as handler codes 222, 333 or 555.
 */
package com.lormeno.course_maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.bean.PomissionBean;
import com.lormeno.bean.SelectUser;
import com.lormeno.bean.TelevisionListBean;
import com.lormeno.course_maker.api.CourseMakerApiService;
import com.lormeno.course_maker.bean.CourseContent;
import com.lormeno.course_maker.bean.UploadCourseAccessPerm;
import com.lormeno.course_maker.bean.UploadFileBean;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.view.customview.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ImagePagerAdapter;
import unnamed.AudioImageListAdapter;
import unnamed.ForwardingUploadFileCallback;
import unnamed.ForwardingBaseCallback;
import unnamed.PublishClassHandler;
import unnamed.PublishImageUploadCallback;
import unnamed.ImageResizeUploadTask;
import unnamed.FileUploadCallback;
import unnamed.PublishClassCallback;
import unnamed.UploadFileRetrofitCallback;
import unnamed.BaseResponseCallback;
import unnamed.ContentListener;
import unnamed.CheckChangeListener;
import unnamed.CountListener;
import unnamed.UserStore;
import unnamed.StoragePaths;
import unnamed.ToastUtils;
import unnamed.BottomDialog;

/**
 * 发布微课
 *
 */
public class PublishClassActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,ContentListener,StoragePaths {
	private EditText titleEdit;    // 标题
	private String title;
	private EditText descEdit;
	private String desc;
	private RelativeLayout channelLayout;
	private RelativeLayout coverPickLayout;
	private TextView channelText;
	private ImageView coverImage;
	private ToggleButton publicToggle;   //可视权限开关

	private LinearLayout pomissionLayout;      //权限布局区域

	private FlowLayout tagLayout;   //可视权限放置的FlowLayout
	private RecyclerView photoRecycler;     // 下方图片集合
	private AudioImageListAdapter thumbAdapter;   //音频与图片适配器
	private ImagePagerAdapter pagerAdapter;

	private ViewPager photoPager;

	private ArrayList<ImageAudioBean> photoList; //已选中图集合列表
	/**
	 * Stays null until the channel picker returns one; complete refuses to publish while it is
	 * null.
	 */
	private TelevisionListBean.Television channel = null;

	/**
	 * Shared by the pager and thumbnail listeners so both views point at the same item.
	 */
	private int currentIndex = 0;

	/**
	 * Last list returned by the permission picker; it is passed back when the picker reopens.
	 */
	private ArrayList<PomissionBean> pomissionList;       //权限bean集合列表

	/**
	 * Rebuilt from pomissionList on every permission result and read by submitCourse.
	 */
	private List<SelectUser> selectedUsers = new ArrayList<>();   // 选择权限用户列表

	/**
	 * Mirrors publicToggle; when false, submitCourse sends an empty permission list.
	 */
	private boolean pomissionVisible = true;

	/**
	 * 200 minus the description length, recomputed by TitleTextWatcher.
	 */
	private int remainingWords = 200;    // 剩于文字

	/**
	 * Example: if images finished (222) but one audio upload failed, the next complete press goes
	 * straight to uploadAudioFiles.
	 */
	private int uploadMode = 0;   // 0未处理  111封面已上传  222图片已上传  333音频已上传
	/**
	 * Set only from a crop result; choosing an existing cover sets coverUrl instead.
	 */
	private File coverFile = null;      // 封面文件
	private String localImagePath ;
	private String clipImagePath ;
	/**
	 * Keyed by the item index as a string ("0", "1", ...); submitCourse needs contentDescs to hold
	 * the same number of entries.
	 */
	private final HashMap<String,String> contentTitles = new HashMap<>();
	private final HashMap<String,String> contentDescs = new HashMap<>();

	/**
	 * Empty means no uploaded cover URL yet; cleared by a new crop and by resetState.
	 */
	private String coverUrl = "";        // 封面链接
	/**
	 * Receives the stage codes 222 and 333 and the failure code 555 from this class.
	 */
	private Handler handler = new PublishClassHandler(this);


	@Override
	protected final int getLayoutId() {
		return R.layout.activity_publish_class;
	}

	@Override
	protected final void getBundleExtras(Bundle bundle) {
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected final void init() {
		initTitle(R.drawable.nav_back, getString(R.string.title_activity_publish_class),
				getString(R.string.title_btn_complete));

		photoPager = (ViewPager)findViewById(R.id.view_pager);
		publicToggle = (ToggleButton)findViewById(R.id.toggle_public);
		pomissionLayout = (LinearLayout)findViewById(R.id.pomission_layout);
		tagLayout = (FlowLayout)findViewById(R.id.tag_layout);
		photoRecycler = (RecyclerView)findViewById(R.id.image_recycle_list);

		channelLayout = (RelativeLayout)findViewById(R.id.channel_layout);
		channelText = (TextView)findViewById(R.id.text_channel);
		titleEdit = (EditText)mContainerChild.findViewById(R.id.text_title);
		descEdit = (EditText)findViewById(R.id.text_desc);
		findViewById(R.id.text_word_count);
		wordCountText = (TextView)findViewById(R.id.text_word_count);
		wordCountText.setText(remainingWords+"");
		coverPickLayout = (RelativeLayout)findViewById(R.id.layout_cover);
		coverImage = (ImageView)findViewById(R.id.image_cover);


		coverPickLayout.setOnClickListener(this);
		mIvBtnLeft.setOnClickListener(this);
		pomissionLayout.setOnClickListener(this);
		channelLayout.setOnClickListener(this);
		publicToggle.setOnCheckedChangeListener(this);
		//viewpager
		photoPager.setOffscreenPageLimit(1);

		LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this);
		photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		photoRecycler.setLayoutManager(photoLayoutManager);

		// The same list reference is handed to both adapters and later to the upload steps.
		photoList = (ArrayList<ImageAudioBean>)getIntent().getSerializableExtra("photolist");
		pagerAdapter = new ImagePagerAdapter(this, true);
		descEdit.addTextChangedListener(new TitleTextWatcher());

        pagerAdapter.setImages(photoList);
		thumbAdapter = new AudioImageListAdapter(this);
		thumbAdapter.setAudioList(photoList);
		// photoList must be non-null and non-empty, or this get throws before any adapter is
		// attached.
		ImageAudioBean audio = photoList.get(0);
		thumbAdapter.notifyDataSetChanged();
		photoPager.addOnPageChangeListener(new PageChangeListener());

		// Thumbnail taps and pager play-state changes both update currentIndex through these inner
		// listeners.
		thumbAdapter.listener=new PublishClassActivity.ItemSelectListener();
		pagerAdapter.listener=new PublishClassActivity.PlayStateListener();
		photoRecycler.setAdapter(thumbAdapter);
		photoPager.setAdapter(pagerAdapter);
		mBtnRight.setOnClickListener(this);
		mIvBtnLeft.setOnClickListener(this);
		// Placeholder tag shown until a permission selection arrives.
		showEmptyTag();
	}

	/**
	 * Lets code outside this class store the uploaded cover URL; returns the same value.
	 */
	public static String setCoverUrl(PublishClassActivity activity, String url) {
		activity.coverUrl = url;
		return url;
	}

	private TextView wordCountText;       // 剩于文字统计

	// 从相册选择图片
	@Override
	public final void onPickImage() {
		// Request code 10 is picked up in onActivityResult and chained into cropping.
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
	}

	// 选择已有封面
	@Override
	public final void onChooseCover() {
		Intent intent = new Intent();
		// A blank title is replaced by a default label before it goes to the cover chooser.
		String inputTitle = titleEdit.getText().toString().trim();
		intent.putExtra("title", inputTitle.equals("") ? getString(R.string.course_maker_label_r) : inputTitle);
		intent.setClass(this, ChooseCoverActivity.class);
		startActivityForResult(intent, 11);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled: 20000 permissions, 10000 channel, 10 gallery, 13
		// crop, 11 existing cover.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 20000) {   //选择权限返回
				pomissionList = (ArrayList<PomissionBean>)data.getSerializableExtra("POMISSIONBEANLIST");
				// The new selection replaces the old one entirely rather than merging with it.
				selectedUsers.clear();

				if (pomissionList != null && pomissionList.size() > 0) {
					List<PomissionBean> pomissions = pomissionList;
					int userCount = 0;
					int groupCount = 0;

					tagLayout.removeAllViews();
					FlowLayout.LayoutParams p = new FlowLayout.LayoutParams(
							FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
					p.setMargins(10, 10, 10, 10);
					// An entry counts as a person only when isPerson is exactly "Y"; any other
					// value counts as a group.
					for (int i = 0; i < pomissions.size(); i++) {
						PomissionBean pomission = pomissions.get(i);
						selectedUsers.add(new SelectUser(pomission.id, pomission.name, pomission.type));
						if(pomission.isPerson.equals("Y")){
							userCount++;
						}else {
							groupCount++;
						}
					}

					TextView tv2 = new TextView(this);
					tv2.setBackgroundResource(R.drawable.bg_bottom_dialog);
					tv2.setLayoutParams(p);
					tv2.setPadding(25, 10, 25, 10);
					tv2.setSingleLine();
					// A tag is added only for a non-zero count, so 3 groups and 0 users yields a
					// single group tag.
					if (groupCount > 0) {
						tv2.setText(String.format(getString(R.string.groupNum), groupCount));
						tagLayout.addView(tv2);
					}


					TextView tv1 = new TextView(this);
					tv1.setBackgroundResource(R.drawable.bg_bottom_dialog);
					tv1.setLayoutParams(p);
					tv1.setPadding(25, 10, 25, 10);
					tv1.setSingleLine();
					if (userCount > 0) {
						tv1.setText(String.format(getString(R.string.userNum), userCount));
						tagLayout.addView(tv1);
					}

				} else {
					// An empty or missing selection brings the placeholder tag back.
					tagLayout.removeAllViews();
					showEmptyTag();
				}

			}
			if (requestCode == 10000) {   //选择频道返回
				// A null channel resets the label to the "choose channel" prompt.
				channel = (TelevisionListBean.Television)data.getSerializableExtra("CHANELBEAN");
				if (channel != null) {
					channelText.setText(channel.getName());
				} else {
					channelText.setText(getString(R.string.text_choose_channel));
				}

			}
			/**
			 * 选择图片返回
			 */
			if (10 == requestCode)
			{
				// Resolves the picked content URI to a file path through the DATA column, falling
				// back to the URI string when there is no cursor, no row or no such column.
				Uri selectedImage = data.getData();
				String[] filePathColumns = {MediaStore.Images.Media.DATA};
				Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
				if (c != null)
				{
					boolean hasRow = c.moveToFirst();
					int columnIndex = c.getColumnIndex(filePathColumns[0]);
					this.localImagePath = hasRow && columnIndex >= 0 ? c.getString(columnIndex) : null;
					c.close();
				} else
				{
					this.localImagePath = selectedImage.toString();
				}



				if (this.localImagePath == null)
				{
					this.localImagePath = selectedImage.toString();
				}
				if (this.localImagePath.startsWith("file://"))
				{
					this.localImagePath = this.localImagePath.substring(7);
				}

				Intent intent = new Intent(this, ClipPictureActivity.class);
				intent.putExtra("image_url", this.localImagePath);
				intent.putExtra("denominator", 4);
				intent.putExtra("numerator", 3);
				// Request 13 returns the cropped file path, handled just below.
				startActivityForResult(intent, 13);
			}

			//裁剪图片
			if (13 == requestCode && null != data)
			{
				// A new local cover invalidates any uploaded URL and restarts the pipeline at
				// stage 0, so the new cover is uploaded.
				this.coverUrl = "";
				this.uploadMode = 0;
				this.clipImagePath = data.getStringExtra("clip_image_url");
				Bitmap bitmap = BitmapFactory.decodeFile(this.clipImagePath);
				File clipImage = new File(this.clipImagePath);
				File sourceImage = new File(this.localImagePath);
				coverFile = clipImage;
				coverImage.setImageBitmap(bitmap);

			}

			/** 从图片选择返回*/
			if (11 == requestCode) {
				// An existing cover already has a URL, so stage 111 skips the cover upload.
				this.coverUrl = data.getStringExtra("urlImg");
				this.uploadMode =111;
				String localPath = data.getStringExtra("showImagePath");

				com.bokecc.sdk.mobile.drm.a.loadListImg(mContext,localPath, coverImage );

			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton btnView, boolean isShow) {
		// Hides or shows the permission row and records the choice for submitCourse.
		if (isShow) {
			pomissionLayout.setVisibility(View.VISIBLE);
			pomissionVisible = true;
		} else {
			pomissionLayout.setVisibility(View.GONE);
			pomissionVisible = false;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == mIvBtnLeft) {  // 返回
			// Same teardown as the back key in onKeyDown.
			thumbAdapter.disableAudio(false);
			finish();
		} else if (view == mBtnRight) {  // 完成
			Analytics.trackEvent(this, "makeCourse_preview_completeButton");
			title = titleEdit.getText().toString();
			// Checks run in order title, cover, channel; the first failure shows a toast and
			// returns before any loading dialog.
			if (TextUtils.isEmpty(title)) {
				ToastUtils.showTextToast(this, getString(R.string.text_empty_title));
				return;
			}
			// 封面
			if (coverFile == null && TextUtils.isEmpty(coverUrl)) {
				ToastUtils.showTextToast(this, getString(R.string.text_empty_cover));
				return;
			}
			desc = descEdit.getText().toString();
			if (channel == null) {
				ToastUtils.showTextToast(this, getString(R.string.text_empty_channel));
				return;
			}

			try {
				showLoadingDialog(getString(R.string.text_submit_wait));
				// Resumes at the stage after the last completed one.
				if(uploadMode==0){
					com.bokecc.sdk.mobile.drm.a.uploadImage(this, "knowledge_album_cover", coverFile, null, null,
							null, null,new PublishImageUploadCallback(this));
				}else if(uploadMode ==111){
					processPhotosInBackground(this.photoList);
				}else if(uploadMode ==222){
					uploadAudioFiles(this.photoList);
				}else if(uploadMode ==333){
					submitCourse();
				}

			} catch (Exception e) {
				// Any exception thrown while starting a stage is reported as failure code 555.
				handler.sendEmptyMessage(555);
			}
		} else if (view == pomissionLayout) {   //点击选择权限
			Intent intent = new Intent(this, ChoosePomissionActivity.class);
			intent.putExtra("POMISSIONBEANLIST",pomissionList);
			startActivityForResult(intent, 20000);

		} else if (view == channelLayout) {
			startActivityForResult(new Intent(this, ChooseChannelActivity.class).putExtra("CHANELBEAN", channel),
					10000);
		} else if (view == coverPickLayout) {

			// Full-width dialog anchored at the bottom, with this activity registered as its
			// listener.
			final BottomDialog bottomDialog = new BottomDialog(this, R.style.BottomDialog);
			Window window = bottomDialog.getWindow();
			window.getDecorView().setPadding(0,0,0,0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			// 设置弹出动画
			window.setWindowAnimations(R.style.PopAnimation);
			// 选项回调
			bottomDialog.listener = this;
			bottomDialog.show();

		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the stage marker and collected content so nothing carries over.
		this.resetState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key gets the same teardown as the nav back button and returns true to consume
		// the event.
		if (keyCode == event.KEYCODE_BACK)
		{
			this.thumbAdapter.disableAudio(false);
			finish();
			ret = true;
		}else{
			ret =super.onKeyDown(keyCode, event);
		}
		return  ret;
	}

	/**
	 * Replaces any tags with the single "empty" placeholder, using the same style as the count
	 * tags.
	 */
	private void showEmptyTag() {
		tagLayout.removeAllViews();
		FlowLayout.LayoutParams p = new FlowLayout.LayoutParams(
				FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(10, 10, 10, 10);
		TextView tv2 = new TextView(this);
		tv2.setBackgroundResource(R.drawable.bg_bottom_dialog);
		tv2.setLayoutParams(p);
		tv2.setPadding(25, 10, 25, 10);
		tv2.setSingleLine();
		tv2.setText(getString(R.string.empty_tag));
		tagLayout.addView(tv2);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("makeCourse_preview_pageView");
		Analytics.onPause(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("makeCourse_preview_pageView");
		Analytics.onResume(this);
	}

	private void submitCourse() {
		// 2 权限用户
		List<UploadCourseAccessPerm> pomissionPerms = new ArrayList<>();
		if (pomissionVisible) {
			if (selectedUsers != null && selectedUsers.size() > 0) {   // 有权限选择用户
				// A user is kept only if its id parses as an int and its type is "1" or "0"; e.g.
				// id "abc" is dropped without notice.
				for (SelectUser user : selectedUsers) {
					boolean isPersonal = false;
					try {
						Integer.parseInt(user.id);
						if ("1".equals(user.type) || "0".equals(user.type)) {
							isPersonal = true;
						}
					} catch (Exception e) {
					}

					if (isPersonal) {
						pomissionPerms.add(new UploadCourseAccessPerm(user.id, "2"));
					}
				}
			} else {   // 未选择用户时只对自己可见
				// With no selection, only the current user is added, with perm "1", provided user
				// info exists.
				UserInfoBean userInfo = UserStore.Holder2.getInstance().getUserInfo();
				if (userInfo != null) {
					pomissionPerms.add(new UploadCourseAccessPerm(userInfo.getData().getId(), "1"));
				}
			}
		}
		List<CourseContent> contents = new ArrayList<>();
		int size = contentTitles.size();
		// A size mismatch reports 555 and resets, so the next attempt restarts from the cover
		// upload.
		if (size != contentDescs.size()) {
			handler.sendEmptyMessage(555);
			this.resetState();
			return;
		}
		for (int i = 0; i < size; i++) {
			// Looks entries up by keys "0" to size-1; a missing key gives a null title or
			// description.
			contents.add(new CourseContent(contentTitles.get(String.valueOf(i)), contentDescs.get(String.valueOf(i))));
		}

		String title = this.title;          // 微课名称
		String desc = this.desc;         // 微课描述
		String coverUrl = this.coverUrl;        // 封面链接
		String channelId = channel.getId();     // 类别
		// "2" whenever any perm entry exists, including the self-only entry; "1" when the toggle
		// is off or no id qualified.
		String pomissionType = pomissionPerms.size() > 0 ? "2" : "1";   // 权限类型

		// The permission and content lists are sent as JSON strings.
		Call<BaseResponse> call = RetrofitUtils.createAPI(CourseMakerApiService.class).addMicroLessons(title, desc, coverUrl, channelId,
				pomissionType, new Gson().toJson(pomissionPerms), new Gson().toJson(contents));

		call.enqueue(new BaseResponseCallback(new ForwardingBaseCallback(new PublishClassCallback(this))));

		ApiCalls.trackCall(getUniqueTag(), call);
	}

	private void uploadAudioFiles(List<ImageAudioBean> localImages) {
		// Both counters start at the number of items; checkAudioUploads reads an unfinished count
		// of 0 as all done and an unsuccessful count of 0 as all succeeded.
		AtomicInteger unfinishedCount = new AtomicInteger(localImages.size());
		AtomicInteger unsuccessfulCount = new AtomicInteger(localImages.size());

		for (int i = 0; i < localImages.size(); i++) {
			final String localPath = localImages.get(i).getAudioPath();
			File file = new File(localPath);
			int finalIndex = i;
			// Each callback gets its item index as a string key plus the shared counters.
			FileUploadCallback uploadCallback = new FileUploadCallback(this, String.valueOf(finalIndex), unfinishedCount, unsuccessfulCount);
			ForwardingUploadFileCallback forwardingCallback = new ForwardingUploadFileCallback(uploadCallback);
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			// Each file is sent as multipart form field "data" under its own file name.
			MultipartBody.Part body = MultipartBody.Part.createFormData("data", file.getName(), requestBody);
			Call<UploadFileBean> call = RetrofitUtils.createAPI(CourseMakerApiService.class).uploadFile("knowledge_album_audio", body);
			call.enqueue(new UploadFileRetrofitCallback(forwardingCallback));

			ApiCalls.trackCall(getUniqueTag(), call);
		}
	}

	private void resetState() {
		// Returning to 0 makes the next complete press start again from the cover upload.
		uploadMode = 0;    // 重置标记
		coverUrl = "";
		contentTitles.clear();
		contentDescs.clear();
	}

	private void processPhotosInBackground(List<ImageAudioBean> list) {
		// Image processing runs through ImageResizeUploadTask on a background executor rather than
		// the UI thread.
		AppContext.executeInBackground(new ImageResizeUploadTask(this, list));
	}

	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		private PublishClassActivity activity;

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public final void onPageSelected(int position) {
			// Page 0 is marked not playing and every other page playing; the thumbnail strip then
			// follows the selected page.
			activity.currentIndex = position;

			if (position == 0) {
					activity.thumbAdapter.playing = false;
					activity.pagerAdapter.setSelectedPosition(position, false);
			} else {
					activity.thumbAdapter.playing = true;
					activity.pagerAdapter.setSelectedPosition(position, true);
			}

			activity.thumbAdapter.playingIndex = activity.currentIndex;

			activity.thumbAdapter.notifyDataSetChanged();
			activity.photoRecycler.scrollToPosition(activity.currentIndex);
		}

		PageChangeListener() {
			this.activity = PublishClassActivity.this;
		}
	}

	final class TitleTextWatcher implements TextWatcher {
		private PublishClassActivity activity;

		@Override
		public final void afterTextChanged(Editable editable) {
			String text = editable.toString();
			if (TextUtils.isEmpty(text)) {
				activity.remainingWords = 200;
			} else {
				// E.g. 15 characters leaves 185.
				activity.remainingWords = 200 - text.length();
			}
			activity.wordCountText.setText(activity.remainingWords + "");
		}

		@Override
		public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
		}

		TitleTextWatcher() {
			this.activity = PublishClassActivity.this;
		}
	}
	
	/**
	 * Static bridge so code outside this class can trigger the final submit.
	 */
	public static void callSubmitCourse(PublishClassActivity activity) {
		activity.submitCourse();
	}
	
	/**
	 * Does nothing until every upload has finished; e.g. 3 files with 1 failure sends 555 and
	 * leaves uploadMode at 222, so the next press retries the audio.
	 */
	public static void checkAudioUploads(PublishClassActivity activity, AtomicInteger unfinishedCount, AtomicInteger unsuccessfulCount) {
		if (unfinishedCount.get() == 0) {
			if (unsuccessfulCount.get() == 0) {
				activity.uploadMode = 333;
				activity.handler.sendEmptyMessage(333);
			} else {
				activity.handler.sendEmptyMessage(555);
			}
		}
	}
	
	/**
	 * Returns the live list the adapters also use.
	 */
	public static ArrayList getPhotoList(PublishClassActivity activity) {
		return activity.photoList;
	}
	
	public static Handler getHandler(PublishClassActivity activity) {
		return activity.handler;
	}
	
	public static void processPhotos(PublishClassActivity activity, List list) {
		activity.processPhotosInBackground(list);
	}
	
	public static void uploadAudios(PublishClassActivity activity, List list) {
		activity.uploadAudioFiles(list);
	}
	
	/**
	 * Same rule as checkAudioUploads, but success moves the stage to 222.
	 */
	public static void checkImageUploads(PublishClassActivity activity, AtomicInteger unfinishedCount, AtomicInteger unsuccessfulCount) {
		if (unfinishedCount.get() == 0) {
			if (unsuccessfulCount.get() == 0) {
				activity.uploadMode = 222;
				activity.handler.sendEmptyMessage(222);
			} else {
				activity.handler.sendEmptyMessage(555);
			}
		}
	}
	
	/**
	 * Lets outside callbacks record a completed stage; returns the value set.
	 */
	public static int setUploadMode(PublishClassActivity activity, int mode) {
		activity.uploadMode = mode;
		return mode;
	}
	
	public static void resetFromActivity(PublishClassActivity activity) {
		activity.resetState();
	}
	
	/**
	 * Returns the field itself, so changes made by the caller are what submitCourse reads.
	 */
	public static HashMap getContentTitles(PublishClassActivity activity) {
		return activity.contentTitles;
	}
	
	public static HashMap getContentDescs(PublishClassActivity activity) {
		return activity.contentDescs;
	}
	
	/**
	 * Receives play-state changes from the pager adapter and mirrors them on the thumbnail list.
	 */
	final class PlayStateListener implements CountListener {
		private PublishClassActivity activity;
		
		@Override
		public void onDecrease(int position) {
			activity.currentIndex = position;
			activity.thumbAdapter.playing=false;
			activity.thumbAdapter.playingIndex = activity.currentIndex;
			activity.thumbAdapter.notifyDataSetChanged();
		}
		
		@Override
		public void onIncrease(int position) {
			activity.currentIndex = position;
			activity.thumbAdapter.playing=true;
			activity.thumbAdapter.playingIndex = activity.currentIndex;
			activity.thumbAdapter.notifyDataSetChanged();
		}
		
		PlayStateListener() {
			this.activity = PublishClassActivity.this;
		}
	}
	
	/**
	 * A thumbnail selection moves the pager and the strip to that position.
	 */
	final class ItemSelectListener implements CheckChangeListener {
		private PublishClassActivity activity;
		
		@Override
		public void onCheckChanged(int position, boolean selected) {
			activity.currentIndex = position;
			activity.pagerAdapter.setSelectedPosition(position, selected);
			// The pager adapter is given photoList again on each selection.
			activity.pagerAdapter.setImages(PublishClassActivity.getPhotoList(activity));
			activity.photoPager.setCurrentItem(position);
			activity.photoRecycler.scrollToPosition(position);
		}
		
		ItemSelectListener() {
			this.activity = PublishClassActivity.this;
		}
	}
}
