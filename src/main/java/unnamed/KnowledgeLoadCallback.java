/*
 * Fills SearchActivity's suggestion adapter from a knowledge-list response and copies item names
 * into suggestions, up to the page size. The suggest list is shown whenever suggestions is
 * non-empty, even when the response brought nothing, so earlier names stay visible. Failures are
 * ignored.
 */
package unnamed;

import com.lormeno.activity.SearchActivity;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

import java.util.List;

public final class KnowledgeLoadCallback implements KnowledgeListCallback {
    private SearchActivity activity;

    public KnowledgeLoadCallback(SearchActivity activity) {this.activity = activity;}

    @Override
    public final void onKnowledgeListLoaded(KnowledgeListBean response) {
        if (response != null) {
            KnowledgeListBean.Data data = response.getData();
            if (data != null) {
                List<KnowledgeListBean.KnowledgeBean> result = data.getRecords();
                if (result != null) {
                    KnowledgeAdapter adapter = activity.suggestAdapter;
                    adapter.items.clear();
                    adapter.items.addAll(result);
                    adapter.notifyDataSetChanged();

                    SearchActivity.setFromSuggestion(activity, true);
                    for (KnowledgeListBean.KnowledgeBean item : result) {
                        // Names are appended without clearing suggestions. For example, with page
                        // size 10 and 7 names already present, only the first 3 non-null items are
                        // added.
                        if (item != null && activity.suggestions.size() < SearchActivity.getPageSize(activity)) {
                            activity.suggestions.add(item.getName());
                        }
                    }
                }
            }
        }

        if (activity.suggestions.size() > 0) {
            SearchActivity.showSuggestList(activity);
            activity.suggestAdapter.setNames(activity.suggestions);
        }
    }

    @Override public final void onFail(String message) {}
    @Override public final void onFail(String code, String message) {}

}
