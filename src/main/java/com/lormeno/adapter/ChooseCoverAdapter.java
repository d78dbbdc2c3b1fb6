/*
 * Shows a list of cover images for the user to pick one from. setData copies the covers into the
 * adapter's own list. Each bound row loads its image and draws its state from the cover's isSelect
 * flag. A tap on an image moves the selection there, reports it to the listener given at
 * construction and redraws all rows.
 */
package com.lormeno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.CoverBean;
import com.lormeno.interf.SelectCoverListener;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoverAdapter extends RecyclerView.Adapter<ChooseCoverAdapter.ChooseCoverHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Receives the picked cover's urlImg and showImagePath. It is called on every tap without a
     * null check, so it must be non-null.
     */
    private SelectCoverListener mListener;

    public ChooseCoverAdapter(Context context, SelectCoverListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListener = listener;
    }

    @Override
    public ChooseCoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.choosecover_item, parent, false);
        ChooseCoverHolder holder = new ChooseCoverHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChooseCoverHolder holder, int position) {
        final CoverBean.Cover cover = mList.get(position);
        GlideLoader.loadListImg(mContext, cover.showImagePath, holder.mImageView);
        // Selected rows show the checked icon and dim the image with translucent black (alpha
        // 0x77). Unselected rows clear the filter so that a recycled holder does not keep an old
        // tint.
        if (cover.isSelect) {
            holder.mImageButton.setImageResource(R.mipmap.pictures_selected);
            holder.mImageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.mImageButton.setImageResource(R.mipmap.picture_unselected);
            holder.mImageView.setColorFilter(null);
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before the tapped one is set, so exactly one cover is
                // selected afterwards. notifyDataSetChanged then rebinds all rows, because the
                // previously selected row can be anywhere in the list.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = false;
                }
                cover.isSelect = true;
                mListener.onCoverSelect(cover.urlImg, cover.showImagePath);
                notifyDataSetChanged();
            }
        });
    }

    private List<CoverBean.Cover> mList;

    /**
     * Replaces the contents with a copy of coverList, so later changes to the caller's list do not
     * show here. A null list is ignored and the old data stays.
     */
    public void setData(List<CoverBean.Cover> coverList) {
        if (coverList != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll(coverList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0)
            return mList.size();
        return 0;
    }

    class ChooseCoverHolder extends RecyclerView.ViewHolder {

        public ThreeFourthsImageView mImageView;
        public ImageView mImageButton;

        public ChooseCoverHolder(View v) {
            super(v);
            mImageView = (ThreeFourthsImageView) v.findViewById(R.id.id_item_image);
            mImageButton = (ImageView) v.findViewById(R.id.id_item_select);
        }
    }
}
