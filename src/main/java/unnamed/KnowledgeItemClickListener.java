/*
 * Opens a knowledge item when its card is clicked. It first sends a course analytics event whose
 * key depends on the adapter's course type, and a second event that depends on whether the list is
 * the new list. It then starts an activity chosen by the item's type string and passes the item id
 * to courseSelectListener if one is set. Finally it marks the item read and greys its title.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import java.util.HashMap;
import java.util.Map;

final class KnowledgeItemClickListener implements View.OnClickListener {
    private KnowledgeListAdapter adapter;
    /**
     * The item's type string, "1" to "4", not the adapter's contentType, which is a CourseType.
     */
    private String contentType;
    private KnowledgeListBean.KnowledgeBean bean;
    private KnowledgeListAdapter.KnowledgeViewHolder holder;

    KnowledgeItemClickListener(KnowledgeListAdapter adapter, String contentType, KnowledgeListBean.KnowledgeBean bean, KnowledgeListAdapter.KnowledgeViewHolder holder) {
        this.adapter = adapter;
        this.contentType = contentType;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Map<String, String> courseKindMap = new HashMap<String, String>();
        // Any course type other than enterprise or public, including null, is logged under the
        // search-result key.
        if (adapter.contentType == ContentFragment.CourseType.EnterPrise_Course) {
            courseKindMap.put("enterprise_course", "企业课界面-内容");
        } else if (adapter.contentType == ContentFragment.CourseType.Public_Course) {
            courseKindMap.put("public_course", "公开课界面-内容");
        } else {
            courseKindMap.put("search_result_course", "搜索结果界面-内容");
        }
        Analytics.onEvent(adapter.activity, "course", courseKindMap);
        if (adapter.isNewList) {
            Analytics.onEvent(adapter.activity, "homePage_newList_contentItem_click");
        } else {
            Analytics.onEvent(adapter.activity, "homePage_channelList_contentItem_click");
        }

        Intent intent = new Intent();
        // Types 2 and 3 both open WebViewActivity: type 2 with flag 0 and the id, type 3 with the
        // id as url and the name as title. Any other type, including null, starts nothing but
        // still marks the item read.
        if ("2".equals(contentType)) {//文档
            intent.putExtra("flag", 0);
            intent.putExtra("mID", bean.getId());
            intent.setClass(adapter.activity, WebViewActivity.class);
            adapter.activity.startActivity(intent);
        } else if ("4".equals(contentType)) {
            intent.setClass(adapter.activity, WeCardPlayActivity.class);
            intent.putExtra("ID", bean.getId());
            adapter.activity.startActivity(intent);
        } else if ("1".equals(contentType)) {//视频
            intent.setClass(adapter.activity, VideoPlayActivity.class);
            intent.putExtra("VIDEO_ID_KEY", bean.getId());
            adapter.activity.startActivity(intent);
        } else if ("3".equals(contentType)) {//链接
            intent.putExtra("url", bean.getId());
            intent.putExtra("title", bean.getName());
            intent.putExtra("mID", bean.getId());
            intent.setClass(adapter.activity, WebViewActivity.class);
            adapter.activity.startActivity(intent);
        }
        if (adapter.courseSelectListener != null) {
            adapter.courseSelectListener.onResult(bean.getId());
        }
        // Marking the bean means later binds also draw the title in the read colour.
        bean.setHasRead(true);
        // This colour lasts until the row is rebound, when onBindViewHolder applies its own read
        // colour.
        holder.titleView.setTextColor(Color.parseColor("#999999"));
    }
}
