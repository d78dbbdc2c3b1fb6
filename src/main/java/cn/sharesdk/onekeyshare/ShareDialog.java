/*
 * Shows a bottom-anchored share sheet with one grid cell per share target (WeChat friends and
 * WeChat Moments) and sends web-page shares through ShareSDK. Callers first set content with
 * setShareInfos, then show the dialog. A tap builds share parameters from that content, with fixed
 * defaults when none is set, and hands them to the chosen platform. Result callbacks are forwarded
 * through a Handler that shows a toast and then detaches the listeners. Closing the dialog also
 * cancels network calls tagged with this instance's unique tag.
 */
package cn.sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lormeno.R;
import com.lormeno.net.NetUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ApiCalls;
import unnamed.ReportTag;

/**
 * 一键分享Dialog
 * 
 */
public class ShareDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, PlatformActionListener, ReportTag{

	private GridView gridView;
	private SimpleAdapter saImageItems;
	private RelativeLayout cancelButton;
	/**
	 * Parallel to name: image[i] and name[i] describe the same grid cell, and the drawable id
	 * doubles as the key that onItemClick uses to pick the platform.
	 */
	private int[] image = null;
	private String[] name = null;
	/**
	 * Static, so one listener set through setShareOutSideListener applies to every dialog instance
	 * and stays in place after a dialog is closed.
	 */
	private static PlatformActionListener outSideListener;
	
	public enum SHARE_TYPE {USER_CENTER_SHARE, ACTIVE_CODE_SHARE, GIVE_CARD_SHARE, ZH_WEB_SHARE, BIZ_CONNECTION_SHARE, COMPANY_SHARE};
	
	public static final String NEWS_RESOURCE_TYPE = "article";//文章
	public static final String AUDIO_LESSON_RESOURCE_TYPE = "lesson";//课程
	public static final String PPOJECT_RESOURCE_TYPE = "project";//项目
	public static final String ALBUM_RESOURCE_TYPE = "album";//相簿
	
	
	
	String wxContent;
	String wxTitle;
	String wxFriendContent;
	Platform wechat;
	Platform wechatMoments;
	String weixinEventId;
	String cancelEventId;
	
	Platform sinaWeibo;
	
	Platform qq;
	/**
	 * 当前分享内容
	 */
	private String mShareTitle;
	private String mShareContent;
	
	private String mShareImageUrl;
	
	private String mShareUrl;
	
	private String mShortMsg;
	
	private SHARE_TYPE type;
	
	/**
	 * Built in the constructor as class name, "@", and a random UUID, so no two instances share a
	 * tag; dismiss uses it to cancel only this dialog's calls.
	 */
	private String mRequestTag = "";
	Context context;
	public ShareDialog(Context context) {
		super(context);
		setContentView(R.layout.share_gridview);
		// The SDK is initialised before any platform is looked up in onItemClick.
		ShareSDK.initSDK(context);
		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Full width, content height and bottom gravity make the dialog appear as a sheet along
		// the bottom of the screen.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);
		
		setCanceledOnTouchOutside(true);
		setCancelable(true);

		SoftReference<Context> softCon = new SoftReference<Context>(context);
		Context softContext = softCon.get();
		if(null == softContext){
			softContext = context;
		}
		//类名后面加了UUID，使得每一个该对象都对应一个唯一的String值
		mRequestTag = getClass().getName() + "@" + UUID.randomUUID();
		
		this.context = softContext;
		image = new int[]{R.drawable.wechat, R.drawable.wxmoments};
		// The string array needs at least image.length entries, or init fails with an index error
		// when it reads name[i].
		name = context.getResources().getStringArray(R.array.share_array);
		// Passing image.length sets one column per item, so both targets sit on a single row (2
		// items give 2 columns).
		init(image.length);
	}

