/*
 * Backs an expandable list of channels, where each group is a ChanelBean and its children come
 * from that bean's childList. A single selected channel, either a group or a child, is kept in
 * chanelBean and compared by reference when rows are drawn, so a check mark appears on the
 * matching row. setGroupData appends to the group list rather than replacing it, and
 * isChildSelectable records the last group position queried in GroupPosition. Rows reuse
 * convertView, with their holders stored in the view tag.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.ChanelBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelExAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    private LayoutInflater mInflater;

    public ChannelExAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * 选中频道
     */
    public ChanelBean chanelBean;

    public void setChanelBean(ChanelBean bean) {
        // Passing the already selected bean again clears the selection, so a second tap toggles it
        // off; null always clears it, and any other bean replaces it.
        if (this.chanelBean != bean) {
            this.chanelBean = bean;
        } else {
            this.chanelBean = null;
        }
        notifyDataSetChanged();
    }

    private List<ChanelBean> groupData;

    public List<ChanelBean> getGroupData() {
        return groupData;
    }

    public void setGroupData(List<ChanelBean> groupData) {
        // New groups are added after any existing ones, so calling this twice with the same list
        // shows its groups twice.
        if (groupData != null) {
            if (this.groupData == null) {
                this.groupData = new ArrayList<>();
            }
            this.groupData.addAll(groupData);
            notifyDataSetChanged();
        }

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = mInflater.inflate(R.layout.item_choosechannel_parent, null);
            holder.mImgArrow = (ImageView) convertView.findViewById(R.id.itemchoosechannelparent_iv_arrow);
            holder.mGroupTitle = (TextView) convertView.findViewById(R.id.itemchoosechannelparent_tv_name);
            holder.mParentCheck = (ImageView) convertView.findViewById(R.id.itemchoosechannelparen_iv_check);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow icon is set on every bind because a recycled view may still carry the other
        // icon.
        if (isExpanded) {
            holder.mImgArrow.setImageResource(R.mipmap.icon_listview_expend);
        } else {
            holder.mImgArrow.setImageResource(R.mipmap.icon_listview_pickup);
        }

        // getGroup returns null when there are no groups, but in that case getGroupCount is 0 and
        // no group row is requested.
        ChanelBean cb = (ChanelBean) getGroup(groupPosition);

        // In either branch, the check is shown only when the selected bean is this very group
        // bean.
        if (chanelBean != null && GroupPosition == groupPosition) {
            if (chanelBean == cb) {
                holder.mParentCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mParentCheck.setVisibility(View.GONE);
            }
        } else {
            if (chanelBean == cb) {
                holder.mParentCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mParentCheck.setVisibility(View.GONE);
            }
        }
        holder.mGroupTitle.setText(cb.channelName);


        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (groupData != null && groupData.size() > 0) ? groupData.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return (groupData != null && groupData.size() > 0) ? groupData.size() : 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = mInflater.inflate(R.layout.item_choosechannel_child, null);
            holder.mChildTitle = (TextView) convertView.findViewById(R.id.itemchoosechannelchild_tv_name);
            holder.mChildCheck = (ImageView) convertView.findViewById(R.id.itemchoosechannelchild_iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ChanelBean cb = (ChanelBean) getGroup(groupPosition);
        // Assumes the group has a non-null childList that contains childPosition; rows are
        // requested only below getChildrenCount.
        ChanelBean cb2 = cb.childList.get(childPosition);


        if (chanelBean != null && cb2 == chanelBean) {
            holder.mChildCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mChildCheck.setVisibility(View.GONE);
        }

        holder.mChildTitle.setText(cb2.channelName);
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupData != null && groupData.size() > 0) {
            ChanelBean cb = groupData.get(groupPosition);
            // A null group, a null childList or an empty childList all give null here, and zero
            // children in getChildrenCount.
            if (cb != null && cb.childList != null && cb.childList.size() > 0) {
                return cb.childList.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupData != null && groupData.size() > 0) {
            ChanelBean cb = groupData.get(groupPosition);
            if (cb != null && cb.childList != null && cb.childList.size() > 0) {
                return cb.childList.size();
            }
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Records the group position of the latest query in GroupPosition, which getGroupView
        // reads; it is -1 until the first call.
        GroupPosition = groupPosition;
        return true;
    }

    private int GroupPosition = -1;


    /**
     * Kept in a child row's tag so that recycled rows skip the findViewById lookups.
     */
    public class ChildViewHolder {
        public TextView mChildTitle;
        public ImageView mChildCheck;
    }

    public class GroupViewHolder {
        public ImageView mImgArrow;
        public TextView mGroupTitle;
        public ImageView mParentCheck;
    }

}
