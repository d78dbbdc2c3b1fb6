/*
 * Lets the user choose who can see a course from a department-and-employee tree, shown as a flat
 * RecyclerView list whose branches are inserted and removed as they expand and collapse. init
 * reads the source tag and any earlier choices, configures the adapter (single choice only for tag
 * 1000) and requests the tree with a ChoosePermissionCallback. loadDepartments turns the response
 * into beanById and childrenById, keyed by item id, and marks earlier choices as checked.
 * showRootItems and expandRoot read those maps to show the root and its first level. onApproved
 * and onRejected use childrenById to splice a node's children in or out, and both title buttons
 * return the adapter's checked list.
 */
package com.lormeno.course_maker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.PomissionBean;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChoosePermissionCallback;
import unnamed.PomissionAdapter;
import unnamed.PomissionChangeListener;
import unnamed.PomissionResultListener;
import unnamed.StoragePaths;
import unnamed.ToastUtils;
import unnamed.UpdateEvent;

/**
 * 选择可见权限页面
 */
public class ChoosePomissionActivity extends BaseActivity implements View.OnClickListener, PomissionResultListener, PomissionChangeListener, StoragePaths {
	// 列表 recyclerView
	private RecyclerView mRecyclerView;
	// 列表的adapter
	private PomissionAdapter adapter;

	// 点击该项的标签(用于在更改后将上传的tag返回)
	private int cliTag = -1;

