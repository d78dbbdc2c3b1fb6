/*
 * Lets the user browse image folders on external storage, pick images from a grid and see the
 * picks in a horizontal strip. onCreate asks for read permission if needed. When permission is
 * granted, either at once or later in onRequestPermissionsResult, it starts an ImageFolderScanner
 * on a background thread. Choosing a folder in the FolderPopupWindow lists its files through the
 * image filter into a fresh ImageSelectAdapter. The picks live in imageAdapter.selectedImages,
 * which onDone, onActivityResult and onMessage push into the strip adapter and the size label.
 * Static accessors expose private state, such as the Handler, the folder list and the popup, to
 * code outside the class.
 */
package com.lormeno.course_maker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.bean.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.Analytics;
import unnamed.BeginClickListener;
import unnamed.ClassPhotoHandler;
import unnamed.DoneListener;
import unnamed.FolderPopupWindow;
import unnamed.GoBackClickListener;
import unnamed.ImageFilenameFilter;
import unnamed.ImageFolderScanner;
import unnamed.ImageGridAdapter;
import unnamed.ImageSelectAdapter;
import unnamed.PopupDismissListener;
import unnamed.PopupToggleClickListener;
import unnamed.StoragePaths;

/**
 * 选择图片页面
 */
public class ClassPhotoActivity extends Activity implements DoneListener, StoragePaths, FolderPopupWindow.FolderSelectListener
{
	//选中的个数
    private int selectedCount;
	private GridView gv_classPhoto_photos;//gridView
	/**
	 * Reached only through the static accessors; clearSelectedPaths sets it to null.
	 */
	private HashSet<String> selectedImagePathSet = new HashSet<String>();//选中的图片地址
	private RelativeLayout rl_folderView;
	private TextView mtvImageSize;//已选图片数量
	// 扫描拿到所有的图片文件夹
	private List<ImageFloder> imageFloders = new ArrayList<ImageFloder>();

