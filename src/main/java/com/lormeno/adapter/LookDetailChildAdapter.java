/*
 * Backs the nested list inside an expanded visit row, one item per viewed resource showing its
 * name, watch time, view count and a type label. The outer adapter creates a new instance on each
 * bind and passes the record's details through setData, which appends and refreshes. getView
 * reuses inflated rows through a holder stored as the view's tag.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.DetailBean;
import com.lormeno.utils.Constants;
import com.lormeno.utils.TimeZoneUtil;

import java.util.ArrayList;
import java.util.List;

public class LookDetailChildAdapter extends BaseAdapter implements Constants{
    private Activity mActivity;
    /**
     * Starts as an empty list, so getCount is zero until setData is called.
     */
    private List<DetailBean.Detail> mList;

    public LookDetailChildAdapter(Activity activity){
        mActivity = activity;
        mList = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A reused convertView already carries its ChildHolder as tag, so view lookups run only
        // once per inflated row; inflating with a null parent drops the layout's root layout
        // params.
        if(convertView == null){
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_lookdetail_child,null);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.itemlookdetailchild_bg);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.itemlookdetailchild_title);
            holder.mTvContent1 = (TextView) convertView.findViewById(R.id.itemlookdetailchild_content1);
            holder.mTvContent2 = (TextView) convertView.findViewById(R.id.itemlookdetailchild_content2);
            holder.mTvContent3 = (TextView) convertView.findViewById(R.id.itemlookdetailchild_content3);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }
        // The first item gets its own background and every later item the second; both branches
        // set it because reused rows keep their previous background.
        if (position==0) {
            holder.llBg.setBackgroundResource(R.drawable.icon_lookdetail_bg1);
        }else {
            holder.llBg.setBackgroundResource(R.drawable.icon_lookdetail_bg2);
        }
        DetailBean.Detail detail = mList.get(position);
        holder.mTvTitle.setText(detail.rcoName);
        holder.mTvContent1.setText("观看时长："+ TimeZoneUtil.formatSecond(detail.time));
        holder.mTvContent2.setText("观看次数："+detail.times+"次");
        // Type codes map to display labels, with doc/docx, ppt/pptx and xls/xlsx folded together;
        // an unknown or null code leaves only the prefix.
        String type = detail.rcoType;
        String dataType = "";
        if ("T".equals(type)) {
            dataType = "专题";
        } else if ("pdf".equals(type)) {
            dataType = "pdf";
        } else if ("doc".equals(type) ) {
            dataType = "doc";
        } else if("docx".equals(type)) {
            dataType = "doc";
        } else if ("ppt".equals(type)) {
            dataType = "ppt";
        } else if ("pptx".equals(type)) {

            dataType = "ppt";
        }else if ("xls".equals(type) || "xlsx".equals(type)) {

            dataType = "excel";
        }  else if ("M".equals(type)) {
            dataType = "微课";
        } else if ("N".equals(type)) {
            dataType = "外链";
        } else if ("V".equals(type)) {
            dataType = "视频";
        }
        holder.mTvContent3.setText("资料类型："+dataType);

        return convertView;
    }


    // 新增
    public void setData(List<DetailBean.Detail> list) {

        // Appends without clearing, so two calls on one instance list the details twice; the outer
        // adapter calls it once per new instance. The list must be non-null, as addAll reads it.
        if (mList==null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }



    class ChildHolder{
        private LinearLayout llBg;
        private TextView mTvTitle;
        private TextView mTvContent1;
        private TextView mTvContent2;
        private TextView mTvContent3;
    }
}