	// 已经选择的项的联系人列表
	private ArrayList<PomissionBean> checkedItems = new ArrayList<>();

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choosepomission;
	}

	@Override
	protected void init() {
		// -1 when no "TAG" extra is given; the value decides single choice and is carried in every
		// UpdateEvent.
		cliTag = getIntent().getIntExtra("TAG", -1);
		// Earlier picks only seed isChecked and adapter.selectedItems while the tree is built; a
		// null extra leaves checkedItems empty.
		ArrayList<PomissionBean> list = (ArrayList<PomissionBean>) getIntent().getSerializableExtra("POMISSIONBEANLIST");
		if (list != null) {
			checkedItems.addAll(list);
		}
		initTitle(R.drawable.arrows_left, getString(R.string.choosePomission), getString(R.string.ok));

		mRecyclerView = (RecyclerView) findViewById(R.id.rv_pomission);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// Durations are in milliseconds, and expand and collapse play through these add and remove
		// animations.
		mRecyclerView.getItemAnimator().setAddDuration(100);
		mRecyclerView.getItemAnimator().setRemoveDuration(100);
		mRecyclerView.getItemAnimator().setMoveDuration(200);
		mRecyclerView.getItemAnimator().setChangeDuration(100);
		adapter = new PomissionAdapter(this);
		adapter.resultListener = this;
		adapter.changeListener = this;
		if (cliTag == 1000)
			adapter.multiSelect = false;//false 表示是单选
		else
			adapter.multiSelect = true;
		adapter.tag = cliTag;//进入选择权限页面的来源标签
		mRecyclerView.setAdapter(adapter);

		mIvBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);

		showLoadingDialog("");
		com.bokecc.sdk.mobile.drm.a.getDepartmentAndEmployee(this, new ChoosePermissionCallback(this));
	}


	@Override
	public void onClick(View v) {
		// The back icon and the confirm button both return the adapter's checked list with
		// RESULT_OK, so leaving by back keeps the changes.
		Intent intent = new Intent(this, PublishClassActivity.class);
		if (v == mIvBtnLeft) {
			intent.putExtra("POMISSIONBEANLIST", adapter.getCheckedList());
			setResult(RESULT_OK, intent);
			finish();
		} else if (v == mBtnRight) {
			adapter.getCheckedList();
			intent.putExtra("POMISSIONBEANLIST", adapter.getCheckedList());//已经选择的列表
			setResult(RESULT_OK, intent);
			finish();
		}
	}
		/**
		 * One node per id, replaced by each loadDepartments run; the root is stored under the
		 * fixed id "root".
		 */
		private Map<String,PomissionBean> beanById=new HashMap<>();
		/**
		 * Children per parent id; onApproved reads it to insert a branch and onRejected to find a
		 * node's next sibling, and the "company" entry holds only the root.
		 */
		private Map<String,List<PomissionBean>> childrenById=new HashMap<>();

		/**
		 * Resets the list to a single row, the node stored under "root" by the last
		 * loadDepartments run.
		 */
		public static void showRootItems(ChoosePomissionActivity activity){
			final List<PomissionBean> rootItems = new ArrayList<PomissionBean>();
			rootItems.add(activity.beanById.get("root"));
			PomissionAdapter adapter = activity.adapter;
			adapter.items.clear();
			adapter.items.addAll(rootItems);
			adapter.notifyDataSetChanged();
		}

		public static void loadDepartments(ChoosePomissionActivity activity,DepartmentAndEmployeeBean.MyList departmentAndEmployee)
		{
			// Builds into fresh maps and copies them over at the end, so a null response empties
			// both activity maps.
			Map<String,PomissionBean> beanById=new HashMap<>();
			Map<String,List<PomissionBean>> childrenById=new HashMap<>();
			if(departmentAndEmployee!=null){
				PomissionBean rootBean=new PomissionBean("0");
				rootBean.id="root";
				rootBean.name=departmentAndEmployee.getName();
				rootBean.imgUrl=departmentAndEmployee.getLogo();
				// An earlier pick of "root" marks the root checked and adds it to
				// adapter.selectedItems once; the id check stops repeated loads from adding a
				// duplicate.
				for (PomissionBean checkedItem : activity.checkedItems) {
					if (rootBean.id.equalsIgnoreCase(checkedItem.id)) {
						rootBean.isChecked = true;
						List<PomissionBean> checkedList = activity.adapter.selectedItems;
						boolean isConsByList = false;
						for (int k = 0; k < checkedList.size(); k++) {
							if (checkedList.get(k).id.equals(rootBean.id))
								isConsByList = true;
						}
						if (!isConsByList)
							checkedList.add(rootBean);
					}
				}
				List<PomissionBean> rootChildren=new LinkedList<PomissionBean>();
				rootChildren.add(rootBean);
				beanById.put(rootBean.id,rootBean);
				childrenById.put("company",rootChildren);
				// Recurses through getData(), filling the local maps from the root down.
				activity.buildBeanTree(rootBean,departmentAndEmployee.getData(),beanById,childrenById);
			}

			activity.beanById.clear();
			activity.beanById.putAll(beanById);
			activity.childrenById.clear();
			activity.childrenById.putAll(childrenById);
		}
		/**
		 * Expands the root by inserting its children below it through onApproved; a missing root
		 * does nothing.
		 */
		public static void expandRoot(ChoosePomissionActivity activity) {
			PomissionBean root_bean=activity.beanById.get("root");
			if(root_bean!=null) {
				root_bean.setExpanded(true);
				activity.onApproved(root_bean);
				// The full refresh after the ranged insert also redraws the root row, which is now
				// marked expanded.
				activity.adapter.notifyDataSetChanged();
			}

		}

		private void buildBeanTree(PomissionBean parentBean,
										  List<DepartmentAndEmployeeBean.DepartmentAndEmployee> children,
										  Map<String,PomissionBean> beanById,
										  Map<String,List<PomissionBean>> childrenById)
		{
			// Null or empty children leave the parent with no entry in childrenById, which
			// onApproved treats as nothing to expand.
			if(children==null||children.size()<=0)
				return;

			// Reads the parent's list from the activity's current map, not the one being built, so
			// on a reload the old list object is cleared and refilled.
			List<PomissionBean> list = this.childrenById.get(parentBean.id);
			if(null == list){
				list = new LinkedList<>();
			}else{
				list.clear();
			}
			for (DepartmentAndEmployeeBean.DepartmentAndEmployee child : children) {
				if (child != null) {
					// A non-empty mobile marks an employee: any such value gives type "1" and
					// isPerson "Y"; every other child counts as a department.
					boolean userTag = !TextUtils.isEmpty(child.getMobile());
					PomissionBean bean = new PomissionBean(userTag ? "1" : "0");//是否是员工
					bean.isPerson = userTag ? "Y" : "N";
					bean.id = child.getId();
					bean.name = child.getName();
					bean.imgUrl = child.getAvatar();
					bean.parent = parentBean;//父项
					bean.hasChildren = child.getData() !=null && child.getData().size() > 0;//标记有没有子元素

					// Ids are matched case-insensitively against earlier picks but exactly against
					// selectedItems, and each matched bean is added only once.
					for (PomissionBean checkedItem : checkedItems) {
						if (bean.id.equalsIgnoreCase(checkedItem.id)) {
							bean.isChecked = true;
							List<PomissionBean> checkedList = adapter.selectedItems;
							boolean isConsByList = false;
							for (int k = 0; k < checkedList.size(); k++) {
								if (checkedList.get(k).id.equals(bean.id))
									isConsByList = true;
							}
							if (!isConsByList)
								checkedList.add(bean);
						}
					}
					beanById.put(bean.id,bean);
					list.add(bean);//存入子项的列表

					// Depth-first: a node's whole subtree is built before its next sibling is
					// added.
					if (child.getData()!=null&&child.getData().size()>0) {
						buildBeanTree(bean, child.getData(), beanById, childrenById);
					}
				}
			}
			// Stored only after all children are processed, and the same list object goes in even
			// when it came from the old map.
			childrenById.put(parentBean.id,list);

		}


		@Override
		public final void onPomissionChanged(PomissionBean pomissionBean) {
			if (pomissionBean.isPerson.equals("Y")) {//是否为员工
				ToastUtils.showToast((Context) this, getString(R.string.pomission_tip));
			} else {
				UpdateEvent event = new UpdateEvent(cliTag, pomissionBean, "");
				EventBus.getDefault().post(event);//发送选择结果
				finish();
			}
		}
		//展开该项的子项
		@Override
		public void onApproved(PomissionBean driverNodeExtra) {
			// A null node does nothing.
			if (driverNodeExtra != null) {
				//获取当前Bean拥有的children数据
				List<PomissionBean> list =this.childrenById.get(driverNodeExtra.id);
				// The node keeps its children reference even when it is null or empty, because
				// this happens before the early return.
				driverNodeExtra.children = list;
				if (list == null || list.size() <= 0) {
					return;
				}
				// Children go right after the parent's row: a parent at row 2 with three children
				// fills rows 3 to 5 and moves later rows down by three.
				int i = adapter.indexOf(driverNodeExtra.id);
				//判断上层是否选中
				boolean isChecked = driverNodeExtra.isChecked();
				adapter.items.addAll(i + 1, list);
				//上层选中时下层列表同时选中
				if (isChecked) {
					// A checked parent checks each inserted child; an unchecked parent leaves the
					// children's flags as they were.
					for (PomissionBean bean : list) {
						bean.setChecked(isChecked);
					}
				}
				//带动画通知添加插入
				adapter .notifyItemRangeInserted(i + 1, list.size());
				// Scrolls to the parent row, not to the new children.
				mRecyclerView.scrollToPosition(i);
			}
		}
		//收起该项的子项
		@Override
		public void onRejected(PomissionBean bean) {
			if (bean == null)
				return;
			// Collapsing removes the rows after this node up to its next sibling; a node with no
			// parent takes the other branch.
			PomissionBean parentDriverBean = bean.parent;
			List<PomissionBean> parentDriverChildBeans = null;
			if (parentDriverBean != null) {
				// A copy of the parent's children, used only to find this node's next sibling.
				parentDriverChildBeans = new LinkedList<>(childrenById.get(parentDriverBean.id));//获取父项数据快照
			}

			if (parentDriverChildBeans == null) {

				// With no parent, every row but the first is removed: 12 rows means 11 removed
				// from row 1, leaving only the top row.
				int count = adapter.getItemCount();
				adapter.removeItems(1, count - 1);
				mRecyclerView.scrollToPosition(0);
			} else {
				// The sibling after this node; the last child has none, so nextPomission stays
				// null.
				int indexNext = parentDriverChildBeans.indexOf(bean) + 1;
				PomissionBean nextPomission = null;
				if (indexNext >= 0 && indexNext < parentDriverChildBeans.size()) {
					nextPomission = parentDriverChildBeans.get(indexNext);
				}
				int po =adapter.indexOf(bean.id);
				// nextPo is -1 when there is no next sibling, and a value of 0 or less sends the
				// removal through the subtree count.
				int nextPo = nextPomission == null ? -1 : adapter.indexOf(nextPomission.id);
				if (nextPo <= 0) {
					List<PomissionBean> beans = new LinkedList<>();
					// The count removed is one less than the number of items collectVisibleItems
					// gathers for this node.
					adapter.collectVisibleItems(bean, beans);
					int count = beans.size() - 1;
					adapter.removeItems(po + 1, count);
				} else {
					// Otherwise every row strictly between the node and its next sibling is
					// removed: node at row 4 and sibling at row 9 gives count 4, rows 5 to 8.
					int count = nextPo - (po + 1);
					adapter.removeItems(po + 1, count);
				}
				mRecyclerView.scrollToPosition(po);
			}
		}

}
