/*
 * Reads the search box when it runs, not when it was posted, and calls triggerSearch only for
 * non-empty text. A box emptied before it runs therefore starts no search.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.lormeno.activity.SearchActivity;

public final class SearchTriggerRunnable implements Runnable {
    private SearchActivity activity;

    public SearchTriggerRunnable(SearchActivity activity) {this.activity = activity;}

    @Override
    public final void run() {
        EditText searchInput = SearchActivity.getSearchInput(activity);
        String searchKey = searchInput.getText().toString();
        if (!TextUtils.isEmpty(searchKey)) {
            SearchActivity.triggerSearch(activity);
        }
    }
}
