/*
 * Toggles a row's add/cancel button in the knowledge list and passes the item to the adapter's
 * itemListener. The new label is drawn for the opposite of the id's current membership in
 * AppContext.tabIdList: an id already present shows add, and an absent id shows cancel. The list
 * itself is not changed here, and the next bind redraws the button from tabIdList as it stands
 * then.
 */
package unnamed;

import android.view.View;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

final class KnowledgeTabClickListener implements View.OnClickListener {
    private KnowledgeListAdapter adapter;
    private KnowledgeListBean.KnowledgeBean bean;
    private KnowledgeListAdapter.KnowledgeViewHolder holder;
    private int position;

    KnowledgeTabClickListener(KnowledgeListAdapter adapter, KnowledgeListBean.KnowledgeBean bean, KnowledgeListAdapter.KnowledgeViewHolder holder, int pos) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        if(AppContext.tabIdList.contains(bean.getId())){
            String replaceContent = adapter.activity.getResources().getString(R.string.add);
            holder.actionButton.setText(replaceContent);
            holder.actionButton.setTextColor(adapter.activity.getResources().getColor(R.color.white));
            holder.actionButton.setBackgroundResource(R.drawable.selector_login_btn_red);
        } else {
            String replaceButton = adapter.activity.getResources().getString(R.string.cancel);
            holder.actionButton.setText(replaceButton);
            holder.actionButton.setTextColor(adapter.activity.getResources().getColor(R.color.red_text));
            holder.actionButton.setBackgroundResource(R.drawable.selector_btn_outline);
        }
        // Called after the relabel, so itemListener sees the button already showing its new state.
        adapter.itemListener.onKnowledgeSelected(bean);
    }
}
