/*
 * Lists class material files, each with an icon chosen from its file extension and a title that
 * opens the file's URL. setData appends items to the adapter's list and refreshes.
 * onBindViewHolder maps the type string to an icon. A tap on the title starts WebViewActivity with
 * the item's URL and a flag extra of 4.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.bean.ClassData;
import com.lormeno.interf.VideoPlayPopupListener;

import java.util.ArrayList;
import java.util.List;

public class ClassDataListAdapter extends RecyclerView.Adapter<ClassDataListAdapter.ViewHolder> {

    private static Activity mContext;
    private LayoutInflater mInflater;

    /**
     * Stays null until the first non-null setData. Until then getItemCount reports 0, so no row is
     * bound from it.
     */
    private List<ClassData.Stuff> mList = null;

    public ClassDataListAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_classdata, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    private VideoPlayPopupListener mListener;

    public void setListener(VideoPlayPopupListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassData.Stuff stuff = mList.get(position);
        // Type matching is exact and case-sensitive: "pdf" picks the PDF icon, "doc"/"docx" the
        // Word icon, "ppt"/"pptx" the slide icon and "xls"/"xlsx" the spreadsheet icon. A value
        // such as "PDF" matches none of these branches.
        if (stuff.type.equals("pdf")) {
            holder.IvType.setImageResource(R.mipmap.icon_list_pdf);
        } else if (stuff.type.equals("doc") || stuff.type.equals("docx")) {
            holder.IvType.setImageResource(R.mipmap.icon_list_word);
        } else if (stuff.type.equals("ppt") || stuff.type.equals("pptx")) {
            holder.IvType.setImageResource(R.mipmap.icon_list_ppt);
        } else if (stuff.type.equals("xls") || stuff.type.equals("xlsx")) {
            holder.IvType.setImageResource(R.mipmap.icon_list_exel);
        }
        holder.mTvTitle.setText(stuff.stuffRcoName);
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras go on an intent aimed explicitly at WebViewActivity. Because it is
                // started from an Activity context, no new-task flag is needed.
                Intent intent = new Intent();
                intent.putExtra("flag", 4);
                intent.putExtra("url", stuff.stuffRcoUrl);
                intent.setClass(mContext, WebViewActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Appends to the existing items instead of replacing them, so calling it twice with the same
     * list shows each item twice. A null list is ignored.
     */
    public void setData(List<ClassData.Stuff> list) {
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

    /**
     * Shows "- -" for a null or empty value and otherwise shows the value with surrounding
     * whitespace trimmed, e.g. "  Notes " becomes "Notes".
     */
    public void setValue(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("- -");
        } else {
            tv.setText(value.trim());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView IvType;
        public TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            IvType = (ImageView) itemView.findViewById(R.id.itemclassdata_ivtype);
            mTvTitle = (TextView) itemView.findViewById(R.id.itemclassdata_tvtitle);
        }
    }
}
