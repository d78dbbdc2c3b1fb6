/*
 * Shows a strip of locally stored photos, each with a delete button. setData keeps the caller's
 * list and refreshes. Each row loads its image from the stored path. A delete tap reports that
 * path to the ClassPhotoSelectListener given at construction; the adapter itself removes nothing.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.interf.ClassPhotoSelectListener;
import com.lormeno.utils.GlideLoader;

import java.util.List;

public class ClassPhotoBottomAdapter extends RecyclerView.Adapter<ClassPhotoBottomAdapter.ViewHolder> {

    private List<ImageAudioBean> mDataset;
    private Activity mActivity;
    private ClassPhotoSelectListener mListener;

    public ClassPhotoBottomAdapter(Activity activity, ClassPhotoSelectListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public void setData(List<ImageAudioBean> dataset) {
        // The list is held by reference, not copied, so the caller's later edits show on the next
        // bind or refresh. A null list gives zero rows.
        this.mDataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDataset != null && mDataset.size() != 0) {
            return mDataset.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideLoader.loadLocalImg(mActivity, mDataset.get(position).getImagePath(), holder.mImageView);
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the position captured when the row was bound. After the list
                // changes, it must be refreshed (e.g. through setData) for later taps to report
                // the right path.
                mListener.onPhotoDelete(mDataset.get(position).getImagePath());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_classphoto_bottom, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.id_item_image_bottom);
            mIvDelete = (ImageView) itemView.findViewById(R.id.id_item_image_bottom_delete);
        }
    }
}
