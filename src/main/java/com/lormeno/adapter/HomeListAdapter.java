/*
 * Feeds a RecyclerView with course cards kept in one list that callers fill page by page through
 * setCourseList, which appends or replaces, re-sorts with the optional comparator and refreshes.
 * Binding fills each card from its ClassRoom entry and picks a type badge from the type code. It
 * then splits on the adapter type: a positive type shows an add/cancel button whose state is read
 * from the shared AppContext.tabIdList; otherwise the row shows the date and a VIP badge and opens
 * a viewer screen on tap. setListener must run before any add button can be pressed, since the
 * click handler calls the listener directly.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.MakeLessonActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.bean.MainListBean;
import com.lormeno.interf.HomeListItemClickListener;
import com.lormeno.utils.Constants;
import com.lormeno.utils.CurriculumSort;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.SharedPreferencesUtil;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> implements Constants{

	private Activity mActivity;
	/**
	 * Stays null until the first non-null page arrives; getItemCount reports zero in that state.
	 */
	private List<MainListBean.ClassRoom> courseList;
	/**
	 * Optional ordering; when present it is reapplied after every page merge and whenever a new
	 * comparator is set.
	 */
	private Comparator<MainListBean.ClassRoom> curriculumSort ;
	private HomeListItemClickListener mListener;
	/**
	 * Selects the row layout in onBindViewHolder: any value above zero shows the add/cancel
	 * button, while the default -1 and zero show the browse layout.
	 */
	private int mType=-1;
	private String mFlag="";
	private String selectIdList="";
	private SharedPreferencesUtil sp;
	private LayoutInflater mInflater;

	/**
	 * Initialises SharedPreferencesUtil with this activity before taking its shared instance.
	 */
	public HomeListAdapter(Activity activity) {
		mActivity = activity;
		mInflater = LayoutInflater.from(mActivity);
		SharedPreferencesUtil.init(activity);
		sp = SharedPreferencesUtil.getInstance();

	}
	/**
	 * Sorts in place and redraws only when the comparator and a non-empty list both exist; a null
	 * comparator just stops later sorting and leaves the current order untouched.
	 */
	public void setCurriculumSort(CurriculumSort curriculumSort1) {
		curriculumSort = curriculumSort1;
		if (curriculumSort != null && courseList != null && courseList.size()>0) {
			Collections.sort(courseList, curriculumSort);
			notifyDataSetChanged();
		}
	}
	/**
	 * Takes effect only on the next bind, as it does not notify the RecyclerView itself.
	 */
	public void setAdapterType(int type) {
		mType=type;
	}
	/**
	 * A null page is ignored entirely; isFirst clears earlier rows first, otherwise rows are
	 * appended. With 10 rows held, a 5-row page gives 15 rows when isFirst is false and 5 when it
	 * is true. The whole list is sorted afterwards, so appended rows can land among earlier ones.
	 */
	public void setCourseList(List<MainListBean.ClassRoom> courseList1, boolean isFirst) {
		if (courseList1 != null) {
			if (courseList == null) {
				courseList = new ArrayList<MainListBean.ClassRoom>();
			}else{
				if (isFirst) {
					courseList.clear();
				}
			}
			courseList.addAll(courseList1);

			if (curriculumSort != null && courseList!=null && courseList.size()>0) {
				Collections.sort(courseList, curriculumSort);
			}
			notifyDataSetChanged();
		}

	}

	public void clearCourseList() {
		if (courseList != null && courseList.size()>0) {
			courseList.clear();
			notifyDataSetChanged();
		}
	}



	@Override
	public HomeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false for attachToRoot lets RecyclerView attach the row itself while the
		// parent's layout params are still applied.
		View view = mInflater.inflate(R.layout.adapter_homelist_item, parent, false);
		HomeListHolder holder = new HomeListHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final HomeListHolder holder,final int position) {

		// Position indexes courseList directly, so it follows the order of the latest sort.
		final MainListBean.ClassRoom mc = courseList.get(position);


		GlideLoader.loadListImg(mActivity, mc.urlImage, holder.mImgShow);
		setValue(holder.mTextTitle, mc.name);
		setValue(holder.mTextBrowse, mc.clickNumber);
		setValue(holder.mTextPraise, mc.praiseCount);
		final String type = mc.type;
		// Every branch sets the badge visibility explicitly because holders are reused and would
		// otherwise keep a previous row's badge; empty or unknown codes use INVISIBLE, so the
		// badge keeps its space.
		if (TextUtils.isEmpty(type)) {
			holder.mImgType.setVisibility(View.INVISIBLE);
		} else {
			if ("T".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_special); // 专题
			} else if ("pdf".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_pdf);
			} else if ("doc".equals(type) || "docx".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_word);
			} else if ("ppt".equals(type) || "pptx".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_ppt);
			}else if ("xls".equals(type) || "xlsx".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_exel);
			} else if ("M".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_weike); // 微课
			} else if ("N".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_link); // 外链
			} else if ("V".equals(type)) {
				holder.mImgType.setVisibility(View.VISIBLE);
				holder.mImgType.setImageResource(R.mipmap.icon_list_video); // 视频
			} else {
				holder.mImgType.setVisibility(View.INVISIBLE);
			}
		}


		// Add mode hides the date, and the button label follows whether this entry's id is already
		// in AppContext.tabIdList.
		if (mType>0) {
			holder.mTextTime.setVisibility(View.GONE);
			holder.mBtnAdd.setVisibility(View.VISIBLE);
			if (AppContext.tabIdList.contains(mc.id)) {
				holder.mBtnAdd.setText("取消");
				holder.mBtnAdd.setTextColor(mActivity.getResources().getColor(R.color.red_text));
				holder.mBtnAdd.setBackgroundResource(R.drawable.selector_login_btn);
			}else {
				holder.mBtnAdd.setText("添加");
				holder.mBtnAdd.setTextColor(mActivity.getResources().getColor(R.color.white));
				holder.mBtnAdd.setBackgroundResource(R.drawable.selector_login_btn_red);
			}
		}else {
			// Browse mode shows the VIP badge only when the entry's free flag is false.
			if (mc.free) {
				holder.mImgIsVip.setVisibility(View.GONE);
			}else {
				holder.mImgIsVip.setVisibility(View.VISIBLE);
			}

			holder.mBtnAdd.setVisibility(View.GONE);
			holder.mTextTime.setVisibility(View.VISIBLE);
			setValue(holder.mTextTime, mc.formatDate);
			// The row click routes by the captured type code; "T" and unknown codes start nothing.
			// Document types open WebViewActivity with flag 0 and only the id, while "N" links
			// open it with flag 2 plus url, title and id.
			holder.mRlItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					if ("T".equals(type)) { //专题

					} else if ("pdf".equals(type) || "ppt".equals(type) || "doc".equals(type) || "xls".equals(type)
							|| "pptx".equals(type) || "docx".equals(type) || "xlsx".equals(type)) {
						it.putExtra("flag", 0);
						it.putExtra("ID", mc.id);
						it.setClass(mActivity, WebViewActivity.class);
						mActivity.startActivity(it);
					} else if ("M".equals(type) ) { //微课
						it.setClass(mActivity, MakeLessonActivity.class);
						it.putExtra("ID", mc.id);
						it.putExtra("PRAISECOUNT", mc.praiseCount);
						mActivity.startActivity(it);
					} else if ("V".equals(type)) {// video视频
						it.setClass(mActivity, VideoPlayActivity.class);
						// The whole ClassRoom goes in as an extra, which putExtra accepts only for
						// a Serializable or Parcelable value.
						it.putExtra("classromm", mc);
						mActivity.startActivity(it);
					} else if ("N".equals(type)) {// html外链h5
						it.putExtra("url", mc.linkUrl);
						it.putExtra("title", mc.name);
						it.putExtra("ID", mc.id);
						it.putExtra("flag", 2);
						it.setClass(mActivity, WebViewActivity.class);
						mActivity.startActivity(it);
					}
				}
			});
		}

		// 切换“添加”/“取消”按钮状态并通知监听
		holder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label flips by reading tabIdList before the listener runs; this handler does
				// not edit the list, so a later rebind shows the new state only if the listener
				// updates tabIdList.
				if (AppContext.tabIdList.contains(mc.id)) {
					holder.mBtnAdd.setText("添加");
					holder.mBtnAdd.setTextColor(mActivity.getResources().getColor(R.color.white));
					holder.mBtnAdd.setBackgroundResource(R.drawable.selector_login_btn_red);
				}else {
					holder.mBtnAdd.setText("取消");
					holder.mBtnAdd.setTextColor(mActivity.getResources().getColor(R.color.red_text));
					holder.mBtnAdd.setBackgroundResource(R.drawable.selector_login_btn);
				}

				// Reports the position captured when this row was bound, together with its entry.
				mListener.onBtnAddClick(position, mc);
			}
		});
	}

	/********************** 设置值为空的视图显示 ********************/
	public void setValue(TextView tv, String value) {
		// Null and empty values both blank the field, so a reused row never keeps an old value;
		// other values are trimmed, e.g. " 12 " shows as "12".
		if (TextUtils.isEmpty(value)) {
			tv.setText("");
		} else {
			tv.setText(value.trim());
		}
	}

	@Override
	public int getItemCount() {
		return (courseList != null && courseList.size() > 0) ? courseList.size() :0;
	}
	public void setListener(HomeListItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Looks up the row's views once per inflated layout; the outer class reads these private
	 * fields directly because this is an inner class.
	 */
	public class HomeListHolder extends RecyclerView.ViewHolder {

		private LinearLayout mRlItem;
        private ThreeFourthsImageView mImgShow; // 展示图片
        public ImageView mImgIsVip;
        private TextView mTextTitle; // 标题
        private ImageView mImgType; // 类型图标
        private TextView mTextBrowse; // 浏览
        private TextView mTextPraise; // 点赞
        private TextView mTextTime; // 时间
        public Button mBtnAdd; // 添加

        public HomeListHolder(View v) {
            super(v);
            mRlItem = (LinearLayout) v.findViewById(R.id.adapterhome_root_layout);
            mImgShow = (ThreeFourthsImageView) v.findViewById(R.id.adapterhome_imageview_showhead);
            mImgIsVip = (ImageView) v.findViewById(R.id.adapterhome_imageview_vip);
            mTextTitle = (TextView) v.findViewById(R.id.adapterhome_textview_title);
            mImgType = (ImageView) v.findViewById(R.id.adapterhome_imageview_type);
            mTextBrowse = (TextView) v.findViewById(R.id.adapter_home_browse);
            mTextPraise = (TextView) v.findViewById(R.id.adapterhome_textview_praise);
            mTextTime = (TextView) v.findViewById(R.id.adapterhome_textview_time);
            mBtnAdd = (Button) v.findViewById(R.id.adapterhome_btn_add);
        }
    }
}
