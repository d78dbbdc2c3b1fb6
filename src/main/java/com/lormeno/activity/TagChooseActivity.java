/*
 * Lets the user arrange navigation tags. The tag list from the launching Intent is split into a
 * used grid and an unused grid, each sorted by SequenceComparator, and a fixed "最新" entry is put
 * at the head of the used list. The right title button switches edit mode on and off; switching it
 * off posts the used list as JSON to one of two update endpoints. Selecting or deleting a tag
 * posts an UpdateEvent on the default EventBus carrying the selected index. Helper listener
 * classes reach private state through the static accessors, and back actions play a slide-out
 * animation before the activity ends.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormeno.R;
import com.lormeno.bean.BaseResponse;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.net.NetUtil;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.view.customview.DragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ActionResultForwarder;
import unnamed.FinishOnAnimationEndListener;
import unnamed.NavigationListAdapter;
import unnamed.NavigationLoadCallback;
import unnamed.ApiCallback;
import unnamed.SequenceComparator;
import unnamed.TagLoadCallback;
import unnamed.TagMoveItemClickListener;
import unnamed.TagSelectItemClickListener;
import unnamed.ToastUtils;
import unnamed.UpdateEvent;

/**
 * 导航列表
 */
public class TagChooseActivity extends BaseActivity implements
		android.view.View.OnClickListener, NavigationListAdapter.OnNavigationSelectListener {
	/**
	 * 可使用标签列表
	 */
	public List<NavigationListBean.Navigation> usedList = new ArrayList<NavigationListBean.Navigation>();

	/**
	 * 被选标签列表
	 */
	public List<NavigationListBean.Navigation> unusedList = new ArrayList<NavigationListBean.Navigation>();

	/**
	 * 标签全局变量
	 */
	public ArrayList<NavigationListBean.Navigation> allNavigations;

	/**
	 * 分类参数
	 */
	private int requestType;
	
	/**
	 * The back ImageButton and the title bar's mIvBtnLeft lead to the same exit path in onClick.
	 */
	private ImageButton backButton;
	
	/**
	 * True only between the two taps of the right title button. Helper listeners read it through
	 * isEditMode, and the back path clears it.
	 */
	private boolean editMode = false;

	/**
	 * Name of the highlighted tab, taken from the Intent. It changes when the highlighted tag is
	 * deleted.
	 */
	private CharSequence currentTabName;

	/**
	 * Created only when the split yields used tags, so it can stay null; the back path checks for
	 * that.
	 */
	public NavigationListAdapter usedAdapter;

	/**
	 * 未用GridView适配器
	 */
	public NavigationListAdapter unusedAdapter;

	/**
	 * Index into usedList of the highlighted tab, counting the head entry as 0. It stays at its
	 * previous value (0 at first) when no name matches.
	 */
	public int selectedIndex;

	private DragGridView usedGrid;

	private DragGridView unusedGrid;

	private TextView editButton;

	private TextView hintView;

	/**
	 * Sorts in place and returns the same list, so the reassignments in buildLists keep the same
	 * object.
	 */
	private List<NavigationListBean.Navigation> sortNavigations(
			List<NavigationListBean.Navigation> navigations) {
		Collections.sort(navigations, new SequenceComparator(this));
		return navigations;
	}

	/**
	 * Static accessors give the helper listener classes access to private members of this
	 * activity.
	 */
	public static boolean isEditMode(TagChooseActivity activity) {
		return activity.editMode;
	}

	public static DragGridView getUsedGrid(TagChooseActivity activity) {
		return activity.usedGrid;
	}

	/**
	 * Rebuilds both grids from allNavigations, throwing away moves that have not been saved.
	 */
	public static void rebuildLists(TagChooseActivity activity) {
		activity.buildLists();
	}

	@Override
	protected final void getBundleExtras(Bundle extras) {
		
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_tag_choose;
	}

	@Override
	protected final void init() {
		if (getResources() != null) {
            initTitle(R.drawable.icon_iv_back,
                    getResources().getString(R.string.customf_navigation), getResources().getString(R.string.customf_navigation_label_c));
        }

        Intent intent = getIntent();
        if (intent != null) {
            allNavigations = intent.getParcelableArrayListExtra("allData");
            currentTabName = intent.getCharSequenceExtra("currentTabName");
            // The default type 1 selects updateNavigation when saving; any other value selects
            // updateNavigation2.
            requestType = intent.getIntExtra("type_params", 1);
        }

		usedGrid = (DragGridView) this.findViewById(R.id.used_grid);
		unusedGrid = (DragGridView) this.findViewById(R.id.unused_grid);
		editButton = (TextView) this.findViewById(R.id.edit_btn);
		hintView = (TextView) this.findViewById(R.id.hint_tv);
		backButton = (ImageButton) findViewById(R.id.back);
		
		backButton.setOnClickListener(this);
		mIvBtnLeft.setOnClickListener(this);
		editButton.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
		
		// The grids are filled from the Intent data before the network check, so they show even
		// when offline.
		buildLists();
		
		// When offline, a failure tip is shown instead of the entry animation. onNetworkConnected
		// and the retry button both go through loadNavigations.
		if (!NetUtil.checkNet(this)) {
			showNetworkFailTip();
		} else {
			Animation startAnim = AnimationUtils.loadAnimation(this,
					R.anim.push_in_from_bottom);
			mContainerChild.startAnimation(startAnim);
		}
	}

	private void buildLists() {
		try {
			// A null or empty list only shows a toast; the grids keep what they had.
			if (allNavigations != null && allNavigations.size() != 0) {
				usedList.clear();
				unusedList.clear();
				for (NavigationListBean.Navigation navigation : allNavigations) {
					// Only the exact string "1" counts as used. A null or any other value puts the
					// tag in the unused list.
					if ("1".equals(navigation.getUseed())) {
						usedList.add(navigation);
					} else {
						unusedList.add(navigation);
					}
				}

				// The used grid is given an adapter only when used tags exist.
				if (usedList.size() > 0) {
					usedList = sortNavigations(usedList);
					NavigationListBean.Navigation newNavigation = new NavigationListBean.Navigation(
							"最新", "");
					// Inserted after sorting, so the head entry stays at index 0 and every tag
					// moves up by one. Example: sorted [A, B, C] becomes [最新, A, B, C], and with
					// currentTabName "B" the loop sets selectedIndex to 2.
					usedList.add(0, newNavigation);
					for (int i = 0; i < usedList.size(); i++) {
						NavigationListBean.Navigation n = usedList.get(i);
						if (!TextUtils.isEmpty(n.getName())) {
							// String.equals matches only when currentTabName is a String with the
							// same characters. The loop has no break, so with duplicate names the
							// last match wins.
							if (n.getName().equals(currentTabName))
								selectedIndex = i;
						}
					}
					usedAdapter = new NavigationListAdapter(this, usedList, true);
					usedAdapter.selectListener = this;
					usedGrid.setAdapter(usedAdapter);
					usedAdapter.setHighlightText(currentTabName);
					usedGrid.setOnItemClickListener(new TagSelectItemClickListener(this));
				}

				unusedList = sortNavigations(unusedList);
				unusedAdapter = new NavigationListAdapter(this, unusedList, false);
				unusedAdapter.selectListener = this;
				unusedGrid.setAdapter(unusedAdapter);
				unusedGrid.setOnItemClickListener(new TagMoveItemClickListener(this));
			} else {
                ToastUtils.showResToast(TagChooseActivity.this, R.string.str_no_data_hint);
            }
		}catch (NullPointerException e){
            e.printStackTrace();
        }
	}

	/**
	 * The activity is not finished here. The animation's listener ends it, so the slide-out plays
	 * first.
	 */
	private void playExitAnimation() {
		Animation closeAnim = AnimationUtils.loadAnimation(this, R.anim.push_out_to_bottom);
		mContainerChild.startAnimation(closeAnim);
		closeAnim.setAnimationListener(new FinishOnAnimationEndListener(this));
	}

	@Override
	public void onBackPressed() {
		playExitAnimation();
	}

	@Override
	public void onClick(View view) {
		// Leaving by this path turns edit mode off without calling saveNavigations.
		if (view == backButton || view == mIvBtnLeft) {
	        editMode = false;
	        if (usedAdapter != null) {
	            usedAdapter.setDeletable(false);
	        }
	        playExitAnimation();
		} else if (view == mBtnRight) {
			try {
				// The button's own text holds the mode: label_c means not editing, and label_b
				// means editing.
				if (mBtnRight.getText().equals(getString(R.string.customf_navigation_label_c))) {
					mBtnRight.setText(getString(R.string.customf_navigation_label_b));
					hintView.setVisibility(View.VISIBLE);
					usedAdapter.setDeletable(true);
					usedGrid.setDragEnable();
					editMode = true;
				} else {
					mBtnRight.setText(getString(R.string.customf_navigation_label_c));
					hintView.setVisibility(View.INVISIBLE);
					editMode = false;
					usedAdapter.setDeletable(false);
					// Saving happens only when edit mode is switched off with this button.
					saveNavigations();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		
		}
	}

	public final void saveNavigations() {
		// With an empty used list, a hint toast is shown and nothing is sent.
		if (usedList.size() == 0) {
			ToastUtils.showResToast(this, R.string.str_save_hint);
		} else {
			List<NavigationListBean.Navigation> navigations = usedList;
			int type = requestType;
			TagLoadCallback callback = new TagLoadCallback(this);
			ActionResultForwarder decorator = new ActionResultForwarder(callback);

			// The whole usedList is serialized in its current order, including the head entry.
			String json = new Gson().toJson(navigations);
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, json);
            Call<BaseResponse> call;
            if (type == 1) {
                call = RetrofitUtils.createAPI(MainListApiService.class).updateNavigation(body);
            } else {
                call = RetrofitUtils.createAPI(MainListApiService.class).updateNavigation2(body);
            }
            // The response passes from ApiCallback through ActionResultForwarder to
            // TagLoadCallback.
            call.enqueue(new ApiCallback(decorator));

            // The call is registered with ApiCalls under this activity's unique tag.
            ApiCalls.trackCall(getUniqueTag(), call);
		}
	}

    private void loadNavigations() {
        NavigationLoadCallback callback = new NavigationLoadCallback(this);
        com.bokecc.sdk.mobile.drm.a.getNavigationList(this, requestType, callback);
    }

    @Override
    protected final void onNetworkConnected(int type) {
        loadNavigations();
    }

	@Override
	public final void onNavigationSelected(int position) {
		// The position given by the adapter is an index into usedList, which includes the head
		// entry.
		selectedIndex = position;

		UpdateEvent updateEvent = new UpdateEvent("choosetag", selectedIndex);
		EventBus.getDefault().post(updateEvent);
	}

	@Override
	public final void onNavigationDeleted(NavigationListBean.Navigation navigation) {
		UpdateEvent updateEvent;
		// With two or fewer entries (the head entry plus one tag), deleting is refused with the
		// save hint. Example: [最新, A] has size 2, so A stays.
		if (usedList.size() <= 2) {
            ToastUtils.showResToast(TagChooseActivity.this, R.string.str_save_hint);
        } else {
			try {
				// Deleting the highlighted tag moves the highlight to the next entry, or to the
				// previous entry if it was last. Example: in [最新, A, B, C], deleting C at index 3
				// highlights B with index 2. Deleting A at index 1 highlights B and keeps index 1,
				// which is B's index after the removal.
				if (!TextUtils.isEmpty(currentTabName) && currentTabName.equals(navigation.getName())) {
					selectedIndex = usedList.indexOf(navigation);
					if (selectedIndex < usedList.size() - 1) {
						currentTabName = usedList.get(selectedIndex + 1).getName();
					} else {
						currentTabName = usedList.get(selectedIndex - 1).getName();
						selectedIndex--;
					}
					updateEvent = new UpdateEvent("change_change", selectedIndex);
					EventBus.getDefault().post(updateEvent);
					
					usedAdapter.setHighlightText(currentTabName);
				} else if (selectedIndex >= usedList.indexOf(navigation)){
					selectedIndex = selectedIndex - 1;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// The removed tag is added to the end of unusedList, outside the sorted order.
			usedList.remove(navigation);
			unusedList.add(navigation);
			usedAdapter.notifyDataSetChanged();
			unusedAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.trackPageStart("homePage_newList_pageView");
        Analytics.trackResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.trackPageEnd("homePage_newList_pageView");
        Analytics.trackPause(this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The system transition is turned off because the slide-out animation has already played.
     */
    @Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected final void onLoadFailRetryClicked() {
		loadNavigations();
	}

	
}
