/*
 * Feeds a RecyclerView from items, the flat list of tree rows currently shown, each indented by
 * its level, while selectedItems tracks checked nodes in multi-select mode. Each bound row gets a
 * checkbox click that updates checked flags and selectedItems, and a row click that flips the
 * expanded flag and reports to resultListener. indexOf, collectVisibleItems and removeItems let
 * callers keep items in line with the expanded state.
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
 * 可见范围选择树（展开的节点平铺成列表）：点击行展开/收起（resultListener）；
 * 多选时勾选框勾选该项及其已加载的子项，单选时勾选即交给 changeListener
 */
public final class PomissionAdapter extends RecyclerView.Adapter<PomissionAdapter.PomissionHolder> {
    private Context context;
    private int indent;
    public List<PomissionBean> items = new ArrayList<>();
    /**
     * Updated by multi-select checkbox clicks. It can hold nodes whose rows are collapsed out of
     * items.
     */
    public List<PomissionBean> selectedItems = new ArrayList<>();
    /**
     * When false, checkbox taps change no state here and go to changeListener, which must then be
     * non-null.
     */
    public boolean multiSelect = true;
    public int tag;
    public PomissionChangeListener changeListener;
    public PomissionResultListener resultListener;

    public PomissionAdapter(Context context) {
        this.context = context;
        indent = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    public final ArrayList<PomissionBean> getCheckedList() {
        return new ArrayList<>(selectedItems);
    }

    /**
     * Linear search by node id over the visible rows only. It returns -1 when absent, and a null
     * id throws NullPointerException.
     */
    public final int indexOf(String id) {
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
    public final void collectVisibleItems(PomissionBean bean, List<PomissionBean> list) {
        // Pre-order: the node comes first, then each child subtree in order, but only below
        // expanded nodes. A collapsed node hides all its descendants.
        list.add(bean);
        if (bean.isExpanded() && bean.children != null) {
            for (PomissionBean child : bean.children) {
                collectVisibleItems(child, list);
            }
        }
    }

    /**
     * Each removal shifts the next row into start, so start 2 with count 3 drops the rows at 2, 3
     * and 4. Removed rows are collapsed, and start plus count must not exceed the size.
     */
    public final void removeItems(int start, int count) {
        for (int i = 0; i < count; i++) {
            items.get(start).setExpanded(false);
            items.remove(start);
        }
        notifyItemRangeRemoved(start, count);
    }

    private boolean inTree(PomissionBean root, String id) {
        if (id.equals(root.id)) {
            return true;
        }
        if (root.children != null) {
            for (PomissionBean child : root.children) {
                if (inTree(child, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setChecked(PomissionBean bean, boolean checked) {
        bean.setChecked(checked);
        if (bean.children != null) {
            for (PomissionBean child : bean.children) {
                setChecked(child, checked);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final PomissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PomissionHolder(LayoutInflater.from(context).inflate(R.layout.tree_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(final PomissionHolder holder, int position) {
        final PomissionBean bean = items.get(position);
        boolean person = "1".equals(bean.type);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.arrowView.getLayoutParams();
        // The indent grows with depth; for example, level 2 with a 16 px margin gives 32 px.
        params.leftMargin = indent * bean.getLevel();
        holder.arrowView.setLayoutParams(params);
        holder.arrowView.setImageResource(bean.isExpanded() ? R.drawable.icon_listview_expend : R.drawable.icon_listview_pickup);
        // Person rows (type "1") make the arrow INVISIBLE rather than GONE, so its space is kept
        // and names line up with group rows at the same level.
        holder.arrowView.setVisibility(person ? View.INVISIBLE : View.VISIBLE);
        holder.avatarView.setVisibility(person ? View.VISIBLE : View.GONE);
        if (person) {
            GlideLoader.loadHeadImg(context, bean.imgUrl, holder.avatarView);
        }
        holder.nameView.setText(bean.name);
        holder.checkBox.setChecked(bean.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!multiSelect) {
                    // The CheckBox has already toggled itself on the tap. Resetting it to the
                    // model leaves the box unchanged until the listener decides.
                    holder.checkBox.setChecked(bean.isChecked());
                    changeListener.onPomissionChanged(bean);
                    return;
                }
                boolean checked = holder.checkBox.isChecked();
                setChecked(bean, checked);
                // Walks backwards so removals skip no entries. Entries with this id always go,
                // which prevents duplicates. Descendants go only when unchecking, so checking a
                // parent keeps descendants already listed.
                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    if (selectedItems.get(i).id.equals(bean.id) || (!checked && inTree(bean, selectedItems.get(i).id))) {
                        selectedItems.remove(i);
                    }
                }
                if (checked) {
                    selectedItems.add(bean);
                }
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resultListener is called before the flag flips, so it sees the old expanded
                // state. This handler itself adds or removes no rows.
                if (bean.isExpanded()) {
                    resultListener.onRejected(bean);
                    bean.setExpanded(false);
                } else {
                    resultListener.onApproved(bean);
                    bean.setExpanded(true);
                }
                // The position is looked up at click time with List.indexOf, since rows may have
                // shifted after this row was bound.
                notifyItemChanged(items.indexOf(bean));
            }
        });
    }

    static final class PomissionHolder extends RecyclerView.ViewHolder {
        ImageView arrowView;
        ImageView avatarView;
        TextView nameView;
        CheckBox checkBox;

        PomissionHolder(View itemView) {
            super(itemView);
            arrowView = (ImageView) itemView.findViewById(R.id.tree_arrow);
            avatarView = (ImageView) itemView.findViewById(R.id.tree_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tree_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.tree_check);
        }
    }
}
