/*
 * Handles a tap on one watch-history row. It records an analytics event, opens the screen that
 * matches the record's type, reports the record id to the adapter's listener, and greys the row's
 * title. The adapter fields are read at tap time, while the record and holder are the ones
 * captured when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.main_list.fragment.bean.HistoryWatchBean;

import java.util.HashMap;
import java.util.Map;

final class HistoryWatchClickListener implements View.OnClickListener {
  private HistoryWatchAdapter adapter;
  private String type;
  private HistoryWatchBean.DataBean.RecordsBean record;
  private HistoryWatchAdapter.HistoryWatchViewHolder holder;

  HistoryWatchClickListener(HistoryWatchAdapter adapter, String type, HistoryWatchBean.DataBean.RecordsBean record, HistoryWatchAdapter.HistoryWatchViewHolder holder) {
    this.adapter = adapter;
    this.type = type;
    this.record = record;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    // The event name depends on the adapter's isNewList value at the moment of the tap.
    if (adapter.isNewList) {
      Analytics.recordEvent(adapter.activity, "homePage_newList_contentItem_click");
    } else {
      Analytics.recordEvent(adapter.activity, "homePage_channelList_contentItem_click");
    }

    Intent intent = new Intent();

    // Types "1" to "4" each open a screen. Any other type starts nothing, but the steps after this
    // chain still run.
    if ("2".equals(this.type)) {// 点击文章
      intent.putExtra("flag", 0);
      intent.putExtra("mID", record.getId());
      intent.setClass(adapter.activity, WebViewActivity.class);
      adapter.activity.startActivity(intent);
    } else if ("4".equals(this.type)) {// 点击微卡
      intent.setClass(adapter.activity, WeCardPlayActivity.class);
      intent.putExtra("ID", record.getId());
      adapter.activity.startActivity(intent);
    } else if ("1".equals(this.type)) {// 点击视频
      intent.setClass(adapter.activity, VideoPlayActivity.class);
      intent.putExtra("VIDEO_ID_KEY", record.getId());
      adapter.activity.startActivity(intent);
    } else if ("3".equals(this.type)) {// 点击直播
      // For live items the record id is sent both as url and as mID, and the name is sent as
      // title.
      intent.putExtra("url", record.getId());
      intent.putExtra("title", record.getName());
      intent.putExtra("mID", record.getId());
      intent.setClass(adapter.activity, WebViewActivity.class);
      adapter.activity.startActivity(intent);
    }

    Map<String, Object> map = new HashMap<>();
    map.put("history_course", "观看历史界面-内容");
    Analytics.recordEvent(adapter.activity, "course");

    // Throws NullPointerException if the adapter's listener was never set.
    adapter.listener.onResult(record.getId());

    // The holder may be rebound later; onBindViewHolder then resets the title to dark grey.
    this.holder.titleView.setTextColor(Color.parseColor("#999999"));
  }
}
