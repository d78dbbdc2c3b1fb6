/*
 * Shows the picked photos followed by one trailing "add" cell, and reports add, delete and select
 * taps to an AudioImgSelectListener. setPhotoList copies the items and sets size to their count
 * plus one for the add cell; onBindViewHolder treats the position equal to the photo count as that
 * cell. setChooseValue holds the image path of the selected item so the matching cell gets the
 * selected background. The listener must be set before any tap, since each click handler calls it
 * without a null check.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.interf.AudioImgSelectListener;
import com.lormeno.utils.GlideLoader;

import java.util.ArrayList;

public class AudioPictureAdapter extends RecyclerView.Adapter<AudioPictureAdapter.PictureHolder> {

    private Activity mActivity;
    private LayoutInflater mInflater;

    public AudioPictureAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    //传递进来的值
    private int Tag = -1;

    public void setTag(int tag) {
        Tag = tag;
    }

    //点击事件监听
    private AudioImgSelectListener mAisListener;

    public void setmAisListener(AudioImgSelectListener mAisListener) {
        this.mAisListener = mAisListener;
    }

    /**
     * 照片路径集合
     */
    public ArrayList<ImageAudioBean> photoList;

    /**
     * Photo count plus one for the add cell; for example, 3 photos give 4 cells at positions 0 to
     * 3.
     */
    public int size = 0;

    /**
     * 选中的图片
     **/
    private String chooseValue;

    /**
     * 设置选中图片路径
     *
     * @param value
     */
    public void setChooseValue(String value) {
        // An empty path is stored as null, so no cell matches and none is highlighted.
        if (!TextUtils.isEmpty(value)) {
            this.chooseValue = value;
        } else {
            this.chooseValue = null;
        }
        notifyDataSetChanged();
    }

    public void setPhotoList(ArrayList<ImageAudioBean> list) {
        // A null list keeps the existing photos and only changes Tag; no change notification is
        // issued.
        if (list == null) {
            Tag = 1;
        } else {
            if (photoList == null) {
                photoList = new ArrayList<>();
            } else {
                photoList.clear();
            }
            this.photoList.addAll(list);
            size = photoList.size() + 1;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        int tcount = 0;
        if (photoList != null && photoList.size() > 0) {
            tcount = size;
        } else {
            // With no photos, the field size is also reset to Tag so that it agrees with the
            // returned count.
            tcount = Tag;
            size = Tag;
        }
        return tcount;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_audiopictureadapter, parent, false);
        PictureHolder holder = new PictureHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, final int position) {
        // 无照片时只显示添加按钮
        int size = photoList != null ? photoList.size() : 0;
        // The local count excludes the add cell, so with 3 photos, positions 0 to 2 show photos
        // and position 3 shows the add button.
        if (position == size) {
            holder.mLayoutBg.setVisibility(View.GONE);
            holder.mImgAddPicture.setVisibility(View.VISIBLE);
        } else {
            GlideLoader.loadLocalImg(mActivity, photoList.get(position).getImagePath(), holder.mImgView);
            holder.mLayoutBg.setVisibility(View.VISIBLE);
            // Selection is matched by equal image path strings, not by object identity.
            if (chooseValue != null && !"".equals(chooseValue) && chooseValue.equals(photoList.get(position).getImagePath())) {
                holder.mLayoutBg.setBackgroundResource(R.drawable.shape_photo_select_bg);
                holder.mImageBtnDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mLayoutBg.setBackgroundResource(R.color.color_general_transparent);
                holder.mImageBtnDelete.setVisibility(View.VISIBLE);
            }

            // A zero voice length shows the translucent overlay; items with recorded audio have it
            // hidden.
            if (photoList.get(position).getVoiceLength() == 0) {
                holder.mImgTranslucent.setVisibility(View.VISIBLE);
            } else {
                holder.mImgTranslucent.setVisibility(View.GONE);
            }
            holder.mImgAddPicture.setVisibility(View.GONE);
        }


        /**
         * 添加照片事件
         */
        holder.mImgAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAisListener.onclickAddImg();
            }
        });

        /**
         * 删除事件
         */
        holder.mImageBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the item's file is deleted before the
                // listener receives the item and that position.
                ImageAudioBean iab = photoList.get(position);
                iab.deleteFile();
                mAisListener.onclickRemove(photoList.get(position), position);
            }
        });

        /**
         * 选中事件
         */
        holder.mImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAisListener.onclickSelected(photoList.get(position), position);
            }
        });

    }

    /**
     * Holds one cell's views; every cell has both the photo controls and the add button, and
     * binding toggles which of them are visible.
     */
    static class PictureHolder extends RecyclerView.ViewHolder {

        //背景布局
        private RelativeLayout mLayoutBg;
        //图片控件
        private ImageView mImgView;
        //删除按钮
        private ImageButton mImageBtnDelete;
        //添加照片按钮
        private ImageButton mImgAddPicture;

        private ImageView mImgTranslucent;

        public PictureHolder(View v) {
            super(v);
            mLayoutBg = (RelativeLayout) v.findViewById(R.id.item_audiopicture_layout);
            mImgView = (ImageView) v.findViewById(R.id.item_audiopicture_iv_show);
            mImageBtnDelete = (ImageButton) v.findViewById(R.id.item_audiopicture_iv_delete);
            mImgAddPicture = (ImageButton) v.findViewById(R.id.activityrecord_imagebutton_addimg);
            mImgTranslucent = (ImageView) v.findViewById(R.id.item_audiopicture_iv_audiocomplete);
        }

    }
}