	// 图片数量
	public int photoNum = 0;
	/**
	 * The folder whose files fill the grid; it is null until a folder is chosen or set through
	 * setCurrentDir, and refreshImages shows a toast while it is null.
	 */
	private File currentDir;
	/**
	 * Bare file names from currentDir.list, not full paths; the adapter receives the folder path
	 * separately.
	 */
	private List<String> mImgs;
	private RecyclerView brv_imageGird;
	/**
	 * The strip adapter, which gets the current selection list after every change.
	 */
	private ImageGridAdapter mAdapter;
	private TextView tv_folderName;
	private TextView mtvChooseImagesNum;
	// 屏幕高度
	private int mScreenHeight;
	//文件夹弹出窗口
	private FolderPopupWindow mFolderPopupWindow;
	private ImageView mivCheckedImage;
	private TextView mTvFolderReturn;
	private Button mBtnConfirm;
	/**
	 * Static handle set to the most recently created instance.
	 */
	public static Activity instance;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classphoto);

		instance = this;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Full screen height, used as the height of the folder popup.
		mScreenHeight = displayMetrics.heightPixels;

		// Request code 0 ties the answer to the check in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//申请READ_EXTERNAL_STORAGE权限
			ActivityCompat.requestPermissions(instance,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},0);
		}

		gv_classPhoto_photos = (GridView) findViewById(R.id.gv_imageSelect_photos);
		tv_folderName = (TextView) findViewById(R.id.tv_imageSelect_selectFolder);
		mtvChooseImagesNum = (TextView) findViewById(R.id.tv_imageSelect_photoNumber);
		mTvFolderReturn = (TextView)findViewById(R.id.toolbar_title);
		rl_folderView = (RelativeLayout) findViewById(R.id.rl_imageSelect_bottomBar);
		brv_imageGird = (RecyclerView) findViewById(R.id.brv_imageSelect_photos);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
		brv_imageGird.setLayoutManager(layoutManager);
		// The activity goes in twice, as the context and as a listener.
		mAdapter = new ImageGridAdapter(this, this);
		brv_imageGird.setAdapter(mAdapter);
		mtvImageSize = (TextView) findViewById(R.id.tv_imageSelect_imageSize);
		mBtnConfirm = (Button) findViewById(R.id.btn_imageSelect_confirm);

		mivCheckedImage = (ImageView) findViewById(R.id.iv_imageSelect_bottomView);

		//加载图片
		if (ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			// Scanning runs off the main thread; if permission is still pending,
			// onRequestPermissionsResult starts the scan instead.
			new Thread(new ImageFolderScanner(this)).start();
		}

		//返回
		mTvFolderReturn.setOnClickListener(new GoBackClickListener(this));
		rl_folderView.setOnClickListener(new PopupToggleClickListener(this));
		//确认
		mBtnConfirm.setOnClickListener(new BeginClickListener(this));
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a grant for request 0 starts the scan; a denial leaves the grid empty.
		if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			//授权后重新加载图片
			new Thread(new ImageFolderScanner(this)).start();
		}
	}

	//图片文件过滤
	private FilenameFilter imgFilter = new ImageFilenameFilter(this);
	//UI更新用的Handler
	private Handler mHandler = new ClassPhotoHandler(this);

	/**
	 * Null until a folder is shown, which is why every use checks it first; it owns the
	 * selectedImages list that the strip mirrors.
	 */
	private ImageSelectAdapter imageAdapter;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Request 5000 returns a "photoList": tag 10000 replaces the selection list object
			// outright, and any other tag rebuilds it in place with each voice length reset to 0.
			if (resultCode == RESULT_OK && requestCode == 5000){
				ArrayList<ImageAudioBean> list = (ArrayList<ImageAudioBean>) data.getSerializableExtra("photoList");
				int tag = data.getIntExtra("TAG", -1);
				if (tag == 10000) {
					if(imageAdapter != null){
						imageAdapter.selectedImages = list;
					}
				} else {
					if(imageAdapter != null){
						imageAdapter.selectedImages.clear();
					}
					for (int i = 0; i < list.size(); i++) {
						ImageAudioBean bean = list.get(i);
						bean.setVoiceLength(0);
						if(imageAdapter != null){
							imageAdapter.selectedImages.add(bean);
						}
					}
				}
				if(imageAdapter != null){
					imageAdapter.notifyDataSetChanged();
					// The strip is refreshed after the grid, so both show the same list.
					mAdapter.setImages(imageAdapter.selectedImages);
				}
			}
	}

	//选中后的文件夹图片地址
	@Override
	public void onFolderSelected(ImageFloder imageFloder) {
		// The folder is listed again on every pick, so the grid reflects its contents at that
		// moment.
		currentDir = new File(imageFloder.getDir());
		// Only names accepted by the filter are kept, and Arrays.asList wraps them in a fixed-size
		// list.
		mImgs = Arrays.asList(currentDir.list(imgFilter));
		imageAdapter=new ImageSelectAdapter(this, mImgs, R.layout.item_imageselect_imagefloder, currentDir.getAbsolutePath(), this);
			gv_classPhoto_photos.setAdapter(imageAdapter);
		// This label uses the folder's stored count, while refreshImages uses photoNum.
		mtvChooseImagesNum.setText(String.format(getString(R.string.photoNum),imageFloder.getCount()));
		//设置选择的文件夹
		tv_folderName.setText(imageFloder.getName().substring(1));
		//关闭文件夹弹窗
		mFolderPopupWindow.dismiss();
	}

	@Override
	public void onDone(){
		if(imageAdapter != null){
			mtvImageSize.setText(imageAdapter.selectedImages.size()+"");
			mAdapter.setImages(imageAdapter.selectedImages);
		}
	}



	@Override
		public void onMessage(String msg){
			if(imageAdapter!=null){
				imageAdapter.removeImage(msg,0);
				imageAdapter.notifyDataSetChanged();
			}
			mAdapter.notifyDataSetChanged();
			mtvImageSize.setText(mAdapter.getItemCount()+"");
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The selection list is cleared in place, so anything still holding that list sees it
		// empty.
		if(imageAdapter != null){
			imageAdapter.selectedImages.clear();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the one in onResume, so the analytics page span opens and closes
		// under the same key.
		Analytics.onPageEnd("makeCourse_selectImage_view");
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		/**选中数量*/
		if(imageAdapter!=null)
			mtvImageSize.setText(imageAdapter.selectedImages.size()+"");
		Analytics.onPageStart("makeCourse_selectImage_view");
		Analytics.onResume(this);
	}

	/**
	 * Static accessors and setters let classes outside the activity read and write its private
	 * state; each setter returns the value it stores.
	 */
	public static int setSelectedCount(ClassPhotoActivity activity,int count){activity.selectedCount=count;return count;}
	public static FilenameFilter getImageFilter(ClassPhotoActivity activity){return activity.imgFilter;}
	public static List getFolders(ClassPhotoActivity activity){return activity.imageFloders;}
	public static int getSelectedCount(ClassPhotoActivity activity){return activity.selectedCount;}
	public static Handler getHandler(ClassPhotoActivity activity){return activity.mHandler;}
	public static FolderPopupWindow getFolderPopup(ClassPhotoActivity activity){return activity.mFolderPopupWindow;}
	public static RelativeLayout getFolderLayout(ClassPhotoActivity activity){return activity.rl_folderView;}
	public static ImageView getPreviewImage(ClassPhotoActivity activity){ return activity.mivCheckedImage;}
	public static ImageSelectAdapter getImageAdapter(ClassPhotoActivity activity){return activity.imageAdapter;}
	public static File setCurrentDir(ClassPhotoActivity activity,File file){ activity.currentDir=file;return file;
	}
	/**
	 * Sets the selected path set to null and returns null; the argument is not read.
	 */
	public static HashSet clearSelectedPaths(ClassPhotoActivity activity,HashSet set){
		activity.selectedImagePathSet = null;
		return null;
	}
	public static HashSet getSelectedPathSet(ClassPhotoActivity activity){return activity.selectedImagePathSet;}

	/**
	 * Lists currentDir again into a new adapter, and the label uses photoNum rather than a
	 * folder's count.
	 */
	public static void refreshImages(ClassPhotoActivity activity)
	{
		if(activity.currentDir == null){
			Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.no_ditp),Toast.LENGTH_SHORT).show();
		}else {
			activity.mImgs = Arrays.asList(activity.currentDir.list(activity.imgFilter));
			activity.imageAdapter=new ImageSelectAdapter(activity, activity.mImgs, R.layout.item_imageselect_imagefloder, activity.currentDir.getAbsolutePath(), activity);
			activity.gv_classPhoto_photos.setAdapter(activity.imageAdapter);
			activity.mtvChooseImagesNum.setText(String.format(activity.getString(R.string.photoNum),activity.photoNum));
		}
	}
	/**
	 * Builds a new popup on each call, full width and screen height, over the scanned folders,
	 * with item_classphoto inflated as its content.
	 */
	public static void showFolderPopup(ClassPhotoActivity activity) {

		activity.mFolderPopupWindow= new FolderPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,activity.mScreenHeight, activity.imageFloders,
				LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_classphoto, null));
		//菜单关闭事件监听
		activity.mFolderPopupWindow.setOnDismissListener(new PopupDismissListener(activity));
		// The popup keeps the activity, which implements its FolderSelectListener.
		activity.mFolderPopupWindow.activity = activity;
	}
}
