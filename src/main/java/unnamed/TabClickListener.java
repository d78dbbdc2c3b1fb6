/*
 * Opens a screen for one knowledge tab when its row is tapped, choosing the activity and extras
 * from the type string captured at bind time and starting it from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.user.bean.WecardInfoBean;

final class TabClickListener implements View.OnClickListener {

    private TabKnowledgeAdapter adapter;
    private String type;
    private WecardInfoBean.TabKnowledge knowledge;

    TabClickListener(TabKnowledgeAdapter a, String t, WecardInfoBean.TabKnowledge k) {
        adapter = a;
        type = t;
        knowledge = k;
    }

    @Override
    public void onClick(View v) {
        // Only types "1" to "4" are handled; any other type, null included, builds this Intent but
        // starts nothing.
        Intent intent = new Intent();

        // Type "2" sends flag 0 and the id as mID only, unlike type "3", which also opens
        // WebViewActivity.
        if ("2".equals(type)) {
            intent.putExtra("flag", 0);
            intent.putExtra("mID", knowledge.getId());
            intent.setClass(adapter.activity, WebViewActivity.class);
            adapter.activity.startActivity(intent);

        } else if ("4".equals(type)) {
            intent.setClass(adapter.activity, WeCardPlayActivity.class);
            intent.putExtra("ID", knowledge.getId());
            adapter.activity.startActivity(intent);

        } else if ("1".equals(type)) { // 视频
            intent.setClass(adapter.activity, VideoPlayActivity.class);
            intent.putExtra("VIDEO_ID_KEY", knowledge.getId());
            adapter.activity.startActivity(intent);

        } else if ("3".equals(type)) {
            // The id goes out as both url and mID; flag 2 plus the url and title extras are what
            // differ from the type "2" launch.
            intent.putExtra("url", knowledge.getId());
            intent.putExtra("title", knowledge.getName());
            intent.putExtra("mID", knowledge.getId());
            intent.putExtra("flag", 2);
            intent.setClass(adapter.activity, WebViewActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
