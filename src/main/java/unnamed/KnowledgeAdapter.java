/*
 * Lists knowledge-base entries by name in a RecyclerView. setNames copies the names and refreshes
 * the list. Each bind attaches a KnowledgeClickListener for its position, and that listener looks
 * up the entry in items at the same index. Row count comes from names only, so names and items
 * have to line up position by position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import java.util.ArrayList;

/**
 * 知识库的课程列表.
 */
public final class KnowledgeAdapter extends RecyclerView.Adapter {
  Context context;
  /**
   * Owned by the adapter. setNames copies into it, so later changes to the caller's list do not
   * appear.
   */
  private ArrayList<String> names = new ArrayList<>();  // 名称列表
  /**
   * Set by callers and read by the click listener at the same index as names.
   */
  public ArrayList<KnowledgeListBean.KnowledgeBean> items = new ArrayList<>();
  /**
   * Optional; the click listener checks it for null before calling it.
   */
  public OnItemClickListener itemClickListener;         // item 点击事件

  public KnowledgeAdapter(Context context) {
    this.context = context;
  }

  /**
   * The list is cleared first, so each call replaces the previous names. A null argument makes
   * addAll throw.
   */
  public final void setNames(ArrayList<String> names) {
    this.names.clear();
    this.names.addAll(names);
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    return names != null && names.size() > 0 ? names.size() : 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    KnowledgeViewHolder viewHolder = (KnowledgeViewHolder) holder;
    viewHolder.nameView.setText(names.get(position));
    // A new listener on every bind captures the position the row has now.
    viewHolder.nameView.setOnClickListener(new KnowledgeClickListener(this, position));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent means the layout's root layout parameters are not applied.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_item, null);
    KnowledgeViewHolder holder = new KnowledgeViewHolder(itemView);
    return holder;
  }

  /*
   * ViewHolder
   */
  final class KnowledgeViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    public KnowledgeViewHolder(View itemView) {
      super(itemView);

      nameView = (TextView) itemView.findViewById(R.id.textView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
