/*
 * Edits an existing card. It loads the card by "wecardId", shows the card header as the header
 * view of an XRecyclerView, and keeps three tabs, each made of a name TextView and a list of
 * knowledge items. The static currentTabType (11, 12 or 13) marks the selected tab. It decides
 * which list the adapter shows, which list Add Data sends to WeiCardAddDataActivity (request 1),
 * which name is sent to ModifyNameActivity (request 2), and where onActivityResult puts each
 * result. Save collects every tab's name and item ids into three UploadTabBeans and sends them
 * with the card name, unless the name is empty. onDestroy clears the shared AppContext lists that
 * WeiCardAddDataActivity toggles.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.bean.UploadTabBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.view.customview.CircularImage;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DividerItemDecoration;
import unnamed.TabKnowledgeAdapter;
import unnamed.ToastUtils;
import unnamed.WeiCardModifyCallback;
import unnamed.WeiCardModifyInfoCallback;

public class WeiCardModifyActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Request codes must match the literal cases 1 and 2 in onActivityResult. Changing one means
	 * changing the other.
	 */
	private static int REQUEST_ADD_DATA = 1;
	private static int REQUEST_MODIFY_NAME = 2;
	private XRecyclerView recyclerView;
	private TabKnowledgeAdapter adapter;
	
	private EditText nameEditText;	// 名片名称
	private ImageView coverImage; 	// 名片封面背景
	
	//userinfo
	private CircularImage headImage; 	// 头像
	private TextView employeeNameText; 	// 名字
	private TextView titleText;			// 职务
	private TextView enterpriseText;
	private TextView mobileText;
	private TextView qqText;
	private TextView wecardNameText;	// 名片
	private TextView emailText;
	private RelativeLayout addrLayout;	// 地址
	private TextView addrText;			// 地址内容
	
	// tab1
	private TextView tab1Text;
	private View tab1Indicator;
	/**
	 * Stays null until the card info or an Add Data result fills it. Save treats null as an empty
	 * id list.
	 */
	private ArrayList<WecardInfoBean.TabKnowledge> tab1Knowledges = null;
	
	// tab2
	private TextView tab2Text;
	private View tab2Indicator;
	private ArrayList<WecardInfoBean.TabKnowledge> tab2Knowledges = null;
	
	// tab3
	private TextView tab3Text;
	private View tab3Indicator;
	private ArrayList<WecardInfoBean.TabKnowledge> tab3Knowledges = null;
	private Button addDataButton;	// 添加文档Button
	private Button modifyTabButton;	// 修改标签名称
	
	/**
	 * Replaced by the "wecardId" extra in init, which may be null if the extra is absent.
	 */
	private String wecardId = "";	// 传进来的值
	
	/**
	 * Being static, this value is shared by every instance. init resets it to 11 so a value left
	 * by an earlier screen does not carry over.
	 */
	private static int currentTabType = 11; //当前操作类型是哪个Tab的，默认是第一个tab,如果是11表示第一个，12标识第二个，13标识第三个
	private View headerView;
	/**
	 * Becomes true only when bindWecardInfo receives non-null data. onNetworkConnected reloads
	 * only while it is false.
	 */
	private boolean wecardLoaded = false;	// 名片信息是否已经加载
	
	private void loadWecardInfo() {
		// The reply goes to a WeiCardModifyInfoCallback built with this activity.
		com.bokecc.sdk.mobile.drm.a.getWecardInfo(this, this.wecardId, new WeiCardModifyInfoCallback(this));
	}
	
	/**
	 * Null or empty input clears the view. Other input is trimmed, so " Li " shows as "Li".
	 */
	private static void setTextTrimmed(TextView t, String s) {
		if (TextUtils.isEmpty(s))
			t.setText("");
		else
			t.setText(s.trim());
	}
	
	/**
	 * Fills the header from a loaded card. If getData() is null, nothing changes, and wecardLoaded
	 * stays false so a reconnect reloads the card. Optional rows are only ever made visible here,
	 * never hidden, and their values get a full-width colon prefix: a qq of "12345" shows as
	 * "：12345".
	 */
	public static void bindWecardInfo(final WeiCardModifyActivity activity, final WecardInfoBean wecardInfo) {
		WecardInfoBean.Data data = wecardInfo.getData();
		if (data != null) {
			activity.wecardLoaded = true;
			activity.nameEditText.setText(data.getWecard_name());
			com.bokecc.sdk.mobile.drm.a.loadImg(activity.mContext, data.getUrl_image(), activity.coverImage, R.drawable.icon_weicard_bg);
			com.bokecc.sdk.mobile.drm.a.loadHeadImg(activity.mContext, data.getUser_cover(), activity.headImage);
			setTextTrimmed(activity.employeeNameText, data.getEmploye_name());
			setTextTrimmed(activity.titleText, data.getTitle());
			setTextTrimmed(activity.enterpriseText, data.getEnterprise_name());
			if (!TextUtils.isEmpty(data.getMobile())) {
				activity.mobileText.setVisibility(View.VISIBLE);
				setTextTrimmed(activity.mobileText, "："+data.getMobile());
			}
			
			if (!TextUtils.isEmpty(data.getQq())) {
				activity.qqText.setVisibility(View.VISIBLE);
				setTextTrimmed(activity.qqText, "："+data.getQq());
			}
			
			if (!TextUtils.isEmpty(data.getWecard_name())) {
				activity.wecardNameText.setVisibility(View.VISIBLE);
				setTextTrimmed(activity.wecardNameText, "："+data.getWecard_name());
			}
			
			if (!TextUtils.isEmpty(data.getEmail())) {
				activity.emailText.setVisibility(View.VISIBLE);
				setTextTrimmed(activity.emailText, "："+data.getEmail());
			}
			
			if (!TextUtils.isEmpty(data.getAddr())) {
				activity.addrLayout.setVisibility(View.VISIBLE);
				setTextTrimmed(activity.addrText, data.getAddr());
			}
			
			// 绘制标签
			List<WecardInfoBean.Tab> tabs = data.getTabs();
			// Tabs are bound from the third to the first, and each setTabs call replaces what the
			// adapter shows. The last call, for tab 1, leaves the first tab on screen, which
			// matches currentTabType 11. With only two tabs, tab 3's name and list are left as
			// they were, null on a first load.
			if (tabs != null) {
				if (tabs.size() > 2) {
					setTextTrimmed(activity.tab3Text, tabs.get(2).getTab_name());
					
					// 将数据加入到TabKnowledge
					if (activity.tab3Knowledges == null) {
						activity.tab3Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}else {
						activity.tab3Knowledges.clear();
					}
					
					activity.tab3Knowledges.addAll(tabs.get(2).getTab_knowledges());
					activity.adapter.setTabs(activity.tab3Knowledges);
				}
				
				if (tabs.size() > 1) {
					setTextTrimmed(activity.tab2Text, tabs.get(1).getTab_name());
					// 将数据加入到TabKnowledge
					if (activity.tab2Knowledges == null) {
						activity.tab2Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}else {
						activity.tab2Knowledges.clear();
					}
					
					activity.tab2Knowledges.addAll(tabs.get(1).getTab_knowledges());
					activity.adapter.setTabs(activity.tab2Knowledges);
				}
				
				if (tabs.size() > 0) {
					setTextTrimmed(activity.tab1Text, tabs.get(0).getTab_name());
					// 将数据加入到TabKnowledge
					if (activity.tab1Knowledges == null) {
						activity.tab1Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}else {
						activity.tab1Knowledges.clear();
					}
					
					activity.tab1Knowledges.addAll(tabs.get(0).getTab_knowledges());
					activity.adapter.setTabs(activity.tab1Knowledges);
				}
			}
		}
	}

	@Override
	protected void init() {
		// Resets the static selection on every new screen, because a previous instance may have
		// left 12 or 13.
		currentTabType = 11;
		this.initTitle(R.drawable.icon_iv_back_red, getResources().getString(R.string.str_wecard_d), getResources().getString(R.string.str_save));
        this.mBtnRight.setOnClickListener(this);
        
		// Inflated without a parent and attached later through addHeaderView. Every header field
		// below is looked up in this view, not in the activity layout.
		headerView = LayoutInflater.from(this).inflate(R.layout.item_create_weicard_header2, null);
		
		this.nameEditText = (EditText) this.headerView.findViewById(R.id.name_text);
		this.coverImage = (ImageView) this.headerView.findViewById(R.id.image_weicard_harness_show);
		this.headImage = (CircularImage) this.headerView.findViewById(R.id.layout_user_head);
		this.employeeNameText = (TextView) this.headerView.findViewById(R.id.userinfo_name);
		this.titleText = (TextView) this.headerView.findViewById(R.id.userinfo_title);
		this.enterpriseText = (TextView) this.headerView.findViewById(R.id.userinfo_location);
		
		this.mobileText = (TextView) this.headerView.findViewById(R.id.mobile);
		this.qqText = (TextView) this.headerView.findViewById(R.id.qq);
		this.wecardNameText = (TextView) this.headerView.findViewById(R.id.wecard_name);
		this.emailText = (TextView) this.headerView.findViewById(R.id.email);
		this.addrLayout = (RelativeLayout) this.headerView.findViewById(R.id.addr_outlayout);
		this.addrText = (TextView) this.headerView.findViewById(R.id.addr);
		
		this.tab1Text = (TextView) this.headerView.findViewById(R.id.tab_text1);
		this.tab1Indicator = this.headerView.findViewById(R.id.cursor1);
		this.tab2Text = (TextView) this.headerView.findViewById(R.id.tab_text2);
		this.tab2Indicator = this.headerView.findViewById(R.id.cursor2);
		this.tab3Text = (TextView) this.headerView.findViewById(R.id.tab_text3);
		this.tab3Indicator = this.headerView.findViewById(R.id.cursor3);
		this.addDataButton = (Button) this.headerView.findViewById(R.id.btn_add_data);
		this.modifyTabButton = (Button) this.headerView.findViewById(R.id.btn_modify_tab);
		
		// These controls are made visible here so the name and tabs can be edited on this screen.
		this.nameEditText.setVisibility(View.VISIBLE);
		this.addDataButton.setVisibility(View.VISIBLE);
		this.modifyTabButton.setVisibility(View.VISIBLE);
		this.headerView.findViewById(R.id.enterpise_layout).setVisibility(View.VISIBLE);
		
		this.recyclerView = (XRecyclerView) this.findViewById(R.id.createweicardactivity_recycleview);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(manager);
		DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, 1, 2, this.getResources().getColor(R.color.color_recycleview_bg));
		this.recyclerView.addItemDecoration(dividerDecoration);
		this.recyclerView.setRefreshProgressStyle(22);
		this.recyclerView.setLoadingMoreProgressStyle(7);
		this.recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		
		// 添加头部
		this.recyclerView.addHeaderView(headerView);
		
		// Pull-to-refresh is turned off. The card is loaded once in init and again only through a
		// reconnect or a retry.
		this.recyclerView.setPullRefreshEnabled(false);
		this.adapter = new TabKnowledgeAdapter(this,true);
		this.recyclerView.setAdapter(this.adapter);
		
		// wecardId must be set before loadWecardInfo runs at the end of init.
		Intent intent = this.getIntent();
		if (intent != null) {
			this.wecardId = intent.getStringExtra("wecardId");
		}
		
		// 添加点击监听事件
		this.mIvBtnLeft.setOnClickListener(this);
		this.tab1Text.setOnClickListener(this);
		this.tab2Text.setOnClickListener(this);
		this.tab3Text.setOnClickListener(this);
		this.addDataButton.setOnClickListener(this);
		this.modifyTabButton.setOnClickListener(this);
		
		this.showLoadingDialog("");
		this.loadWecardInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_create_weicard;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		
	}

	@Override
	protected void onNetworkConnected(int netType) {
		// Skips the reload once the card has been bound, so a reconnect does not overwrite edits
		// already made on screen.
		if (!this.wecardLoaded) {
			this.loadWecardInfo();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as backing out of either child screen, leave the tabs
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch(requestCode) {
			// The returned "datalist" replaces the list of whichever tab was current when the
			// child screen opened, and the adapter then shows it. Any currentTabType other than
			// 11, 12 or 13 changes nothing.
			case 1:	// 直接选择文档
				if (currentTabType == 11) {
					if (this.tab1Knowledges == null) {
						this.tab1Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}
					this.tab1Knowledges.clear();
					this.tab1Knowledges = data.getParcelableArrayListExtra("datalist");
					this.adapter.setTabs(this.tab1Knowledges);
				}else if (currentTabType == 12) {
					if (this.tab2Knowledges == null) {
						this.tab2Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}
					this.tab2Knowledges.clear();
					this.tab2Knowledges = data.getParcelableArrayListExtra("datalist");
					this.adapter.setTabs(this.tab2Knowledges);
				}else if (currentTabType == 13) {
					if (this.tab3Knowledges == null) {
						this.tab3Knowledges = new ArrayList<WecardInfoBean.TabKnowledge>();
					}
					this.tab3Knowledges.clear();
					this.tab3Knowledges = data.getParcelableArrayListExtra("datalist");
					this.adapter.setTabs(this.tab3Knowledges);
				}
				break;
				
			// Only the on-screen tab name changes here. The new name reaches the server when Save
			// reads the tab TextViews.
			case 2: // 修改tab名称
				if (currentTabType == 11) {
					this.tab1Text.setText(data.getStringExtra("name"));
				}else if (currentTabType == 12) {
					this.tab2Text.setText(data.getStringExtra("name"));
				}else if (currentTabType == 13) {
					this.tab3Text.setText(data.getStringExtra("name"));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.mIvBtnLeft) {
			this.finish();
		}else if (v == this.mBtnRight) {	// save，需要将所有三个tab里的所有内容都上传到服务器上
			Analytics.onEvent(this, "wecard_itemModify_save_click");
			
			List<UploadTabBean> uploadTabBeans = new ArrayList<UploadTabBean>();
			UploadTabBean tab1 = null;
			UploadTabBean tab2 = null;
			UploadTabBean tab3 = null;
			
			List<String> tab1Ids = new ArrayList<String>();
			List<String> tab2Ids = new ArrayList<String>();
			List<String> tab3Ids = new ArrayList<String>();
			
			// 拼接每个Tab的id
			if (this.tab1Knowledges != null && this.tab1Knowledges.size() > 0) {
				for (int i = 0; i < this.tab1Knowledges.size(); i++) {
					tab1Ids.add(this.tab1Knowledges.get(i).getId());
				}
			}
			
			if (this.tab2Knowledges != null && this.tab2Knowledges.size() > 0) {
				for (int i = 0; i < this.tab2Knowledges.size(); i++) {
					tab2Ids.add(this.tab2Knowledges.get(i).getId());
				}
			}
			
			if (this.tab3Knowledges != null && this.tab3Knowledges.size() > 0) {
				for (int i = 0; i < this.tab3Knowledges.size(); i++) {
					tab3Ids.add(this.tab3Knowledges.get(i).getId());
				}
			}
			
			// 拼接每个Tab的内容
			tab1 = new UploadTabBean(this.tab1Text.getText().toString(), tab1Ids);
			tab2 = new UploadTabBean(this.tab2Text.getText().toString(), tab2Ids);
			tab3 = new UploadTabBean(this.tab3Text.getText().toString(), tab3Ids);

			uploadTabBeans.add(tab1);
			uploadTabBeans.add(tab2);
			uploadTabBeans.add(tab3);
			
			String weiCardName = this.nameEditText.getText().toString();
			// An empty card name only shows a toast, and nothing is sent.
			if (TextUtils.isEmpty(weiCardName)) {
				ToastUtils.showTextToast(this, getResources().getString(R.string.str_wecard_e));
			}else {
				// The fourth argument is passed as null, and the reply is handled by a
				// WeiCardModifyCallback built with this activity.
				com.bokecc.sdk.mobile.drm.a.saveWecard$4a511998(this, this.wecardId, weiCardName, null, uploadTabBeans, new WeiCardModifyCallback(this));
			}
		}else if (v == this.tab1Text) {
			// Selecting a tab highlights its text and indicator, resets the other two, and shows
			// that tab's list. A null or empty list leaves the adapter cleared.
			currentTabType = 11;
			this.tab1Text.setTextColor(getResources().getColor(R.color.red_text));
			this.tab1Indicator.setBackgroundResource(R.color.red_text);
			
			//字体恢复颜色
			this.tab2Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab2Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			//字体恢复颜色
			this.tab3Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab3Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			this.adapter.clearTabs();
			if (this.tab1Knowledges != null && this.tab1Knowledges.size() > 0) {
				this.adapter.setTabs(this.tab1Knowledges);
			}else {
				this.adapter.clearTabs();
			}
		}else if (v == this.tab2Text) {
			currentTabType = 12;
			this.tab2Text.setTextColor(getResources().getColor(R.color.red_text));
			this.tab2Indicator.setBackgroundResource(R.color.red_text);
			
			//字体恢复颜色
			this.tab1Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab1Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			//字体恢复颜色
			this.tab3Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab3Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			this.adapter.clearTabs();
			if (this.tab2Knowledges != null && this.tab2Knowledges.size() > 0) {
				this.adapter.setTabs(this.tab2Knowledges);
			}else {
				this.adapter.clearTabs();
			}
		}else if (v == this.tab3Text) {
			currentTabType = 13;
			this.tab3Text.setTextColor(getResources().getColor(R.color.red_text));
			this.tab3Indicator.setBackgroundResource(R.color.red_text);
			
			//字体恢复颜色
			this.tab2Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab2Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			//字体恢复颜色
			this.tab1Text.setTextColor(getResources().getColor(R.color.black_text));
			this.tab1Indicator.setBackgroundResource(R.color.color_recycleview_bg);
			
			this.adapter.clearTabs();
			if (this.tab3Knowledges != null && this.tab3Knowledges.size() > 0) {
				this.adapter.setTabs(this.tab3Knowledges);
			}else {
				this.adapter.clearTabs();
			}
		}else if (v == this.addDataButton) {
			// Sends the current tab's list as "tab_knowledges". If that list is null,
			// WeiCardAddDataActivity starts from an empty list.
			Analytics.onEvent(this, "wecard_itemModify_addDocument_click");
			
			// 增加数据
			Intent intent = new Intent();
			if (currentTabType == 11) {
				intent.putParcelableArrayListExtra("tab_knowledges", this.tab1Knowledges);
			}else if (currentTabType == 12) {
				intent.putParcelableArrayListExtra("tab_knowledges", this.tab2Knowledges);
			}else if (currentTabType == 13) {
				intent.putParcelableArrayListExtra("tab_knowledges", this.tab3Knowledges);
			}
			
			intent.setClass(WeiCardModifyActivity.this, WeiCardAddDataActivity.class);
			this.startActivityForResult(intent, this.REQUEST_ADD_DATA);
		}else if (v == this.modifyTabButton) {
			Analytics.onEvent(this, "wecard_itemModify_tabModify_click");
			
			Intent intent = new Intent();
			String s_name = "";
			// 修改tab名称
			if (currentTabType == 11) {
				s_name = this.tab1Text.getText().toString().trim();
			}else if (currentTabType == 12) {
				s_name = this.tab2Text.getText().toString().trim();
			}else if (currentTabType == 13) {
				s_name = this.tab3Text.getText().toString().trim();
			}
			
			// The tab is renamed through ModifyNameActivity with "modifyType" 1 and the trimmed
			// current name. The new name comes back as "name" under request 2.
			intent.putExtra("modifyType", 1);
			intent.putExtra("tabName", s_name);
			intent.setClass(WeiCardModifyActivity.this, ModifyNameActivity.class);
			this.startActivityForResult(intent, this.REQUEST_MODIFY_NAME);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁的时候，将列表清空
		AppContext.tabIdList.clear();
		AppContext.tabList.clear();
	}

	@Override
	protected void onLoadFailRetryClicked() {
		this.loadWecardInfo();
	}
}
