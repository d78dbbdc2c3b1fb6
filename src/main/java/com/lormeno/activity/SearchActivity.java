/*
 * Search screen for knowledge entries that offers saved search history as suggestions and hands
 * the typed text to getKnowledgeList. init, called from BaseActivity.setContentView, reads the
 * "type" extra into knowledgeType and sets up the history and suggestion lists. It also loads
 * saved history into both lists and wires the editor, text-watcher and click listeners. Helper
 * classes such as SearchTriggerRunnable, the callbacks and the listeners reach private fields
 * through the static accessors, and onStop removes any pending searchRunnable from handler.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;

import java.util.ArrayList;

import unnamed.DividerItemDecoration;
import unnamed.KnowledgeAdapter;
import unnamed.KnowledgeListAdapter;
import unnamed.KnowledgeLoadCallback;
import unnamed.PagedListCallback;
import unnamed.ReferenceCounter;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHistoryItemClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchTriggerRunnable;
import unnamed.UpdatePrefs;

public class SearchActivity extends BaseActivity implements View.OnClickListener, KnowledgeAdapter.OnItemClickListener {

    private EditText searchInput;
    private TextView cancelText;
    public KnowledgeListAdapter historyAdapter;
    public KnowledgeAdapter suggestAdapter;
    private XRecyclerView suggestList;
    private XRecyclerView historyList;
    private RelativeLayout emptyLayout;
    private ImageView clearIcon;
    private TextView historyTitle;
    private LinearLayout historyLayout;
    private ImageView deleteIcon;
    /**
     * suggestions backs suggestAdapter and is the list onItemClick indexes; history is a separate
     * list seeded with the same saved entries.
     */
    public ArrayList<String> suggestions = new ArrayList<String>();
    public ArrayList<String> history = new ArrayList<String>();
    private ReferenceCounter presenter;
    private Handler handler;
    private int pageSize = 5;
    private int knowledgeType;
    private boolean canRefresh = true;
    /**
     * Cleared in onItemClick; helpers read and set it through isFromSuggestion and
     * setFromSuggestion.
     */
    private boolean fromSuggestion = false;
    /**
     * Field initializers run at construction, so these helpers receive the activity before init
     * has found any views.
     */
    public Runnable searchRunnable = new SearchTriggerRunnable(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    public static XRecyclerView getSuggestList(SearchActivity activity) {
        return activity.suggestList;
    }

    /**
     * 保存当前输入到历史记录，并按给定文字搜索
     */
    public static void searchFor(SearchActivity activity, String text) {
        // The saved entry is the input as it was before this call, not text; e.g. with "ab" typed
        // and text "abc", "ab" is saved and the field then shows "abc". setText also fires the
        // SearchTextWatcher added in init.
        UpdatePrefs.addSearchHistory(activity.searchInput.getText().toString());
        activity.searchInput.setText(text);
        // Ends any refresh or load-more state on the history list before the history panel is
        // hidden.
        activity.historyList.refreshComplete();
        activity.historyList.loadMoreComplete();
        activity.historyLayout.setVisibility(View.GONE);
        // Passes text, knowledgeType and a PagedListCallback; searchKnowledge makes a similar call
        // with the current input and a KnowledgeLoadCallback.
        com.bokecc.sdk.mobile.drm.a.getKnowledgeList(activity, text, 1, "", "", "", activity.knowledgeType, "1", new PagedListCallback(activity));
    }

    /**
     * Returns its argument, so callers can set and test the flag in one expression.
     */
    public static boolean setCanRefresh(SearchActivity activity, boolean canRefresh) {
        activity.canRefresh = canRefresh;
        return canRefresh;
    }

    public static boolean isFromSuggestion(SearchActivity activity) {
        return activity.fromSuggestion;
    }

    public static boolean setFromSuggestion(SearchActivity activity, boolean fromSuggestion) {
        activity.fromSuggestion = fromSuggestion;
        return fromSuggestion;
    }

    public static ImageView getClearIcon(SearchActivity activity) {
        return activity.clearIcon;
    }

    public static XRecyclerView getHistoryList(SearchActivity activity) {
        return activity.historyList;
    }

    public static RelativeLayout getEmptyLayout(SearchActivity activity) {
        return activity.emptyLayout;
    }

    public static boolean isCanRefresh(SearchActivity activity) {
        return activity.canRefresh;
    }

    public static Handler getHandler(SearchActivity activity) {
        return activity.handler;
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static void triggerSearch(SearchActivity activity) {
        activity.searchKnowledge();
    }

    public static int getPageSize(SearchActivity activity) {
        return activity.pageSize;
    }

    public static void showSuggestList(SearchActivity activity) {
        activity.suggestList.setVisibility(View.VISIBLE);
        activity.historyList.setVisibility(View.GONE);
    }

    public static LinearLayout getHistoryLayout(SearchActivity activity) {
        return activity.historyLayout;
    }

    public static ReferenceCounter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static void showHistoryList(SearchActivity activity) {
        activity.suggestList.setVisibility(View.GONE);
        activity.historyList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void getBundleExtras(Bundle extras) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void init() {
        if (getIntent() != null) {
            String typeString = getIntent().getStringExtra("type");
            // Integer.parseInt throws NumberFormatException when the "type" extra is missing or
            // not numeric, so starters of this screen must pass a numeric string.
            knowledgeType = Integer.parseInt(typeString);
        }
        // Created inside init and bound to the main thread's looper, so getHandler returns null
        // until setContentView has run.
        handler = new Handler();
        historyList = (XRecyclerView) findViewById(R.id.history_list);
        suggestList = (XRecyclerView) findViewById(R.id.suggest_list);
        //设置item
        setupRecyclerView(suggestList);
        setupRecyclerView(historyList);
        historyLayout = (LinearLayout) findViewById(R.id.history_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        clearIcon = (ImageView) findViewById(R.id.clear);
        deleteIcon = (ImageView) findViewById(R.id.delete_history_icon);
        historyTitle = (TextView) historyLayout.findViewById(R.id.item_text_name);
        historyTitle.setText(getString(R.string.text_history));
        searchInput = (EditText) findViewById(R.id.search_input);
        cancelText = (TextView) findViewById(R.id.cancel_search);
        searchInput.setOnEditorActionListener(editorActionListener);
        cancelText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        historyAdapter = new KnowledgeListAdapter(this, false);
        historyList.setAdapter(historyAdapter);

        suggestAdapter = new KnowledgeAdapter(this);
        suggestList.setAdapter(suggestAdapter);
        ArrayList<String> temp = (ArrayList<String>) UpdatePrefs.getSearchHistory();
        // Each saved entry goes into both lists; with no saved history both stay empty.
        if (temp != null) {
            history.addAll(temp);
            suggestions.addAll(temp);
        }
        if (suggestions != null) {
            suggestAdapter.setNames(suggestions);
            suggestAdapter.itemClickListener = new SearchHistoryItemClickListener(this);
        }
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        presenter = new ReferenceCounter();

        // Focusing the input and setting SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as
        // soon as the screen appears.
        SearchActivity.this.searchInput.setFocusable(true);
        SearchActivity.this.searchInput.setFocusableInTouchMode(true);
        SearchActivity.this.searchInput.requestFocus();
        SearchActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Clears the shown suggestions before the request, so old entries vanish while results load.
     * It is synchronized on the activity, so calls arriving through triggerSearch cannot
     * interleave the clear and the request.
     */
    private synchronized void searchKnowledge() {
        suggestions.clear();
        suggestAdapter.setNames(suggestions);
        com.bokecc.sdk.mobile.drm.a.getKnowledgeList(this, searchInput.getText().toString(), 2, "", "", "", knowledgeType, "1", new KnowledgeLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; clear only empties the input, which also fires the text
        // watcher; delete wipes both the stored and in-memory history and refreshes the suggestion
        // list.
        if (v == cancelText) {
            this.finish();
        } else if (v == clearIcon) {
            searchInput.setText("");
        } else if (v == deleteIcon) {
            UpdatePrefs.clearSearchHistory();
            suggestions.clear();
            history.clear();
            suggestAdapter.setNames(suggestions);
        }
    }

    @Override
    public final void onItemClick(int pos) {
        // pos indexes suggestions and must be below its current size. Here the text is saved after
        // setText, so the saved entry is the selection itself, unlike in searchFor.
        String selectText = suggestions.get(pos);
        this.searchInput.setText(selectText);
        this.fromSuggestion = false;
        UpdatePrefs.addSearchHistory(this.searchInput.getText()
                .toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a queued searchRunnable so that no search runs after the screen stops.
        handler.removeCallbacks(searchRunnable);
    }

    private void setupRecyclerView(XRecyclerView xRecyclerView) {
        // Shared setup for both lists: vertical layout, divider decoration in R.color.divider, and
        // pull-to-refresh turned off.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 2, getResources().getColor(R.color.divider)));

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.list_swipe_arrow);

    }

}
