/*
 * Shows navigation tags in a drag-sortable grid, with optional delete icons and one highlighted
 * tag. DragGridView calls reorderItems to move an entry within navigations. That list is stored by
 * reference, so the caller's list is reordered too. getView shortens long names, blanks the tag at
 * selectedIndex, colours the tag matching highlightText, and in deletable mode adds a delete icon
 * that reports the entry to selectListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.view.BorderTextView;
import com.lormeno.view.customview.DragGridView;

import java.util.List;

public final class NavigationListAdapter extends BaseAdapter implements DragGridView.DragAdapter {
    /**
     * Optional owner callbacks; only onNavigationDeleted is called in this adapter.
     */
    public OnNavigationSelectListener selectListener;
    /**
     * -1 blanks no tag; otherwise the tag at this index is drawn with empty text and no delete
     * icon.
     */
    public int selectedIndex = -1;
    public CharSequence highlightText;

    public List<NavigationListBean.Navigation> navigations;
    private boolean deletable = false;
    private Context context;

    public NavigationListAdapter(Context context, List<NavigationListBean.Navigation> navigations, boolean showFilterText) {
        this.context = context;
        this.navigations = navigations;
    }

    @Override
    public final void reorderItems(int fromPosition, int toPosition) {
        if (fromPosition == 0 || toPosition == 0) return; // “最新”固定在首位
        // remove then add shifts the entries in between, so moving 1 to 3 in [A,B,C,D] gives
        // [A,C,D,B].
        navigations.add(toPosition, navigations.remove(fromPosition));
        notifyDataSetChanged();
    }

    public final NavigationListBean.Navigation getNavigation(int position) {
        return navigations.get(position);
    }

    public final void setHighlightText(CharSequence highlightText) {
        this.highlightText = highlightText;
        notifyDataSetChanged();
    }

    public final void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // navigations must not be null, because its size is read directly.
        return navigations.size();
    }

    @Override
    public final Object getItem(int position) {
        return getNavigation(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_navigation_tag, parent, false);
            holder = new ViewHolder();
            holder.titleView = (BorderTextView)convertView.findViewById(R.id.item_nav_list_adapter_tv_);
            holder.iconView = (ImageView)convertView.findViewById(R.id.item_nav_list_adapter_iv_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Reset on every bind because rows are recycled.
        holder.titleView.setBorderColor("#E1E1E1");

        NavigationListBean.Navigation navigation = navigations.get(position);
        // The tag named 最新 never gets a delete icon, which matches its fixed first place in
        // reorderItems; an empty name gets none either.
        if (deletable && !TextUtils.isEmpty(navigation.getName()) && !navigation.getName().equals("最新")) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setOnClickListener(new NavigationDeleteClickListener(navigation));
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        if (position != selectedIndex) {
            String navName = navigation.getName();
            // A name longer than 6 characters keeps its first 5 plus two dots, so "ABCDEFG"
            // becomes "ABCDE.."; a 6-character name is shown whole.
            if (!TextUtils.isEmpty(navName) && (navName.length() > 6)) {
                navName = navName.substring(0, 5) + "..";
            }
            holder.titleView.setText(navName);
        } else {
            holder.titleView.setText("");
            holder.iconView.setVisibility(View.GONE);
        }
        // highlightText is compared with the full name, not the shortened text.
        if (!TextUtils.isEmpty(highlightText)) {
            if (highlightText.equals(navigation.getName())) {
                holder.titleView.setTextColor(Color.parseColor("#F25858"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            holder.titleView.setTextColor(Color.parseColor("#666666"));
        }

        // The text view's id is set to the row's position on every bind.
        holder.titleView.setId(position);

        return convertView;
    }

    static final class ViewHolder {
        BorderTextView titleView;
        ImageView iconView;
    }

    public interface OnNavigationSelectListener {
        void onNavigationDeleted(NavigationListBean.Navigation deletedNav);

        void onNavigationSelected(int index);
    }

    final class NavigationDeleteClickListener implements View.OnClickListener {
        private NavigationListAdapter adapter = NavigationListAdapter.this;
        private NavigationListBean.Navigation navigation;

        public NavigationDeleteClickListener(NavigationListBean.Navigation navigation) {
            this.navigation = navigation;
        }

        @Override
        public final void onClick(View v) {
            // With no selectListener set, the click does nothing.
            if (adapter.selectListener != null) {
                adapter.selectListener.onNavigationDeleted(navigation);
            }
        }
    }
}
