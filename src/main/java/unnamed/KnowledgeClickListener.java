/*
 * Handles a tap on a knowledge row. It first passes the position to the adapter's optional
 * itemClickListener. If items is not empty, it then opens the screen for that entry's type,
 * passing the entry's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

final class KnowledgeClickListener implements View.OnClickListener {
  private KnowledgeAdapter adapter;
  private int position;

  KnowledgeClickListener(KnowledgeAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    // This callback runs even when items is empty or the type is not recognised.
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(this.position);
    }

    // An empty items list skips navigation. A non-empty list shorter than names makes get throw
    // IndexOutOfBoundsException for the later positions.
    if (adapter.items.size() > 0) {
      Intent intent = new Intent();
      KnowledgeListBean.KnowledgeBean bean = adapter.items.get(this.position);
      String type = bean.getType();
      String format = bean.getFormat();

      // The type codes match those used for watch history: "2" article, "4" micro card, "1" video,
      // "3" live; any other value opens nothing.
      if ("2".equals(type)) { // 文章
        intent.putExtra("flag", 0);
        intent.putExtra("mID", bean.getId());
        intent.setClass(adapter.context, WebViewActivity.class);
        adapter.context.startActivity(intent);
      } else if ("4".equals(type)) {  // 微卡
        intent.setClass(adapter.context, WeCardPlayActivity.class);
        intent.putExtra("ID", bean.getId());
        adapter.context.startActivity(intent);
      } else if ("1".equals(type)) {  // 视频
        intent.setClass(adapter.context, VideoPlayActivity.class);
        intent.putExtra("VIDEO_ID_KEY", bean.getId());
        adapter.context.startActivity(intent);
      } else if ("3".equals(type)) {  // 直播
        // Live entries send the id twice, as url and as mID, with the name as title.
        intent.putExtra("url", bean.getId());
        intent.putExtra("title", bean.getName());
        intent.putExtra("mID", bean.getId());
        intent.setClass(adapter.context, WebViewActivity.class);
        adapter.context.startActivity(intent);
      }
    }
  }
}
