/*
 * Runs a search when the keyboard's search action is pressed: it hides the soft keyboard, turns
 * off canRefresh and searches for the current input text. Other actions are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lormeno.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchActivity.getSearchInput(this.activity).getWindowToken(), 0);

            // SearchTextWatcher checks this flag, so the next text change will not post its
            // delayed search.
            SearchActivity.setCanRefresh(this.activity, false);
            String searchKey = SearchActivity.getSearchInput(this.activity).getText().toString();
            SearchActivity.searchFor(this.activity, searchKey);
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }

}
