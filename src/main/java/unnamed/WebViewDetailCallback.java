/*
 * Receives the loaded detail of a knowledge item for a WebViewActivity. On success it clears the
 * failure tip, copies the url, name and share url into the activity through its static setters,
 * and reloads the web view. A failure that carries only a message shows the network tip. A failure
 * that also carries a code shows the load-failure image together with the message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;

/**
 * 文档/链接详情: 打开页面地址, 显示名称, 有分享地址时可分享
 */
public final class WebViewDetailCallback implements KnowledgeDetailCallback {
    private WebViewActivity activity;

    public WebViewDetailCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKnowledgeDetailLoaded(KnowledgeDetailBean knowledgeDetailBean) {
        activity.hideLoadFailTip();
        KnowledgeDetailBean.Data data = knowledgeDetailBean.getData();
        // A response without data still clears the failure tip but leaves the page as it was.
        if (data == null) {
            return;
        }
        WebViewActivity.setUrl(activity, data.getUrl());
        WebViewActivity.setPageTitle(activity, data.getName());
        WebViewActivity.setShareUrl(activity, data.getShare_url());
        WebViewActivity.refreshWebView(activity);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides sharing. A
        // non-empty share url leaves the layout's visibility unchanged; nothing here makes it
        // visible.
        if (TextUtils.isEmpty(data.getShare_url())) {
            WebViewActivity.getShareLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        activity.showLoadFailTip(R.drawable.img_load_failure, errorMsg);
    }
}
