/*
 * Feeds a two-level expandable list from the public channels list: each top-level channel is a
 * group, and its getChildrens list supplies the rows under it. One shared selected reference marks
 * a single channel, group or child, with a check. select toggles that mark and refreshes every
 * row. Callers fill channels directly, so they must notify the adapter themselves after changing
 * it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.TelevisionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择频道：一级频道为组，其子频道为子项；选中的频道显示勾
 */
public final class ChannelAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    public List<TelevisionListBean.Television> channels = new ArrayList<>();
    /**
     * Compared by reference, not equals, so the check appears only on the exact object passed to
     * select.
     */
    public TelevisionListBean.Television selected;

    public ChannelAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public final TelevisionListBean.Television getChannel(int groupPosition) {
        return channels.get(groupPosition);
    }

    /**
     * 选中频道，再次选中同一频道则取消
     */
    public final void select(TelevisionListBean.Television channel) {
        // Example: select(a) checks a, select(a) again clears it, and select(b) then moves the
        // check to b.
        selected = selected == channel ? null : channel;
        notifyDataSetChanged();
    }

    @Override
    public final int getGroupCount() {
        return channels.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        List<TelevisionListBean.Television> children = getChannel(groupPosition).getChildrens();
        // A null child list counts as zero children, so that group shows nothing when expanded.
        return children == null ? 0 : children.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getChannel(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChannel(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups; the first child of every
        // group has id 0.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; every field is set below, so
            // reused rows show no stale data.
            convertView = inflater.inflate(R.layout.channel_group_item, parent, false);
        }
        // The arrow drawable follows the expanded state, and the check follows the shared
        // selection.
        TelevisionListBean.Television channel = getChannel(groupPosition);
        ((ImageView) convertView.findViewById(R.id.channel_arrow))
                .setImageResource(isExpanded ? R.drawable.icon_listview_expend : R.drawable.icon_listview_pickup);
        ((TextView) convertView.findViewById(R.id.channel_name)).setText(channel.getName());
        convertView.findViewById(R.id.channel_check).setVisibility(channel == selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_child_item, parent, false);
        }
        TelevisionListBean.Television channel = (TelevisionListBean.Television) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.channel_name)).setText(channel.getName());
        // Children use the same selection field as groups, so only one row, group or child, is
        // checked at a time.
        convertView.findViewById(R.id.channel_check).setVisibility(channel == selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list delivers child clicks to its listener.
        return true;
    }
}
