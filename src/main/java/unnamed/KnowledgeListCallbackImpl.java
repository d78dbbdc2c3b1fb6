/*
 * Handles a knowledge list reply for ContentFragment. It posts the update event on EventBus, then
 * fills the adapter or shows the empty layout. The request helper is stepped back with decrement
 * whenever a reply brings no records or fails.
 */
package unnamed;

import android.view.View;

import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class KnowledgeListCallbackImpl implements KnowledgeListCallback {

    private ContentFragment fragment;
    private UpdateEvent event;

    public KnowledgeListCallbackImpl(ContentFragment fragment, UpdateEvent updateEvent) {
        this.fragment = fragment;
        this.event = updateEvent;
    }

    @Override
    public final void onKnowledgeListLoaded(KnowledgeListBean bean) {
        // The event is posted first on every path, success or failure, before any data is checked.
        EventBus.getDefault().post(event);
        KnowledgeListBean.Data data = bean.getData();
        if (data != null) {
            List<KnowledgeListBean.KnowledgeBean> items = data.getRecords();
            if (items != null && items.size() > 0) {
                ContentFragment.getContentLayout(this.fragment).setVisibility(View.GONE);
                // Records hide the empty layout and go to the adapter together with the helper's
                // isDefault state.
                ContentFragment.getAdapter(this.fragment).setItems(items, ContentFragment.getRequestHelper(this.fragment).isDefault());
            } else {
                // With no records, the default request clears the list and shows the empty layout;
                // any other request keeps the list and shows a no-more-data toast.
                if (ContentFragment.getRequestHelper(this.fragment).isDefault()) {
                    ContentFragment.getAdapter(this.fragment).clearItems();
                    ContentFragment.getContentLayout(this.fragment).setVisibility(View.VISIBLE);
                } else {
                    ContentFragment.getContentLayout(this.fragment).setVisibility(View.GONE);
                    ToastUtils.showTextToast(this.fragment.getActivity(), "没有更多数据！");
                }
                ContentFragment.getRequestHelper(this.fragment).decrement();
            }
        } else {
            // A reply without data shows the empty layout for the default request and a toast
            // otherwise; unlike the empty-records case, the adapter is not cleared.
            if (ContentFragment.getRequestHelper(this.fragment).isDefault()) {
                ContentFragment.getContentLayout(this.fragment).setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showTextToast(this.fragment.getActivity(), "数据暂无");
            }
            ContentFragment.getRequestHelper(this.fragment).decrement();
        }
    }

    @Override
    public final void onFail(String resultMsg) {
        ContentFragment.getRequestHelper(this.fragment).decrement();
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ContentFragment.getRequestHelper(this.fragment).decrement();
        EventBus.getDefault().post(event);
    }
}
