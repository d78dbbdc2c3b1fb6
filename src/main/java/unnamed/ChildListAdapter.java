/*
 * Lists the names of navigation children, keeping its own copy of the list passed to setChildren.
 * getView reuses recycled rows through a tag that holds the name TextView, and it reads each child
 * through getItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

import java.util.ArrayList;
import java.util.List;

public final class ChildListAdapter extends BaseAdapter implements StoragePaths {
    private List<NavigationListBean.Children> children;
    /**
     * The count does not depend on mode: both branches of getCount return the same size.
     */
    public int mode;
    private Context context;

    public ChildListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list into this adapter's own list. Null is ignored and the current items
     * stay.
     */
    public final void setChildren(List<NavigationListBean.Children> children) {
        if (children != null) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            } else {
                this.children.clear();
            }
            this.children.addAll(children);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return mode == 1 ? ((children != null) && (children.size() > 0)) ? children.size() : 0
                : ((children != null) && (children.size() > 0)) ? children.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Until setChildren receives a list, children is null, but getCount then returns 0, so no
        // row asks for an item.
        return children.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        // A new row is inflated and tagged only when there is no recycled view; otherwise the
        // holder stored in the view's tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_channel_child, null);
            childHolder = new ChildViewHolder();
            childHolder.nameView = (TextView) convertView.findViewById(R.id.iv_course_category);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        NavigationListBean.Children child = (NavigationListBean.Children) getItem(position);
        childHolder.nameView.setText(child.getName());

        return convertView;
    }

    final class ChildViewHolder {
        TextView nameView;
    }
}
