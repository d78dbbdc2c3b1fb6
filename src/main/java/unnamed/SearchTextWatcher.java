/*
 * Reacts to each edit in the search box. It toggles the clear icon, hides the result and empty
 * layouts, and posts searchRunnable 500 ms later unless canRefresh was turned off.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lormeno.activity.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    private SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {this.activity = activity;}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        String searchStr = editable.toString();

        SearchActivity.getClearIcon(activity).setVisibility(TextUtils.isEmpty(searchStr) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(searchStr)) {
            // Empty text refills suggestions from history and clears fromSuggestion, so a row tap
            // will search that history entry.
            activity.suggestions.clear();
            activity.suggestions.addAll(activity.history);
            activity.suggestAdapter.setNames(activity.suggestions);
            SearchActivity.setFromSuggestion(activity, false);
        }

        SearchActivity.getHistoryList(activity).setVisibility(View.GONE);
        SearchActivity.getEmptyLayout(activity).setVisibility(View.GONE);

        if (SearchActivity.isCanRefresh(activity)) {
            Handler handler = SearchActivity.getHandler(activity);
            handler.postDelayed(activity.searchRunnable, 500);
        }
        // The flag is reset after every change, so turning it off skips exactly one change.
        SearchActivity.setCanRefresh(activity, true);
    }

}
