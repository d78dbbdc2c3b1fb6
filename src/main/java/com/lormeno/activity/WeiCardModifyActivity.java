/*
 * Edits an existing card. It reads the card and its owner's profile from the launching intent and
 * fills a header placed above a list. It then loads each of the card's three tabs' classrooms from
 * the server and lets the user switch tabs, replace a tab's classroom list or rename a tab. The
 * per-tab lists tab1List to tab3List hold what is shown and what gets saved. CURRENTTAB (11, 12 or
 * 13) decides which tab a returned result applies to. Saving turns the name, tab names, tab ids
 * and classroom ids into JSON and posts it; on success it broadcasts a refresh event and closes.
 */
package com.lormeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.adapter.WeiCardTabAdapter;
import com.lormeno.bean.CreateWeiCardParam;
import com.lormeno.bean.MainListBean;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.bean.WeiCardTabBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.RecyclerViewDivider;
import com.lormeno.view.customview.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeiCardModifyActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request codes for the two child screens. onActivityResult switches on the literals 1 and 2,
	 * so these values must stay equal to those case labels.
	 */
	private static int ADD_DATA = 1;
	private static int MODIFY_NAME_TAB = 2;
	/**
	 * Static, so it outlives one instance and is shared by all of them; init resets it. The tab
	 * click handlers set 11, 12 or 13 for the first, second or third tab, and the rename button
	 * and onActivityResult read it.
	 */
	private static int CURRENTTAB = 11;

	private EditText mEtWeiCardName;
	private ImageView mIvBg;
	private CircularImage mIvHeadImg;
	private TextView mTvUserName;
	private TextView mTvPosition;
	private TextView mTvCompony;
	private TextView mTvPhone;
	private TextView mTvQQ;
	private TextView mTvWeiChat;
	private TextView mTvEmail;
	private RelativeLayout mRlLocation;
	private TextView mTvLocation;

	private TextView mTvTab1;
	private View mLineTab1;
	private TextView mTvTab2;
	private View mLineTab2;
	private TextView mTvTab3;
	private View mLineTab3;

	private Button mBtnAddData;
	private Button mBtnModifyTab;

	private WeiCardBean.WeiCard mWeiCard;
	private WeiCardBean.Data mData;
	private XRecyclerView mRecyclerView;
	private View headView;
	private WeiCardTabAdapter mAdapter;

	/**
	 * Classroom lists per tab, null until a server load or a picker result fills them. The ids of
	 * their entries are what save sends for each tab.
	 */
	List<MainListBean.ClassRoom> tab1List = null;
	List<MainListBean.ClassRoom> tab2List = null;
	List<MainListBean.ClassRoom> tab3List = null;
	private int tag1 = 0, tag2 = 0,tag3 = 0;

	@Override
	protected void init() {
		// the first tab is the one shown when the screen opens
		CURRENTTAB = 11;
		initTitle(R.mipmap.icon_iv_back_red,"修改微名片","保存");
		mBtnRight.setOnClickListener(this);
		initHeadView();
		mRecyclerView = (XRecyclerView) findViewById(R.id.createweicardactivity_recycleview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new RecyclerViewDivider(
				this, LinearLayoutManager.VERTICAL, 2,
				getResources().getColor(R.color.color_recycleview_bg)));
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(7);
		mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		mRecyclerView.addHeaderView(headView);
		// Pull-to-refresh is off, yet getTabData still calls refreshComplete and loadMoreComplete
		// on every response.
		mRecyclerView.setPullRefreshEnabled(false);


		mAdapter = new WeiCardTabAdapter(this,true);
		mRecyclerView.setAdapter(mAdapter);

		// mWeiCard must be present and carry at least three wecardTabs, because initHeadData and
		// getStringParam index 0 to 2 directly. mData may be absent; initHeadData then skips the
		// profile fields.
		Intent intent = getIntent();
		mWeiCard = (WeiCardBean.WeiCard)intent.getSerializableExtra("weiCard");
		mData = (WeiCardBean.Data)intent.getSerializableExtra("data");

		// Must run after the extras are read, since initHeadData dereferences mWeiCard at once.
		initEvent();
		initHeadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the application-wide tab lists so the next screen that uses them starts empty.
		AppContext.tabIdList.clear();
		AppContext.tabList.clear();
	}

	private void initHeadView() {
		headView = LayoutInflater.from(this).inflate(R.layout.item_create_weicard_header,null);

		mEtWeiCardName = (EditText)headView.findViewById(R.id.itemcreateweicardheader_et_name);
		mIvBg = (ImageView)headView.findViewById(R.id.itemcreateweicardheader_iv_bg);
		mIvHeadImg = (CircularImage)headView.findViewById(R.id.itemcreateweicardheader_iv_head);
		mTvUserName = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tv_name);
		mTvPosition = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tv_position);
		mTvCompony = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tv_company);
		mTvPhone = (TextView)headView.findViewById(R.id.createweicardactivity_tv_phone);
		mTvQQ = (TextView)headView.findViewById(R.id.createweicardactivity_tv_qq);
		mTvWeiChat = (TextView)headView.findViewById(R.id.createweicardactivity_tv_weichat);
		mTvEmail = (TextView)headView.findViewById(R.id.createweicardactivity_tv_email);
		mRlLocation = (RelativeLayout)headView.findViewById(R.id.createweicardactivity_rl_location);
		mTvLocation = (TextView)headView.findViewById(R.id.createweicardactivity_tv_location);
		mTvTab1 = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tab1);
		mLineTab1 = headView.findViewById(R.id.line_tab1);
		mTvTab2 = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tab2);
		mLineTab2 = headView.findViewById(R.id.line_tab2);
		mTvTab3 = (TextView)headView.findViewById(R.id.itemcreateweicardheader_tab3);
		mLineTab3 = headView.findViewById(R.id.line_tab3);
		mBtnAddData = (Button)headView.findViewById(R.id.itemcreateweicardheader_btn_adddata);
		mBtnModifyTab = (Button)headView.findViewById(R.id.itemcreateweicardheader_btn_modify);

		// The name editor, add-data and modify buttons and their divider are switched on for this
		// editing screen.
		mEtWeiCardName.setVisibility(View.VISIBLE);
		mBtnAddData.setVisibility(View.VISIBLE);
		mBtnModifyTab.setVisibility(View.VISIBLE);
		headView.findViewById(R.id.itemcreateweicardheader_btn_line).setVisibility(View.VISIBLE);
	}

	private void initEvent() {
		mIvBtnLeft.setOnClickListener(this);
		mTvTab1.setOnClickListener(this);
		mTvTab2.setOnClickListener(this);
		mTvTab3.setOnClickListener(this);
		mBtnAddData.setOnClickListener(this);
		mBtnModifyTab.setOnClickListener(this);
	}

	private void initHeadData() {
		mEtWeiCardName.setText(mWeiCard.name);
		GlideLoader.loadImg(mContext,mWeiCard.urlImage,mIvBg,R.drawable.icon_weicard_bg);
		// Each contact row is made visible only when its value is non-null and non-empty, and it
		// is shown after a full-width colon. For example, a null QQ leaves mTvQQ with whatever
		// visibility the layout gives it.
		if(mData!=null) {
			GlideLoader.loadHeadImg(mContext,mData.headerImg,mIvHeadImg);
			setValue(mTvUserName,mData.personName);
			setValue(mTvPosition,mData.position);
			setValue(mTvCompony,mData.tenantName);
			if(mData.mobileNum!=null&&!mData.mobileNum.equals("")) {
				mTvPhone.setVisibility(View.VISIBLE);
				setValue(mTvPhone, "："+mData.mobileNum);
			}
			if(mData.QQ!=null&&!mData.QQ.equals("")) {
				mTvQQ.setVisibility(View.VISIBLE);
				setValue(mTvQQ, "："+mData.QQ);
			}
			if(mData.weixin!=null&&!mData.weixin.equals("")) {
				mTvWeiChat.setVisibility(View.VISIBLE);
				setValue(mTvWeiChat, "："+mData.weixin);
			}
			if(mData.email!=null&&!mData.email.equals("")) {
				mTvEmail.setVisibility(View.VISIBLE);
				setValue(mTvEmail, "："+mData.email);
			}
			if(mData.tenantAddress!=null&&!mData.tenantAddress.equals("")){
				mRlLocation.setVisibility(View.VISIBLE);
				setValue(mTvLocation, mData.tenantAddress);
			}
		}

		// Tab names come from positions 0 to 2 of wecardTabs. A list with fewer than three entries
		// throws IndexOutOfBoundsException here.
		setValue(mTvTab1,mWeiCard.wecardTabs.get(0).name);
		setValue(mTvTab2,mWeiCard.wecardTabs.get(1).name);
		setValue(mTvTab3,mWeiCard.wecardTabs.get(2).name);

		// Three independent requests are sent. Only the response for position 0 is pushed into the
		// adapter, which matches the first tab being selected on open. The other two only fill
		// their lists for later tab clicks.
		getTabData(0,mWeiCard.wecardTabs.get(0).id);
		getTabData(1,mWeiCard.wecardTabs.get(1).id);
		getTabData(2,mWeiCard.wecardTabs.get(2).id);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_create_weicard;
	}

	@Override
	public void onClick(View v) {
		if(v==mIvBtnLeft) {
			finish();
		}else if(v==mBtnRight){
			save();
		}else if(v==mTvTab1) {
			// Each tab branch highlights its own label and underline, greys the other two, and
			// replaces the adapter contents with that tab's cached list. The adapter is left empty
			// when the list is null or empty.
			CURRENTTAB = 11;
			mTvTab1.setTextColor(getResources().getColor(R.color.red_text));
			mLineTab1.setBackgroundResource(R.color.red_text);
			mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
			mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);
			mAdapter.clearData();
			if (tab1List != null && tab1List.size() > 0) {
				mAdapter.setData(tab1List);
			} else {
				mAdapter.clearData();
			}
			tag1 = 1;
		}else if(v==mTvTab2) {
			CURRENTTAB = 12;
			mTvTab2.setTextColor(getResources().getColor(R.color.red_text));
			mLineTab2.setBackgroundResource(R.color.red_text);
			mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);
			mTvTab3.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab3.setBackgroundResource(R.color.color_recycleview_bg);
			mAdapter.clearData();
			if (tab2List != null && tab2List.size() > 0) {
				mAdapter.setData(tab2List);
			} else {
				mAdapter.clearData();
			}
			tag2 = 1;
		}else if(v==mTvTab3) {
			CURRENTTAB = 13;
			mTvTab3.setTextColor(getResources().getColor(R.color.red_text));
			mLineTab3.setBackgroundResource(R.color.red_text);
			mTvTab2.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab2.setBackgroundResource(R.color.color_recycleview_bg);
			mTvTab1.setTextColor(getResources().getColor(R.color.black_text));
			mLineTab1.setBackgroundResource(R.color.color_recycleview_bg);
			mAdapter.clearData();
			if (tab3List != null && tab3List.size() > 0) {
				mAdapter.setData(tab3List);
			} else {
				mAdapter.clearData();
			}
			tag3 = 1;
		}else if(v==mBtnAddData) {
			Intent intent = new Intent();
			intent.setClass(this, WeiCardAddDataActivity.class);
			// The chosen classrooms come back in onActivityResult under request code 1.
			startActivityForResult(intent, ADD_DATA);
		}else if(v==mBtnModifyTab) {
			Intent intent = new Intent();
			// Stays empty if CURRENTTAB holds anything other than 11, 12 or 13.
			String tabName = "";
			if(CURRENTTAB==11) {
				tabName = mTvTab1.getText().toString().trim();
			}else if(CURRENTTAB==12) {
				tabName = mTvTab2.getText().toString().trim();
			}else if(CURRENTTAB==13) {
				tabName = mTvTab3.getText().toString().trim();
			}
			// modifyType 1 is passed to ModifyNameActivity along with the current tab label.
			intent.putExtra("modifyType",1);
			intent.putExtra("tabName",tabName);
			intent.setClass(this,ModifyNameActivity.class);
			startActivityForResult(intent,MODIFY_NAME_TAB);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as the user backing out, leave all lists and labels
		// unchanged.
		if(resultCode== Activity.RESULT_OK){
			switch (requestCode){
				case 1:
					// The returned "datalist" replaces the whole list of the tab selected when the
					// result arrives and is shown at once. save() then sends its ids.
					if(CURRENTTAB==11) {
						if (tab1List == null) {
							tab1List = new ArrayList<>();
						}
						tab1List = (List<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
						mAdapter.setData(tab1List);
					}else if(CURRENTTAB==12) {
						if (tab2List == null) {
							tab2List = new ArrayList<>();
						}
						tab2List = (List<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
						mAdapter.setData(tab2List);
					}else if(CURRENTTAB==13) {
						if (tab3List == null) {
							tab3List = new ArrayList<>();
						}
						tab3List = (List<MainListBean.ClassRoom>) data.getSerializableExtra("datalist");
						mAdapter.setData(tab3List);
					}
					break;
				case 2:
					// Only the label text changes here. getStringParam reads the tab names from
					// these TextViews when saving.
					if(CURRENTTAB==11) {
						mTvTab1.setText(data.getStringExtra("name"));
					}else if(CURRENTTAB==12) {
						mTvTab2.setText(data.getStringExtra("name"));
					}else if(CURRENTTAB==13) {
						mTvTab3.setText(data.getStringExtra("name"));
					}
					break;
			}
		}
	}

	/**
	 * Null or empty shows an empty string, and anything else is trimmed. For example, "  Sales "
	 * becomes "Sales", and a whitespace-only "  " passes the empty check but trims to "".
	 */
	public void setValue(TextView tv,String value){
		if(TextUtils.isEmpty(value)){
			tv.setText("");
		}else{
			tv.setText(value.trim());
		}
	}

	private void save() {
		// The name is not trimmed before the check, so a name of only spaces is accepted and sent.
		String weicardName = mEtWeiCardName.getText().toString();
		if(TextUtils.isEmpty(weicardName)){
			ToastUtil.showToastCustom(this,"请输入微名片名称!");
		} else {
			Map<String, Object> map = new HashMap<>();
			// The whole request travels as one JSON string under the key "wecardVo".
			map.put("wecardVo",getStringParam(weicardName));
			Log.e("wy",weicardName);
			// Only the FINISH outcome is handled. For any other outcome the callback does nothing
			// and the screen stays open.
			XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/personalDetails/modifyWecard", map, new XutilHttpListenet() {
				@Override
				public void onGetDateFinshClick(String value, TaskResult taskResult) {
					switch (taskResult) {
						case FINISH:
							Toast.makeText(WeiCardModifyActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
							// The "weicardrefresh" event goes out through the default EventBus
							// before finish(), so subscribers learn of the change.
							MessageEvent event = new MessageEvent("weicardrefresh");
							EventBus.getDefault().post(event);
							finish();
							break;
					}
				}
			}, true);
		}
	}

	// 转为Json的对象
	private String getStringParam(String weCardName) {
		// Builds the request object: one Tab per position, with the label text as the name and the
		// id from wecardTabs at the same index. Each position also gets the ids of its classroom
		// list.
		CreateWeiCardParam param = new CreateWeiCardParam();
		CreateWeiCardParam.Tab tab1 =  param.new Tab();
		CreateWeiCardParam.Tab tab2 = param.new Tab();
		CreateWeiCardParam.Tab tab3 = param.new Tab();

		// Concatenating with "" makes the tab name a plain String copy of the trimmed label text.
		tab1.setTabName("" + mTvTab1.getText().toString().trim());
		tab1.setTabId(mWeiCard.wecardTabs.get(0).id);
		tab2.setTabName(""+mTvTab2.getText().toString().trim());
		tab2.setTabId(mWeiCard.wecardTabs.get(1).id);
		tab3.setTabName(""+mTvTab3.getText().toString().trim());
		tab3.setTabId(mWeiCard.wecardTabs.get(2).id);

		// A tab whose list is null or empty contributes an empty id list rather than being left
		// out.
		List<String> list1 = new ArrayList<>();
		List<String> list2 = new ArrayList<>();
		List<String> list3 = new ArrayList<>();
		if(tab1List!=null&&tab1List.size()>0) {
			for(int i=0;i<tab1List.size();i++) {
				list1.add(tab1List.get(i).id);
			}
		}
		if(tab2List!=null&&tab2List.size()>0) {
			for(int i=0;i<tab2List.size();i++) {
				list2.add(tab2List.get(i).id);
			}
		}
		if(tab3List!=null&&tab3List.size()>0) {
			for(int i=0;i<tab3List.size();i++) {
				list3.add(tab3List.get(i).id);
			}
		}

		// The card id from the intent identifies which card the server modifies.
		param.setWecardId(mWeiCard.id);
		param.setWecardName(weCardName);
		param.setTab1(tab1);
		param.setTab2(tab2);
		param.setTab3(tab3);
		param.setClassroomIds1(list1);
		param.setClassroomIds2(list2);
		param.setClassroomIds3(list3);

		// A plain Gson instance is used, so any field left null in param is omitted from the JSON.
		String value = new Gson().toJson(param);
		Log.d("wh", "转换的JSON==" + value);
		return value;
	}

	/**
	 * Loads the classrooms of one tab. tag is the tab position (0, 1 or 2), matching the order of
	 * the calls in initHeadData.
	 */
	private void getTabData(final int tag, String tabId) {
		HashMap<String,Object> map = new HashMap<>();
		map.put("wecardTabId",tabId);
		XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/personalDetails/getWecardClassRoomById", map,
				false, new XutilHttpListenet() {
					@Override
			public void onGetDateFinshClick(String value, TaskResult taskResult) {
				// Both loading indicators are finished for every outcome, success or not.
				mRecyclerView.refreshComplete();
				mRecyclerView.loadMoreComplete();
				switch (taskResult) {
					case FINISH:
						// The response is parsed into WeiCardTabBean, whose d field carries the
						// tab's classrooms.
						WeiCardTabBean wcp = new GsonBuilder().serializeNulls().create().fromJson(value, WeiCardTabBean.class);
						if(wcp.d!=null&&wcp.d.size()>0) {
							// The classrooms are copied into a fresh list for the matching tab.
							// Only position 0 also updates the adapter, since that tab is showing.
							if(tag==0) {
								mAdapter.setData(wcp.d);
								tab1List = new ArrayList<>();
								for(int i=0;i<wcp.d.size();i++) {
									tab1List.add(wcp.d.get(i));
								}
							}else if(tag==1) {
								tab2List = new ArrayList<>();
								for(int i=0;i<wcp.d.size();i++) {
									tab2List.add(wcp.d.get(i));
								}
							}else if(tag==2) {
								tab3List = new ArrayList<>();
								for(int i=0;i<wcp.d.size();i++) {
									tab3List.add(wcp.d.get(i));
								}
							}
						}else {
							// An empty or missing d for any tab clears the application-wide tab
							// lists. That tab's own list stays as it was, null on the first load.
							AppContext.tabList.clear();
							AppContext.tabIdList.clear();
						}
						break;
					// Failed or other outcomes are only logged. The tab keeps its previous list
					// and the user sees no message.
					default:
						Log.d("wh", "taskResult ===" + taskResult);
						break;
				}
			}
		});
	}

}
