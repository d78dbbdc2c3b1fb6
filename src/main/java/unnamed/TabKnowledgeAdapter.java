/*
 * Lists knowledge tabs as file cards and keeps the static AppContext.tabIdList and tabList in step
 * with what setTabs or clearTabs last received. Each bind shows the name and a cover, loaded from
 * its URL or picked by file type, and attaches a TabClickListener that carries the tab and its
 * type. setTabs copies the given list, so later changes to the caller's list do not show until
 * setTabs is called again.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.AppContext;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.ArrayList;
import java.util.List;

public final class TabKnowledgeAdapter extends RecyclerView.Adapter implements StoragePaths {

    /**
     * Stays null until the first non-null setTabs; getItemCount and clearTabs both allow for that.
     */
    private List<WecardInfoBean.TabKnowledge> tabs = null;
    private LayoutInflater inflater;
    /**
     * Package-private so TabClickListener can start activities from it.
     */
    Activity activity;

    public TabKnowledgeAdapter(Activity act, boolean i) {
        activity = act;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Always empties both static lists first, then refills them in list order; null or empty input
     * leaves them empty. Example: three tabs give three ids and three tabs at matching indexes.
     */
    private static void refreshTabIds(List<WecardInfoBean.TabKnowledge> tabs) {
        AppContext.tabIdList.clear();
        AppContext.tabList.clear();
        if (tabs == null || tabs.size() == 0)
            return;
        for (int i = 0; i < tabs.size(); i++) {
            WecardInfoBean.TabKnowledge tab = tabs.get(i);
            AppContext.tabIdList.add(tab.getId());
            AppContext.tabList.add(tab);
        }
    }

    /**
     * The static lists are cleared even when the adapter holds nothing; notifyDataSetChanged runs
     * only if rows were actually removed.
     */
    public void clearTabs() {
        refreshTabIds(null);
        if (tabs != null && tabs.size() > 0) {
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    public void setTabs(List<WecardInfoBean.TabKnowledge> list) {
        // Runs before the null check, so setTabs(null) empties the static lists yet returns with
        // the adapter's rows unchanged.
        refreshTabIds(list);
        if (list == null)
            return;

        if (tabs == null)
            tabs = new ArrayList<WecardInfoBean.TabKnowledge>();
        // Clearing then adding copies the list into the adapter's own instance, separate from
        // AppContext.tabList.
        tabs.clear();
        tabs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs != null && tabs.size() > 0 ? tabs.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder h = (TabViewHolder) holder;
        WecardInfoBean.TabKnowledge tab = tabs.get(position);

        // 标识名称
        h.nameView.setText(tab.getName());

        // 标识封面
        String type = tab.getType();
        // A non-empty cover URL always wins; the type picks a drawable only without one. "M" and
        // "V" share the video image, and each older and newer Office extension pair shares one
        // image.
        if (!TextUtils.isEmpty(tab.getCover_url())) {
            com.bokecc.sdk.mobile.drm.a.loadImg(activity, tab.getCover_url(), h.cover, R.drawable.we_card_filetype_img);
        } else {
            if ("T".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_file_image);
            } else if ("pdf".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_pdf_image);
            } else if ("doc".equals(type) || "docx".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_doc_image);
            } else if ("ppt".equals(type) || "pptx".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_ppt_image);
            } else if ("xls".equals(type) || "xlsx".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_excel_image);
            } else if ("M".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_video_image);
            } else if ("N".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_voice_image);
            } else if ("V".equals(type)) {
                h.cover.setImageResource(R.drawable.mistletoe_card_video_image);
            }
        }

        tab.getId();

        // A fresh listener on each bind means a recycled row opens the tab it now shows.
        h.container.setOnClickListener(new TabClickListener(this, type, tab));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_we_card_file, parent, false);
        return new TabViewHolder(v);
    }

    /**
     * Non-static, so each holder belongs to an adapter instance; only container, cover and name
     * views are kept.
     */
    final class TabViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView nameView;
        private ThreeFourthsImageView cover;

        public TabViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_video_item);
            cover = ((ThreeFourthsImageView) itemView.findViewById(R.id.iv_recommend_play_image));
            itemView.findViewById(R.id.cover_playIcon);
            nameView = (TextView) itemView.findViewById(R.id.tv_recommend_play_count);
            itemView.findViewById(R.id.iv_image);
        }
    }
}
