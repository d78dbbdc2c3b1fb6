/*
 * Shows a tree of permission entries as a flat, indented RecyclerView list with checkboxes, and
 * lets the host expand, collapse and gather checked entries. The host inserts and removes child
 * rows through addAll and removeAll, and uses getChildrenCount and getCurrentPosition to find the
 * range and index to change. Row clicks are handed to the click listener before the bean's
 * expanded flag is flipped. Checking a box applies the same state to the entry's whole subtree and
 * then redraws every row. The two getAllCheck methods both build their result in the shared
 * checkList field.
 */
package com.lormeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.PomissionBean;
import com.lormeno.interf.PomissionClickListener;
import com.lormeno.interf.PomissionTitleListener;
import com.lormeno.utils.Constants;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class PomissionAdapter extends RecyclerView.Adapter<PomissionAdapter.PomissionHolder> implements Constants{
	private Context mContext;
	private int itemMargin;//每个item左边的margin值
	/**
	 * Rows in display order; every index-based method (removeAll, addAll, getCurrentPosition)
	 * counts positions in this list.
	 */
	public List<PomissionBean> pomissionBeanList;
   private  PomissionTitleListener pomissionTitleListener;
	private boolean hasCheckBox = true;//是否需要多选框,默认添加
	/**
	 * Result list shared by both getAllCheck methods; each call that has rows to scan replaces it
	 * with a new list.
	 */
	private  ArrayList<PomissionBean> checkList=null;
	/**
	 * Only the values 1000 and 2000 make the title text clickable in onBindViewHolder.
	 */
	private int TAG =0;
	private  PomissionClickListener pomissionClickListener;
	public void setTAG(int TAG) {
		this.TAG = TAG;
	}
	public PomissionAdapter(Context context) {
		this.mContext = context;
		// Base indent per tree level; onBindViewHolder multiplies it by the bean's level.
		itemMargin = (int) context.getResources().getDimensionPixelSize(R.dimen.item_margin);// 缩进大小
		pomissionBeanList = new ArrayList<PomissionBean>();
		
	}
	public  void clearAllData(){
		if(pomissionBeanList!=null&&pomissionBeanList.size()>0){
			pomissionBeanList.clear();
		}
		notifyDataSetChanged();
	}
	/**
	 * 设置是否需要多选框
	 * @param hasCheckBox
	 */
	public void setHasCheckBox(boolean hasCheckBox) {
		this.hasCheckBox = hasCheckBox;
	}
	public void setPomissionTitleListener(PomissionTitleListener pomissionTitleListener) {
		this.pomissionTitleListener = pomissionTitleListener;
	}
	public void setPomissionClickListener(PomissionClickListener pomissionClickListener) {
		this.pomissionClickListener = pomissionClickListener;
	}
	@Override
	public int getItemCount() {
		return pomissionBeanList != null&&pomissionBeanList.size()>0 ? pomissionBeanList.size() : 0;
	}

	@Override
	public PomissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_choosepomission, parent, false);
		PomissionHolder holder = new PomissionHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final PomissionHolder holder, int position) {
		final  PomissionBean bean = pomissionBeanList.get(position);
	 
		holder.mTextShow.setText(bean.name);
	 // The title listener must be set before a title is tapped in these modes, since it is called
	 // without a null check.
	 if(TAG==1000||TAG==2000){
		 holder.mTextShow.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 pomissionTitleListener.onUpdateName(bean);
			 }
		 });
		}
		// Only "Y" shows the avatar; "N", empty or any other value hides it.
		if(!TextUtils.isEmpty(bean.isPerson)&&bean.isPerson.equals("Y")){//展示头像
			holder.mRoundImageView.setVisibility(View.VISIBLE);
			GlideLoader.loadHeadImg(mContext,bean.imgUrl,holder.mRoundImageView);
		}else if(!TextUtils.isEmpty(bean.isPerson)&&bean.isPerson.equals("N")){//隐藏头像
			holder.mRoundImageView.setVisibility(View.GONE);
		}else{
			holder.mRoundImageView.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mImgExpand.getLayoutParams();
		// Example: with an item_margin of 20 px and level 2, the arrow is pushed 40 px to the
		// right.
		params.leftMargin = itemMargin * bean.getLevel();//缩进
		holder.mImgExpand.setLayoutParams(params);
		if(bean.isExpanded()){//展开
			holder.mImgExpand.setImageResource(R.drawable.icon_listview_expend);
		}else{
			holder.mImgExpand.setImageResource(R.drawable.icon_listview_pickup);
		}
		if (hasCheckBox) {//显示多选框
			holder.mCheckItems.setVisibility(View.VISIBLE);
			if (bean.isChecked()) {
				holder.mCheckItems.setChecked(true);
			} else {
				holder.mCheckItems.setChecked(false);
			}
		} else {
			holder.mCheckItems.setVisibility(View.GONE);
		}
		// The checkbox has already toggled when onClick runs, so isChecked() gives the new state
		// to apply to the subtree.
		holder.mCheckItems.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPomission(bean, holder.mCheckItems.isChecked());//选中状态
				// A full refresh is needed because descendants may be bound to other rows.
				notifyDataSetChanged();
			}
		});
		// The click listener is called before setExpanded, so it still sees the old expanded
		// state.
		holder.mLayout.setOnClickListener(new View.OnClickListener() {//点击展开或回收
			@Override
			public void onClick(View v) {
				if (bean.isExpanded()) {//回收
					pomissionClickListener.onHideChildren(bean);
					bean.setExpanded(false);
					holder.mImgExpand.setImageResource(R.drawable.icon_listview_pickup);
				} else {
					pomissionClickListener.onExpandChildren(bean,holder.mImgExpand);//展开
					bean.setExpanded(true);
					holder.mImgExpand.setImageResource(R.drawable.icon_listview_expend);
				}
			}
		});
	
		
	}
	/**
	 * 
	 *      递归checked 或者取消checked
	 * @param bean
	 * @param isChecked
	 */
	private  void checkPomission(PomissionBean bean,boolean isChecked){
			// Sets this node, then recurses depth-first so every descendant ends with the same
			// state.
			bean.setChecked(isChecked);//先勾选本身
			if(bean.getChildren()!=null&&bean.getChildren().size()>0){//开始勾选他的子节点
				for (int i = 0; i < bean.getChildren().size(); i++) {
					checkPomission(bean.getChildren().get(i), isChecked);
				}
				
			}
	}
	/**
	 *     获取所有选中节点
	 * @return
	 */
		public  ArrayList<PomissionBean> getAllCheck(List<PomissionBean> pomissionBeanList) {
			// With null or empty input, checkList is not reset, so the list built by the last call
			// is returned (null before any call).
			if(pomissionBeanList!=null&&pomissionBeanList.size()>0){
				checkList = new ArrayList<PomissionBean>();
				for(int i=0;i<pomissionBeanList.size();i++){
					PomissionBean bean = pomissionBeanList.get(i);
					if(bean.isChecked()){
						checkList.add(bean);
					}
					if(bean.getChildren()!=null&&bean.getChildren().size()>0){//开始勾选他的子节点
						// The recursive call replaces checkList, so the parent's list is kept in
						// found, receives the children's results, and is put back afterwards.
						ArrayList<PomissionBean> found = checkList;
						found.addAll(getAllCheck(bean.getChildren()));
						checkList = found;
					}
				}
			}
		
			return checkList;
			
		}
	/**
	 * 获取所有选中节点
	 *
	 * @return
	 */
	public ArrayList<PomissionBean> getAllCheck() {
		// Looks only at the rows and their direct children, not deeper levels; contains() keeps an
		// entry listed once when it appears both as a row and as a child.
		if (pomissionBeanList != null && pomissionBeanList.size() > 0) {
			checkList = new ArrayList<PomissionBean>();
			for (int i = 0; i < pomissionBeanList.size(); i++) {
				PomissionBean bean = pomissionBeanList.get(i);
				if (bean.isChecked()&&!checkList.contains(bean)) {
					checkList.add(bean);
				}
				List<PomissionBean> beanList = bean.getChildren();
				if (beanList != null && beanList.size() > 0) {
					for (int j = 0; j < beanList.size(); j++) {
						PomissionBean pb = beanList.get(j);
						if (pb.isChecked()&&!checkList.contains(pb)) {
							checkList.add(pb);
						}
					}
				}
			}
		}

		return checkList;

	}
	/***
	 * 
	 *          根据当前点击的父节点  展开对应的子节点
	 * @param bean
	 * @return
	 */
	public  int getChildrenCount(PomissionBean bean){
		// The count includes the bean itself; for an expanded bean with two collapsed children it
		// is 3.
		final List<PomissionBean> list = new ArrayList<PomissionBean>();
		printChild(bean, list);
		return list.size();
		
	}
	public  void printChild(PomissionBean bean,List<PomissionBean> list){
		list.add(bean);
		 // Children are visited only while this bean is expanded, so collapsed subtrees add
		 // nothing beyond their own node.
		 if(bean.getChildren()!=null&&bean.getChildren().size()>0){//开始展开他的子节点
				for(int i=0;i<bean.getChildren().size();i++){//遍历子节点
					if(bean.isExpanded()){//且处于展开状态
						printChild(bean.getChildren().get(i), list);
					}
			
				}
			}
	
	}
	
    /**
     * 根据当前删除的父节点,删除所有子节点
     * @param position
     * @param itemCount
     */
	public void removeAll(int position, int itemCount) {
		// Each removal shifts the later rows up, so the same index is removed itemCount times;
		// position 4 with itemCount 3 removes the rows that were at 4, 5 and 6.
		for (int i = 0; i < itemCount; i++) {
			// The row is marked collapsed before removal, so it is drawn collapsed when it is
			// inserted again.
			pomissionBeanList.get(position).setExpanded(false);
			pomissionBeanList.remove(position);// 删除所有子节点
		}
		notifyItemRangeRemoved(position, itemCount);
	}
	/**
	 * 获取当前点击的Item在列表的位置
	 *
	 * @param uuid
	 * @return
	 */
	public int getCurrentPosition(String uuid) {
		for (int i = 0; i < pomissionBeanList.size(); i++) {
			// The match ignores case; uuid must not be null. Returns -1 when no row matches.
			if (uuid.equalsIgnoreCase(pomissionBeanList.get(i).id)) {
				return i;
			}
		}
		return -1;
	}

	public void addAll(List<PomissionBean> list, int position) {
		// Inserts the rows before the given index and animates only that range.
		pomissionBeanList.addAll(position, list);
		notifyItemRangeInserted(position, list.size());
	}



	public class PomissionHolder extends RecyclerView.ViewHolder {
		 
		public  TextView mTextShow;
		public  CircularImage mRoundImageView;
		public  ImageView mImgExpand;
		public  LinearLayout mLayout;
		public   CheckBox mCheckItems;
		public PomissionHolder(View v) {
			super(v);
			mTextShow = (TextView) itemView.findViewById(R.id.item_choosepommissiom_txttitle);
			mRoundImageView = (CircularImage) itemView.findViewById(R.id.item_choosepommissiom_show);
			mImgExpand = (ImageView) itemView.findViewById(R.id.item_choosepommissiom_ivarrow);
			mLayout = (LinearLayout) itemView.findViewById(R.id.item_layout_choosepomission);
			mCheckItems = (CheckBox) itemView.findViewById(R.id.item_choosepommissiom_checkbox);
		 
		}

	}
}
