package unnamed;

import android.view.View;

import com.lormeno.AppContext;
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
            String replaceContent = adapter.activity.getResources().getString(2131099693);
            holder.actionButton.setText(replaceContent);
            holder.actionButton.setTextColor(adapter.activity.getResources().getColor(2131493159));
            holder.actionButton.setBackgroundResource(2130837862);
        } else {
            String replaceButton = adapter.activity.getResources().getString(2131099705);
            holder.actionButton.setText(replaceButton);
            holder.actionButton.setTextColor(adapter.activity.getResources().getColor(2131493123));
            holder.actionButton.setBackgroundResource(2130837860);
        }
        adapter.itemListener.onKnowledgeSelected(bean);
    }
}
