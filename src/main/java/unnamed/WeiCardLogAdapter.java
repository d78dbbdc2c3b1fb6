/*
 * Binds visit-log records to a RecyclerView with sticky date headers and expandable per-visitor
 * detail lists. records is filled from outside, after which buildHeaderPositions must run so
 * headerPositions matches it; the header methods use that list to show a date only on the first
 * record of each group. Each bound row gets a fresh WeiCardLogDetailAdapter. Expanding a row, by a
 * click or by rebinding an expanded record, asks detailPresenter to load that row's detail through
 * its holder. The expand flag lives on the record, so it survives rebinding.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.user.bean.WecardLogListBean;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.MyListView;
import com.lormeno.view.headerview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录列表适配器
 */
public final class WeiCardLogAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * May be null or empty, in which case the adapter reports zero items; callers change it
     * directly and then call notifyDataSetChanged.
     */
    public List<WecardLogListBean.Record> records;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Indices into records where a new date group starts; these go stale until
     * buildHeaderPositions runs again.
     */
    private List<Integer> headerPositions = new ArrayList<>();//存放悬停头数据的索引
    public DetailRequester detailPresenter;

    /**
     * Holds only the adapter created for the most recently bound row; every row keeps its own
     * adapter on its list view.
     */
    public WeiCardLogDetailAdapter detailAdapter;

    public WeiCardLogAdapter(Activity context, DetailRequester detailPresenter) {
        this.context = context;
        this.detailPresenter = detailPresenter;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With 5 items, positions 0 and 1 both give id 1, positions 2 to 5 give themselves, and 6
     * gives 5; with no items the id is -1.
     */
    @Override
    public long getHeaderId(int position) {
        int itemCount = getItemCount();
        if (itemCount > 0) {
            if (position == 0) {
                return 1;
            } else if (position > itemCount) {
                return itemCount;
            } else {
                return position;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_recycler_date, parent, false);
        return new LogHeaderViewHolder(v);
    }

    /**
     * 创建日期栏
     */
    public final void buildHeaderPositions() {
        // Cleared first so a rebuild never keeps indices from an earlier list; records must not be
        // null here.
        headerPositions.clear();
        for (int i = 0; i < records.size(); i++) {
            if (i == 0) {
                headerPositions.add(i);
            } else {
                String lastDayTime = com.bokecc.sdk.mobile.drm.a.getDay2(records.get(i - 1).getCtime());
                String dayTime = com.bokecc.sdk.mobile.drm.a.getDay2(records.get(i).getCtime());
                // A new group starts wherever a record's getDay2 string differs from the previous
                // record's, so strings X, X, Y give header indices 0 and 2.
                if (!lastDayTime.equals(dayTime)) {
                    headerPositions.add(i);
                }
            }
        }

    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogHeaderViewHolder headerHolder = (LogHeaderViewHolder) holder;
        if (position >= 0) {
            if (records != null && records.size() > 0) {
                // Positions above 0 are shifted back by one, so header position 3 shows record 2's
                // date while positions 0 and 1 both show record 0's.
                if (position == 0) {
                    position = 0;
                } else {
                    position = position - 1;
                }
                headerHolder.dateText.setText(com.bokecc.sdk.mobile.drm.a.getDay2(records.get(position).getCtime()));

                // An empty headerPositions leaves the text's visibility as it was; otherwise the
                // date shows only for the first record of a group.
                if (headerPositions != null && headerPositions.size() > 0) {
                    if (headerPositions.contains(position)) {
                        headerHolder.dateText.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.dateText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 日期栏
     */
    final class LogHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;

        public LogHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            itemView.findViewById(R.id.shadow_view);
        }

    }

    @Override
    public int getItemCount() {
        return (records != null && records.size() > 0) ? records.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logHolder = (LogViewHolder) holder;
        WecardLogListBean.Record record = records.get(position);
        // Holders are marked non-recyclable, so each row keeps its own detail list and adapter
        // while bound.
        logHolder.setIsRecyclable(false);

        // ctime must hold at least 16 characters after trimming, or substring throws. For a
        // "yyyy-MM-dd HH:mm:ss" value, these cuts give the day digits plus the following space,
        // and then the HH:mm part.
        logHolder.dayText.setText(record.getCtime().trim().substring(8, 11));
        logHolder.timeText.setText(record.getCtime().trim().substring(11, 16));
        logHolder.nicknameText.setText(record.getNickname());
        com.bokecc.sdk.mobile.drm.a.loadImg(context, record.getHead_imgurl(), logHolder.headImage, R.drawable.default_head);
        // num and is_save are called with equals, so both must be non-null; a count of "0" hides
        // the expand control.
        if (record.getNum().equals("0")) {
            logHolder.expandLayout.setVisibility(View.GONE);
        } else {
            logHolder.expandLayout.setVisibility(View.VISIBLE);
        }
        // There are four possible texts: is_save "1" adds the address-book clause, and a non-zero
        // num adds the view count inside a red font tag that Html.fromHtml renders.
        String visitText = "访问了您的微名片";
        if (record.getIs_save().equals("1")) {
            if (record.getNum().equals("0")) {
                visitText = visitText + ",并将您添加到通讯录";
            } else {
                visitText = visitText + ",并将您添加到通讯录，Ta一共浏览了<font color=\"#ff0000\" size=\"50px\">" + record.getNum() + "</font>次资料";
            }
        } else {
            if (!record.getNum().equals("0")) {
                visitText = visitText + ",Ta一共浏览了 <font color=\"#ff0000\" size=\"50px\">" + record.getNum() + "</font> 次资料";
            }
        }
        logHolder.visitText.setText(Html.fromHtml(visitText));
        logHolder.detailList.setVisibility(View.VISIBLE);
        if (record.isExpand()) {
            logHolder.expandText.setText("收起");
            logHolder.expandArrow.setImageResource(R.drawable.up);
            logHolder.detailList.setVisibility(View.VISIBLE);
        } else {
            logHolder.expandText.setText("展开查看详情");
            logHolder.expandArrow.setImageResource(R.drawable.down);
            logHolder.detailList.setVisibility(View.GONE);
        }
        // A new, empty detail adapter is set on every bind, which is why an expanded record
        // requests its detail again below. WeiCardLogDetailCallback finds this adapter through the
        // holder's list view.
        detailAdapter = new WeiCardLogDetailAdapter(context);
        logHolder.detailList.setAdapter(detailAdapter);
        if (record.isExpand() && detailPresenter != null) {
            detailPresenter.requestDetail(record.getOpenid(), record.getWecard_share_id(), logHolder);
        }
        // The listener captures this record and holder, so toggling changes this row's views
        // directly without a rebind.
        logHolder.expandLayout.setOnClickListener(new LogItemClickListener(record, logHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_recycler_log_list, parent, false);
        return new LogViewHolder(v);
    }

    /**
     * 浏览日志项
     */
    public final class LogViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private TextView timeText;
        private CircularImage headImage;
        private TextView nicknameText;
        private TextView visitText;
        private LinearLayout expandLayout;
        private MyListView detailList;
        private TextView expandText;
        private ImageView expandArrow;

        public LogViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.day_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            headImage = (CircularImage) itemView.findViewById(R.id.head_image);
            nicknameText = (TextView) itemView.findViewById(R.id.nickname_text);
            visitText = (TextView) itemView.findViewById(R.id.visit_text);
            detailList = (MyListView) itemView.findViewById(R.id.detail_listview);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.expand_layout);
            expandText = (TextView) itemView.findViewById(R.id.expand_text);
            expandArrow = (ImageView) itemView.findViewById(R.id.expand_arrow);
        }
    }

    /**
     * Toggles one row between expanded and collapsed. It logs an analytics event on every click
     * and requests detail only when expanding.
     */
    final class LogItemClickListener implements View.OnClickListener {
        private WeiCardLogAdapter outer = WeiCardLogAdapter.this;
        private WecardLogListBean.Record record;
        private LogViewHolder holder;

        private LogItemClickListener(WecardLogListBean.Record record, LogViewHolder holder) {
            this.record = record;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            Analytics.onEvent(outer.context, "wecard_visitDetail_itemDetal_click");

            if (record.isExpand()) {
                holder.detailList.setVisibility(View.GONE);
                holder.expandText.setText("展开查看详情");
                holder.expandArrow.setImageResource(R.drawable.down);
                record.setExpand(false);
            } else {
                holder.detailList.setVisibility(View.VISIBLE);
                holder.expandText.setText("收起");
                holder.expandArrow.setImageResource(R.drawable.up);
                record.setExpand(true);
                if (outer.detailPresenter != null) {
                    outer.detailPresenter.requestDetail(record.getOpenid(), record.getWecard_share_id(), holder);
                }
            }

        }
    }

}
