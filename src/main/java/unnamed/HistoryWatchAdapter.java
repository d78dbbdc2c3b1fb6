/*
 * Binds watch-history records to RecyclerView rows. onCreateViewHolder inflates
 * my_favour_list_item into a HistoryWatchViewHolder. onBindViewHolder fills the cover, title,
 * counts, time, type icon, publisher line and study label from the record at that position. Each
 * bind attaches a new HistoryWatchClickListener, which reads this adapter's activity, isNewList
 * and listener fields when the row is tapped. Callers set the records field directly and must
 * notify the adapter after changing it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.HistoryWatchBean;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.List;
import java.util.Locale;

public final class HistoryWatchAdapter extends RecyclerView.Adapter implements StoragePaths {
  /**
   * Assigned by callers; a null or empty list gives zero rows.
   */
  public List<HistoryWatchBean.DataBean.RecordsBean> records;
  /**
   * Read by HistoryWatchClickListener to choose which analytics event name a tap records.
   */
  boolean isNewList = false;
  /**
   * Receives the tapped record's id. It must be set before any row is tapped, because the click
   * handler calls it without a null check.
   */
  public StringCallback listener;

  /**
   * Package-visible so the click listener can start activities and record analytics with it.
   */
  Activity activity;

  /**
   * Built once from the activity and reused for every row inflation.
   */
  private LayoutInflater inflater;

  public HistoryWatchAdapter(Activity activity, boolean isNewList) {
    this.activity = activity;
    this.isNewList = false;
    inflater = LayoutInflater.from(this.activity);
  }

  /**
   * Null or empty text clears the view, so a recycled row never shows a value left over from an
   * earlier record. Other text is trimmed first, e.g. "  12 " is shown as "12".
   */
  private static void setTextOrEmpty(TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setText("");
    } else {
      textView.setText(text.trim());
    }
  }

  @Override
  public final int getItemCount() {
    // A null list counts as empty, so the adapter shows nothing until records is assigned.
    return records != null && records.size() > 0 ? records.size() : 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because onCreateViewHolder creates only HistoryWatchViewHolder instances.
    HistoryWatchViewHolder viewHolder = (HistoryWatchViewHolder) holder;
    // Throws if records is null or shorter than the position; getItemCount keeps positions inside
    // the list.
    HistoryWatchBean.DataBean.RecordsBean recordsBean = records.get(position);
    // 加载封面图。
    com.bokecc.sdk.mobile.drm.a.loadListImg(this.activity, recordsBean.getCover_url(), viewHolder.coverView);
    // 名称。
    setTextOrEmpty(viewHolder.titleView, recordsBean.getName());
    // 浏览数。
    setTextOrEmpty(viewHolder.watchCountView, recordsBean.getWatch_num());
    // 赞。
    setTextOrEmpty(viewHolder.praiseCountView, recordsBean.getPraise_num());
    // 时间。
    setTextOrEmpty(viewHolder.timeView, recordsBean.getPtime());

    // 颜色。
    viewHolder.titleView.setTextColor(Color.parseColor("#333333"));

    // type picks the icon below and is also given to the click listener; format is consulted only
    // when type is "2".
    String type = recordsBean.getType();
    String format = recordsBean.getFormat();
    // 类型图标。
    if (TextUtils.isEmpty(type)) {
      // INVISIBLE keeps the icon's layout space, unlike GONE.
      viewHolder.typeIcon.setVisibility(View.INVISIBLE);
    } else {
      // An unknown type, or an article format other than pdf, doc, ppt or xls, sets no image here,
      // so the view keeps its previous drawable.
      viewHolder.typeIcon.setVisibility(View.VISIBLE);
      if ("1".equals(type)) { // 视频。
        viewHolder.typeIcon.setImageResource(R.drawable.list_video_icon);
      } else if ("2".equals(type)) {  // 文章。
        if (!TextUtils.isEmpty(format)) {
          if ("pdf".equals(format)) {
            viewHolder.typeIcon.setImageResource(R.drawable.pdf);
          } else if ("doc".equals(format)) {
            viewHolder.typeIcon.setImageResource(R.drawable.doc);
          } else if ("ppt".equals(format)) {
            viewHolder.typeIcon.setImageResource(R.drawable.ppt);
          } else if ("xls".equals(format)) {
            viewHolder.typeIcon.setImageResource(R.drawable.xl);
          }
        } else {
          // An article with no format hides the icon that was just made visible.
          viewHolder.typeIcon.setVisibility(View.INVISIBLE);
        }
      } else if ("3".equals(type)) {  // 直播。
        viewHolder.typeIcon.setImageResource(R.drawable.zhiboico);
      } else if ("4".equals(type)) {  // 微卡。
        viewHolder.typeIcon.setImageResource(R.drawable.micro_card);
      }
    }

    // 操作按钮。
    viewHolder.actionButton.setVisibility(View.GONE);

    // 讲师。
    String teacher = recordsBean.getPublisher_name();
    // The publisher line is shown only when a name exists. The name is inserted into the
    // my_favor_teacher format string using the Chinese locale.
    if (!TextUtils.isEmpty(teacher)) {
      viewHolder.publisherView.setVisibility(View.VISIBLE);
      viewHolder.publisherView.setText(String.format(Locale.CHINESE, this.activity.getString(R.string.my_favor_teacher), teacher));
    } else {
      viewHolder.publisherView.setVisibility(View.GONE);
    }

    // The listener greys the title when tapped. The dark colour set earlier in this method undoes
    // that when the holder is reused for another record.
    viewHolder.itemLayout.setOnClickListener(new HistoryWatchClickListener(this, type, recordsBean, viewHolder));

    // 显示学习状态。
    viewHolder.studyStatusView.setVisibility(View.VISIBLE);
    // Only an is_study value of "1" counts as studied; null or any other value shows not_study.
    viewHolder.studyStatusView.setText("1".equals(recordsBean.getIs_study()) ? R.string.had_study : R.string.not_study);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false gives the row the RecyclerView's layout params
    // and leaves attaching to the RecyclerView.
    View itemView = inflater.inflate(R.layout.my_favour_list_item, parent, false);
    HistoryWatchViewHolder holder = new HistoryWatchViewHolder(itemView);
    return holder;
  }

  /*
   * 观看列表ViewHolder
   */
  public final class HistoryWatchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Clicks are attached to this layout, not to the holder's root view.
     */
    private LinearLayout itemLayout;

    private ThreeFourthsImageView coverView;
    /**
     * Package-visible, unlike its siblings, so HistoryWatchClickListener can recolour it after a
     * tap.
     */
    TextView titleView;
    private ImageView typeIcon;
    private TextView publisherView;

    private TextView watchCountView;
    private TextView praiseCountView;
    private TextView studyStatusView;
    private TextView timeView;

    /**
     * Hidden on every bind, so it never shows in this list.
     */
    public Button actionButton;

    public HistoryWatchViewHolder(View itemView) {
      super(itemView);
      itemLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_item);
      coverView = (ThreeFourthsImageView) itemView.findViewById(R.id.threeFourthsImageView_cover);
      itemView.findViewById(R.id.view_is_watched);
      titleView = (TextView) itemView.findViewById(R.id.textView_title);
      typeIcon = (ImageView) itemView.findViewById(R.id.imageView_typeIcon);
      publisherView = (TextView) itemView.findViewById(R.id.textView_publisher);
      watchCountView = (TextView) itemView.findViewById(R.id.textView_watch_count);
      praiseCountView = (TextView) itemView.findViewById(R.id.textView_praise_count);
      studyStatusView = (TextView) itemView.findViewById(R.id.textView_study_state);
      timeView = (TextView) itemView.findViewById(R.id.textView_ptime);
      itemView.findViewById(R.id.view_public_state);
      actionButton = (Button) itemView.findViewById(R.id.button_action);
    }
  }
}
