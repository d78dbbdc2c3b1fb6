/*
 * Shows the department and staff tree as a flat list in which items holds only the rows now
 * visible. A row with type "1" is drawn as a person with an avatar; any other row is drawn as a
 * department with an expand arrow. On a tap the adapter only flips the node's expanded flag and
 * reports it; inserting or removing child rows is left to clickListener, and findIndexById,
 * collectChildren and removeRange help with that. clickListener must be set before any tap.
 * longClickListener must be set before a long press or a tap in selectable mode.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.PomissionBean;
import com.lormeno.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构树（展开的节点平铺成列表）：点击展开/收起（clickListener），
 * 长按操作该项（longClickListener）；可选择时（mode 6000 选择部门）点击同时选中该项
 */
public final class DepartmentTreeAdapter extends RecyclerView.Adapter<DepartmentTreeAdapter.TreeHolder> {
    private Context context;
    /**
     * Left margin per level in pixels, read once from item_margin.
     */
    private int indent;
    /**
     * Mutated in place by setItems and removeRange, and by callers since it is public; indices are
     * adapter positions.
     */
    public List<PomissionBean> items = new ArrayList<>();
    public int mode;
    public boolean selectable;
    public PomissionResultListener clickListener;
    public PomissionChangeListener longClickListener;

    public DepartmentTreeAdapter(Context context) {
        this.context = context;
        indent = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    /**
     * Copies list into items rather than keeping it, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    public final void setItems(List<PomissionBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the visible rows only, so a node inside a collapsed branch gives -1 just
     * like a missing one; a null id throws NullPointerException.
     */
    public final int findIndexById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 收集 bean 本身及其展开着的全部子孙
     */
    public final void collectChildren(PomissionBean bean, List<PomissionBean> list) {
        // Pre-order walk, the same order the rows appear in the list. For example, if A is
        // expanded with children B (collapsed) and C, the result is A, B, C, and B's children are
        // skipped.
        list.add(bean);
        if (bean.isExpanded() && bean.children != null) {
            for (PomissionBean child : bean.children) {
                collectChildren(child, list);
            }
        }
    }

    /**
     * Each removal shifts the next row into start, so start stays fixed. Each removed node is
     * collapsed so it reopens closed. For start 2 and count 3, the rows at 2, 3 and 4 go. If
     * start+count is past the end, it throws IndexOutOfBoundsException.
     */
    public final void removeRange(int start, int count) {
        for (int i = 0; i < count; i++) {
            items.get(start).setExpanded(false);
            items.remove(start);
        }
        notifyItemRangeRemoved(start, count);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final TreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreeHolder(LayoutInflater.from(context).inflate(R.layout.tree_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(TreeHolder holder, int position) {
        final PomissionBean bean = items.get(position);
        boolean person = "1".equals(bean.type);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.arrowView.getLayoutParams();
        // Indent grows linearly with the level: at level 3 with a 10 px item_margin, the arrow and
        // the contents after it shift 30 px.
        params.leftMargin = indent * bean.getLevel();
        holder.arrowView.setLayoutParams(params);
        holder.arrowView.setImageResource(bean.isExpanded() ? R.drawable.icon_listview_expend : R.drawable.icon_listview_pickup);
        // People keep the arrow's space as INVISIBLE, so their names line up with departments at
        // the same level; departments hide the avatar with GONE.
        holder.arrowView.setVisibility(person ? View.INVISIBLE : View.VISIBLE);
        holder.avatarView.setVisibility(person ? View.VISIBLE : View.GONE);
        if (person) {
            GlideLoader.loadHeadImg(context, bean.imgUrl, holder.avatarView);
        }
        holder.nameView.setText(bean.name);
        // The same condition makes a tap report the bean to longClickListener before the row is
        // redrawn. Any change that listener makes to isSelected therefore shows in the same tap.
        holder.checkBox.setVisibility(selectable || mode == 6000 ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(bean.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable || mode == 6000) {
                    longClickListener.onPomissionChanged(bean);
                }
                // The listener is told before the flag flips, so it sees the old state; when
                // collapsing, it can still walk the expanded children with collectChildren.
                if (bean.isExpanded()) {
                    clickListener.onRejected(bean);
                    bean.setExpanded(false);
                } else {
                    clickListener.onApproved(bean);
                    bean.setExpanded(true);
                }
                // The position is looked up again instead of using the bound one, because the
                // listener may have inserted or removed rows above this one.
                notifyItemChanged(items.indexOf(bean));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onPomissionChanged(bean);
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            }
        });
    }

    static final class TreeHolder extends RecyclerView.ViewHolder {
        ImageView arrowView;
        ImageView avatarView;
        TextView nameView;
        CheckBox checkBox;

        TreeHolder(View itemView) {
            super(itemView);
            arrowView = (ImageView) itemView.findViewById(R.id.tree_arrow);
            avatarView = (ImageView) itemView.findViewById(R.id.tree_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tree_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.tree_check);
            // The checkbox ignores its own taps, so only the row's click handler and its listeners
            // change selection.
            checkBox.setClickable(false);
        }
    }
}
