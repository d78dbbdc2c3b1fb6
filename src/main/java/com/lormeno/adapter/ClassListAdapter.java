/*
 * Lists the lessons of a class chapter, each with a numbered label and a title. setData appends
 * lessons and refreshes. Each bound row takes its label from its position and its title from the
 * lesson name. A tap on the title passes the lesson to the VideoPlayPopupListener set through
 * setListener.
 */
package com.lormeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.ClassChapter;
import com.lormeno.interf.VideoPlayPopupListener;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<ClassChapter.Rco> mList = null;

    public ClassListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be set before any title is tapped, because the click handler calls it without a null
     * check.
     */
    private VideoPlayPopupListener mListener;

    public void setListener(VideoPlayPopupListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_classchapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassChapter.Rco rco = mList.get(position);
        // The label is 1-based and comes from the adapter position: the row at position 0 reads
        // 第1节 and the row at position 4 reads 第5节.
        setValue(holder.mTvChapter, "第" + (position + 1) + "节");
        setValue(holder.mTvTitle, rco.rcoName);
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name passed here is the raw rcoName, not the trimmed text shown in the row.
                mListener.onClassItemClick(rco, true, rco.rcoName);
            }
        });
    }

    /**
     * Appends rather than replaces, so the numbering continues from the existing rows. A null list
     * is ignored.
     */
    public void setData(List<ClassChapter.Rco> list) {
        if (list != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0)
            return mList.size();
        return 0;
    }

    public void setValue(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("- -");
        } else {
            tv.setText(value.trim());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvChapter;
        public TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvChapter = (TextView) itemView.findViewById(R.id.item_classchapter_chapter);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_classchapter_title);
        }
    }
}
