/*
 * Shows the chosen classroom items (documents, micro-lessons, links, videos and type T items) in a
 * RecyclerView and opens the matching screen when one is tapped. Every setData or clearData call
 * also rewrites the static AppContext.tabIdList and tabList, so those shared lists mirror the
 * items last passed in. onBindViewHolder sets the title, picks a cover by type when there is no
 * image URL, and attaches a click listener. That listener routes by type to WebViewActivity,
 * MakeLessonActivity or VideoPlayActivity.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.MakeLessonActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.bean.MainListBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.utils.Constants;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.ArrayList;
import java.util.List;

public class WeiCardTabAdapter extends RecyclerView.Adapter<WeiCardTabAdapter.WeiCardDataHolder> implements Constants {

    private LayoutInflater mInflater;
    /**
     * Null until the first setData with a non-null list; getItemCount treats null as empty.
     */
    private List<MainListBean.ClassRoom> classRoomList = null;
    private Activity mActivity;
    private boolean mIsCreate;

    public WeiCardTabAdapter(Activity activity, boolean isCreate) {
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mIsCreate = isCreate;
    }

    @Override
    public WeiCardDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_createweicard_data, parent, false);
        WeiCardDataHolder holder = new WeiCardDataHolder(view);
        return holder;
    }

    public void setData(List<MainListBean.ClassRoom> list) {
        // setSelectIds runs before the null check, so a null list empties the shared tab lists
        // while the rows on screen stay as they were.
        setSelectIds(list);//选择tab
        if (list != null) {
            if (classRoomList == null) {
                classRoomList = new ArrayList<>();
            }
            // Replaces rather than appends: previous items are dropped so the rows and the
            // AppContext lists hold exactly the items in list.
            classRoomList.clear();
            classRoomList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The shared tab lists are cleared even when no rows are shown; the adapter list is refreshed
     * only if it had rows.
     */
    public void clearData() {
        setSelectIds(null);//清空选中的tab
        if (classRoomList != null && classRoomList.size() > 0) {
            classRoomList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(WeiCardDataHolder holder, int position) {
        final MainListBean.ClassRoom cr = classRoomList.get(position);
        holder.mTvTitle.setText(cr.name);
        final String type = cr.type; // 类型（文档）
        // A null or empty urlImage falls back to a bundled cover chosen by type; a type not listed
        // here sets no image in this branch.
        if (cr.urlImage == null || cr.urlImage.equals("")) {
            if ("T".equals(type)) {
                holder.mIvCover.setImageResource(R.mipmap.icon_list_special);
            } else if ("pdf".equals(type)) {
                holder.mIvCover.setImageResource(R.mipmap.icon_pdfcover_big);
            } else if ("doc".equals(type) || "docx".equals(type)) {
                holder.mIvCover.setImageResource(R.mipmap.icon_wordcover_big);
            } else if ("ppt".equals(type) || "pptx".equals(type)) {
                holder.mIvCover.setImageResource(R.mipmap.icon_pptcover_big);
            } else if ("xls".equals(type) || "xlsx".equals(type)) {
                holder.mIvCover.setImageResource(R.mipmap.icon_excelcover_big);
            } else if ("M".equals(type)) {       //类型（微课）
                holder.mIvCover.setImageResource(R.mipmap.icon_videocover_big);
            } else if ("N".equals(type)) {       //类型（链接）
                holder.mIvCover.setImageResource(R.mipmap.icon_linkcover_big);
            } else if ("V".equals(type)) {       //类型（视频）
                holder.mIvCover.setImageResource(R.mipmap.icon_videocover_big);
            }
        } else {
            // With a URL present, the cover is loaded through GlideLoader instead of from the
            // bundled icons.
            GlideLoader.loadImg(mActivity, cr.urlImage, holder.mIvCover, R.mipmap.icon_default_rectangle_bg);
        }

        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Items of type T start nothing when tapped, and neither does a type outside the
                // listed values; every other branch builds its Intent and starts it from
                // mActivity.
                if (!"T".equals(type)) {
                    // 其他（非特辑）
                    if ("pdf".equals(type) || "ppt".equals(type) || "doc".equals(type) || "xls".equals(type) || "pptx".equals(type) || "docx".equals(type) || "xlsx".equals(type)) {
                        /**
                         * 1.进入课程阅读课程
                         */
                        intent.putExtra("flag", 0);
                        // Office and PDF documents open WebViewActivity with flag 0 and the item
                        // id only, while links below use flag 2 and also pass url and title.
                        intent.putExtra("ID", cr.id);
                        intent.setClass(mActivity, WebViewActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("M".equals(type)) {       //类型（微课）

                        /**
                         * 1.进入微课
                         */
                        intent.setClass(mActivity, MakeLessonActivity.class);
                        // Micro-lessons receive the item id and its praise count.
                        intent.putExtra("ID", cr.id);
                        intent.putExtra("PRAISECOUNT", cr.praiseCount);
                        mActivity.startActivity(intent);

                    } else if ("V".equals(type)) {       //类型（视频）

                        /**
                         * 1.进入视频播放
                         */
                        intent.setClass(mActivity, VideoPlayActivity.class);
                        // The whole ClassRoom goes under the key "classromm", and the receiving
                        // screen has to read it with that exact spelling.
                        intent.putExtra("classromm", cr);
                        mActivity.startActivity(intent);
                    } else if ("N".equals(type)) {       //类型（链接）
                        /**
                         * 1.进入链接webview
                         */
                        intent.putExtra("url", cr.linkUrl);
                        intent.putExtra("title", cr.name);
                        intent.putExtra("ID", cr.id);
                        intent.putExtra("flag", 2);
                        intent.setClass(mActivity, WebViewActivity.class);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classRoomList != null && classRoomList.size() > 0 ? classRoomList.size() : 0;
    }

    /**
     * 选择的document的ids
     *
     * @param list
     */
    private void setSelectIds(List<MainListBean.ClassRoom> list) {
        // Both static lists are cleared first, so they hold only the latest list and never a merge
        // with an earlier one.
        AppContext.tabIdList.clear();
        AppContext.tabList.clear();
        if (list != null && list.size() != 0) {
            // For each item the id goes into tabIdList and a TabKnowledge of name, image, type and
            // id goes into tabList, so both lists keep the same order and length.
            for (int i = 0; i < list.size(); i++) {
                AppContext.tabIdList.add(list.get(i).id);
                AppContext.tabList.add(new WecardInfoBean.TabKnowledge(list.get(i).name, list.get(i).urlImage, list.get(i).type, list.get(i).id));
            }
        }
    }

    /**
     * Holds the row views found once per inflated item_createweicard_data layout, so binding does
     * not repeat findViewById lookups.
     */
    class WeiCardDataHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlItem;
        private ThreeFourthsImageView mIvCover;
        private ImageView mIvFlag;
        private TextView mTvTitle;
        private TextView mTvDataSize;

        public WeiCardDataHolder(View v) {
            super(v);
            mRlItem = (RelativeLayout) v.findViewById(R.id.rl_dataitem);
            mIvCover = (ThreeFourthsImageView) v.findViewById(R.id.itemweicarddata_iv_cover);
            mIvFlag = (ImageView) v.findViewById(R.id.itemweicarddata_iv_flag);
            mTvTitle = (TextView) v.findViewById(R.id.itemweicarddata_tv_title);
            mTvDataSize = (TextView) v.findViewById(R.id.itemweicarddata_tv_datasize);
        }
    }
}
