/*
 * Handles a tap on a suggestion row by hiding the suggest list and turning off canRefresh. It
 * searches only when fromSuggestion is false, and every tap is tracked.
 */
package unnamed;

import android.view.View;

import com.lormeno.activity.SearchActivity;

public final class SearchHistoryItemClickListener implements KnowledgeAdapter.OnItemClickListener {
    private SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public final void onItemClick(int position) {
        SearchActivity.getSuggestList(activity).setVisibility(View.GONE);
        SearchActivity.setCanRefresh(activity, false);

        if (!SearchActivity.isFromSuggestion(activity)) {
            // The position indexes suggestions, which must still match the rows the adapter shows.
            String suggestion = activity.suggestions.get(position);
            SearchActivity.searchFor(activity, suggestion);
        }
        Analytics.trackEvent(activity, "watch_history");
    }

}