	/**
	 * 自定义布局。
	 * 
	 * @param num
	 *            元素数量。
	 */
	private void init(int num) {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		cancelButton = (RelativeLayout) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		List<HashMap<String, Object>> imageArrayList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < image.length; i++) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			// These two keys must match the from-array given to the adapter below, which binds
			// them to R.id.ItemImage and R.id.ItemText.
			hashMap.put("ItemImage", image[i]);
			hashMap.put("ItemText", name[i]);
			imageArrayList.add(hashMap);
		}
		saImageItems = new SimpleAdapter(context, imageArrayList, R.layout.item_share_dialog,
				new String[] { "ItemImage", "ItemText"},
				new int[] { R.id.ItemImage, R.id.ItemText });
		gridView.setAdapter(saImageItems);
		gridView.setNumColumns(num);// 设置每行列数
	}
	
	/**
	 * 这个回调里面是列表项被点击了
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
		
		//如果检测到没有网路连接，则提示用户
		if(!NetUtil.checkNet(getContext())) {
			Toast.makeText(context, context.getResources().getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
		}else{
			// The boxed drawable id stored in the item map is compared by value with the resource
			// id to tell which target was tapped.
			if(item.get("ItemImage").equals(R.drawable.wechat)){
				//微信好友
				Platform.ShareParams wechatParams = new Platform.ShareParams();
				wechatParams.setShareType(Platform.SHARE_WEBPAGE);
				//微信进行特殊处理
				if(!TextUtils.isEmpty(wxTitle)){
					wechatParams.setTitle(wxTitle);
					wechatParams.setText(wxContent);
					wechatParams.setUrl(mShareUrl);
				}else if(!TextUtils.isEmpty(mShareTitle)){
					wechatParams.setTitle(mShareTitle);
					wechatParams.setText(mShareContent);
					wechatParams.setUrl(mShareUrl);
				}else{
					wechatParams.setTitle("我是分享标题");
					wechatParams.setText("我是分享文本，啦啦啦~" + "http://share.example/");
					wechatParams.setUrl("http://sharesdk.cn");
				}
				
				// If no image URL is given, the app launcher icon is decoded and sent as image
				// data, so the share always carries an image.
				if(!TextUtils.isEmpty(mShareImageUrl)){
					wechatParams.setImageUrl(mShareImageUrl);
				}else{
					wechatParams.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
				}
				
				wechat = ShareSDK.getPlatform(Wechat.NAME);
				
				if(wechat == null){
					// Returning here, or when the client check below fails, skips dismiss, so the
					// dialog stays open.
					return;
				}
				
				/**
				 * 这行代码必须加，否则不会有回调
				 */
				wechat.setPlatformActionListener(this);
				// Setting the outside listener after this dialog means it receives the results in
				// place of this dialog, and the Handler toasts are not shown.
				if(null != outSideListener){
					wechat.setPlatformActionListener(outSideListener);
				}
				if(!wechat.isClientValid()){
					Toast.makeText(context, R.string.wechat_client_inavailable, Toast.LENGTH_SHORT).show();
					return;
				}
				wechat.share(wechatParams);
			}else if(item.get("ItemImage").equals(R.drawable.wxmoments)){
				//微信朋友圈
				Platform.ShareParams wechatMomentsParams = new Platform.ShareParams();
				//微信进行特殊处理
				wechatMomentsParams.setShareType(Platform.SHARE_WEBPAGE);
				// For Moments, wxFriendContent is used as both title and text; otherwise the same
				// order as for friends applies.
				if(!TextUtils.isEmpty(wxFriendContent)){
					wechatMomentsParams.setTitle(wxFriendContent);
					wechatMomentsParams.setText(wxFriendContent);
					wechatMomentsParams.setUrl(mShareUrl);
				}else if(!TextUtils.isEmpty(mShareTitle)){
					wechatMomentsParams.setTitle(mShareTitle);
					wechatMomentsParams.setText(mShareContent);
					wechatMomentsParams.setUrl(mShareUrl);
				}else{
					wechatMomentsParams.setTitle("我是分享标题");
					wechatMomentsParams.setText("我是分享文本，啦啦啦~" + "http://share.example/");
					wechatMomentsParams.setUrl("http://sharesdk.cn");
				}
				
				if(!TextUtils.isEmpty(mShareImageUrl)){
					wechatMomentsParams.setImageUrl(mShareImageUrl);
				}else{
					wechatMomentsParams.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
				}
				
				wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
				
				if(wechatMoments == null){
					return;
				}
				
				/**
				 * 这行代码必须加，否则不会有回调
				 */
				wechatMoments.setPlatformActionListener(this);
				//设置外部监听，
				if(null != outSideListener){
					wechatMoments.setPlatformActionListener(outSideListener);
				}
				if(!wechatMoments.isClientValid()){
					Toast.makeText(context, R.string.wechat_client_inavailable, Toast.LENGTH_SHORT).show();
					return;
				}
				wechatMoments.share(wechatMomentsParams);
			}
			// Reached after a share is started or when the tapped item matches neither target; the
			// result arrives later through the callbacks.
			dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_button://取消
			dismiss();
			break;
		default:
			break;
		}
	}
	final void onShareCompleted(){
	}
	/**
	 * The SDK callbacks post to this Handler so that toasts run on the thread that built the
	 * dialog. The codes are 0 for success, 1 for cancel and 2 for error, with the error text in
	 * obj.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, context.getString(R.string.share_canceled), Toast.LENGTH_LONG).show();
				break;
			case 2:
				// If the error had no message, obj is null and string concatenation appends
				// "null".
				Toast.makeText(context, context.getString(R.string.share_failed)+msg.obj, Toast.LENGTH_LONG).show();
				break;
			case 0:
				onShareCompleted();	
				Toast.makeText(context, context.getString(R.string.share_completed), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// After any result, including an unknown code, listeners are cleared on every platform
			// this dialog holds, so a later share cannot call back into a closed dialog.
			if(null != qq){
				qq.setPlatformActionListener(null);
			}
			if(null != wechat){
				wechat.setPlatformActionListener(null);
			}
			if(null != wechatMoments){
				wechatMoments.setPlatformActionListener(null);
			}
			if(null != sinaWeibo){
				sinaWeibo.setPlatformActionListener(null);
			}
		};
	};

	/** 设置外部监听 */
	public static void setShareOutSideListener(PlatformActionListener listener){
		outSideListener = listener;
	}
	
	
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
		
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		
	}
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		// Only the message text crosses to the Handler; the stack trace is printed here.
		msg.obj = throwable.getMessage();
		handler.sendMessage(msg);

	}
	/**
	 * 设置分享的内容
	 * @param shareTitle	分享标题
	 * @param shareContent	分享的内容
	 * @param shareImageUrl	分享的图片地址
	 * @param shareUrl		分享的地址
	 */
	public void setShareInfos(String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {
		// Content longer than 30 characters is cut to its first 30; for example, a 45-character
		// text keeps characters 0 to 29. Null or empty content is stored as given.
		String shortContentMsg = shareContent;
		if(!TextUtils.isEmpty(shareContent) && shareContent.length() > 30) {
			shortContentMsg = shareContent.substring(0, 30);
		}
		mShareTitle = shareTitle;
		mShareContent = shortContentMsg;
		mShareImageUrl = shareImageUrl;
		mShareUrl = shareUrl;
	}
	
	/**
	 * 设置设信朋友分享的自定义事件记录
	 * @param eventId
	 */
	public void setWeixinEventId(String eventId){
		weixinEventId = eventId;
	}
	
	/**
	 * 设置分享弹框取消时的自定义事件记录
	 * @param eventId
	 */
	public void setCancelEventId(String eventId){
		cancelEventId = eventId;
	}
	
	/**
	 * 设置短信分享的内容
	 * @param shortMsg
	 */
	public void setSMSShareInfos(String shortMsg) {
		mShortMsg = shortMsg;
	}
	
	private void specialHandle() {
		if(TextUtils.isEmpty(mShareImageUrl)) {
			
		}
	}
	@Override
	public String getUniqueTag() {
		return mRequestTag;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after the window closes on every path through dismiss, including the cancel button
		// and a completed tap, so pending ApiCalls requests tagged with mRequestTag are dropped.
		ApiCalls.cancelCalls(mRequestTag);
	}
	
}
