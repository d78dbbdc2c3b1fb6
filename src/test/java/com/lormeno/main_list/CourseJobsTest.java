/*
 * Drives the logged-in home screen under Robolectric against the test server that AppTestCase
 * runs, covering the enterprise and public course tabs, their banners, channel pages, filters,
 * sort, paging, tab customisation, search and watch history. Each test logs in, polls with
 * waitUntil until the lists have rows, then acts through view clicks, popup items or synthetic
 * touch events. It asserts on started intents, laid-out rows and the server's Store. The home,
 * page, tabs and titles helpers read the visible HomeFragment of the activity held in current, so
 * a test that opens another screen must point current back at the main activity before reading
 * home state. Test code changes the store's lists only while holding the store's monitor.
 */
package com.lormeno.main_list;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.lormeno.AppTestCase;
import com.lormeno.R;
import com.lormeno.activity.TagChooseActivity;
import com.lormeno.activity.WatchHisActivity;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.HomeFragment;
import com.lormeno.main_list.fragment.PublicCourseFragment;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.server.Store;
import com.lormeno.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen lays out a whole page of the lists. */
@Config(qualifiers = "h2000dp")
public class CourseJobsTest extends AppTestCase {

    @Test
    public void enterpriseTab_showsBannerChannelsAndNewestItems_andTheBannerOpensItsLink() {
        logIn("13800000000");
        // titles only reads rows already laid out, so the first page must have at least one row
        // before its order is checked.
        waitUntil("the list", () -> titles(page(0)).size() > 0);
        // The first tab label is the newest-items tab; the others are the enterprise channels in
        // the order the server returns them.
        assertEquals(List.of("最新", "新员工培训", "销售技巧", "安全生产"), tabs());
        assertEquals(List.of("销售话术要点", "公司介绍与企业文化", "员工手册", "产品价目表", "公司官网新闻", "安全生产规范"),
                titles(page(0)));
        ViewPager banner = banner();
        // The enterprise banner holds two slides.
        assertEquals(2, banner.getAdapter().getCount());
        // Clicking the first slide starts a screen; getNextStartedActivity takes the intent
        // Robolectric recorded for it.
        banner.getChildAt(0).performClick();
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The link screen gets flag 4 and a URL built from the server base URL and the linked
        // item's id.
        assertEquals(4, link.getIntExtra("flag", -1));
        assertEquals(server.baseUrl() + "doc/1101.html", link.getStringExtra("url"));
    }

    @Test
    public void openingAnItem_startsTheScreenOfItsType_andReportsTheWatch() {
        logIn("13800000000");
        waitUntil("the list", () -> titles(page(0)).size() > 0);
        // The item's type picks the screen and the extra that carries its id: a video goes to
        // VideoPlayActivity under VIDEO_ID_KEY, documents and links go to WebViewActivity under
        // mID, and a micro lesson goes to WeCardPlayActivity under ID.
        assertOpens("公司介绍与企业文化", VideoPlayActivity.class, "VIDEO_ID_KEY", "1101");
        assertOpens("员工手册", WebViewActivity.class, "mID", "1102");
        assertOpens("公司官网新闻", WebViewActivity.class, "mID", "1104");
        assertOpens("销售话术要点", WeCardPlayActivity.class, "ID", "1105");
        // Each of the four clicks sends a watch report that reaches the store asynchronously. The
        // test waits for all four, then checks that each carries the logged-in user's employee id
        // 601.
        waitUntil("four watch reports", () -> server.store().watchRecords().size() == 4);
        for (Store.WatchRecord w : server.store().watchRecords()) assertEquals("601", w.employee_id);
    }

    @Test
    public void publicTab_showsItsOwnBannerChannelsAndItems_withoutTheSortBar() {
        logIn("13800000000");
        ((TabHost) current.findViewById(android.R.id.tabhost)).setCurrentTabByTag("public_class"); // as its tab's click does
        // Switching the TabHost only posts the fragment change; idle runs it on the main looper.
        idle();
        // home() returns whichever HomeFragment is visible, so this condition holds only once the
        // public fragment has replaced the enterprise one and has loaded its tabs and first page.
        waitUntil("the public list", () -> home() instanceof PublicCourseFragment && tabs().size() > 0 && titles(page(0)).size() > 0);
        assertEquals(List.of("最新", "管理技能", "职场通识", "行业资讯"), tabs());
        assertEquals(List.of("行业周报：培训市场观察", "高效沟通的五个习惯", "一分钟学会汇报", "领导力入门", "职场礼仪手册", "时间管理方法"),
                titles(page(0)));
        // Public channel pages hide the second bar, which holds the compulsory, elective and sort
        // options.
        assertEquals(View.GONE, page(1).getView().findViewById(R.id.second_tab).getVisibility());
        banner().getChildAt(0).performClick();
        // The public banner's first slide links to item 1001's page, not the enterprise banner's
        // 1101.
        assertEquals(server.baseUrl() + "doc/1001.html", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void backFromThePublicTab_theEnterpriseTabShowsItsListAgain() {
        logIn("13800000000");
        waitUntil("the list", () -> titles(page(0)).size() > 0);
        TabHost tabHost = (TabHost) current.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTabByTag("public_class");
        // find searches the whole window by text, so the wait ends once the public list shows one
        // of its own titles.
        waitUntil("the public list", () -> find(current.getWindow().getDecorView(), "领导力入门") != null);
        tabHost.setCurrentTab(0);
        // After tab 0 is selected again, the enterprise list has to show its rows anew.
        waitUntil("the enterprise list again", () -> find(current.getWindow().getDecorView(), "销售话术要点") != null);
    }

    @Test
    public void subChannelFilterAndWatchCountSort_narrowAndReorderTheChannelList() {
        logIn("13800000000");
        // page(1) is the first channel tab, which holds three seeded items.
        waitUntil("the channel list", () -> titles(page(1)).size() == 3);
        assertEquals(List.of("公司介绍与企业文化", "员工手册", "产品价目表"), titles(page(1)));
        // The first bar is the sub-channel filter; choose returns every option it offers and then
        // picks one, and "全部" undoes the filter.
        assertEquals(List.of("全部", "公司制度", "产品知识"), choose(page(1), R.id.first_tab, "产品知识"));
        waitUntil("the sub-channel", () -> titles(page(1)).equals(List.of("产品价目表")));
        choose(page(1), R.id.first_tab, "全部");
        waitUntil("the whole channel", () -> titles(page(1)).size() == 3);
        // The second bar mixes the compulsory and elective filters with the two sort keys.
        assertEquals(List.of("必修课程", "选修课程", "发布时间", "观看次数"), choose(page(1), R.id.second_tab, "观看次数"));
        // Sorting by watch count moves 员工手册 ahead of the item that led by publish time.
        waitUntil("by watch count", () -> titles(page(1)).equals(List.of("员工手册", "公司介绍与企业文化", "产品价目表")));
    }

    @Test
    public void compulsoryAndElective_splitTheList_andCombineWithTheSubChannel() {
        logIn("13800000000");
        waitUntil("the channel list", () -> titles(page(1)).size() == 3);
        choose(page(1), R.id.second_tab, "必修课程");
        // The compulsory filter keeps only 产品价目表, and the elective filter keeps the other two
        // items.
        waitUntil("compulsory", () -> titles(page(1)).equals(List.of("产品价目表")));
        choose(page(1), R.id.second_tab, "选修课程");
        waitUntil("elective", () -> titles(page(1)).equals(List.of("公司介绍与企业文化", "员工手册")));
        // The filters combine: elective plus the 产品知识 sub-channel matches nothing, so the page
        // shows its empty view content_ll and no rows.
        choose(page(1), R.id.first_tab, "产品知识");
        waitUntil("the empty view", () -> page(1).getView().findViewById(R.id.content_ll).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), titles(page(1)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // a screen the first page overfills
    public void loadMore_appendsTheNextPageUntilNoneIsLeft_andPullToRefreshStartsOver() {
        // The 15 added items join the 6 seeded ones, giving 21 in the newest list. At 10 per page,
        // loading goes 10, then 20, then 21.
        addItems(15, "制度学习");
        logIn("13800000000");
        waitUntil("the first page", () -> count(page(0)) == 10);
        advance(2000); // the tabs' first refresh
        // Each scrollToEnd swipes to the last row and waits out the load-more delay before the
        // count is checked.
        scrollToEnd(page(0));
        waitUntil("the second page", () -> count(page(0)) == 20);
        scrollToEnd(page(0));
        waitUntil("the third page", () -> count(page(0)) == 21);
        scrollToEnd(page(0));
        // A fourth load finds nothing; the screen shows the no-more-data toast and keeps all 21
        // rows.
        waitUntil("the end", () -> "没有更多数据！".equals(toast()));
        assertEquals(21, count(page(0)));
        // A name starting with 新 gets a 2030 publish time, so 新上线课程1 sorts above everything else.
        addItems(1, "新上线课程");
        HomeFragment.getRefreshListener(home()).onRefresh(); // what the swipe layout calls when pulled
        // Refreshing starts over from the first page: 10 rows, with the new item on top.
        waitUntil("the refreshed first page", () -> count(page(0)) == 10 && titles(page(0)).get(0).equals("新上线课程1"));
    }

    @Test
    public void customisingTheTabs_removesReordersAndAddsChannels_andTheHomeTabsFollow() {
        // The main activity is kept because current moves to the chooser once follow() opens it.
        Activity main = logIn("13800000000");
        waitUntil("the tabs", () -> tabs().size() == 4);
        click(R.id.img_more_gind);
        TagChooseActivity choose = (TagChooseActivity) follow();
        assertEquals(List.of("最新", "新员工培训", "销售技巧", "安全生产"), names(R.id.used_grid));
        choose.mBtnRight.performClick(); // 编辑
        // Entering edit mode shows a remove button on each used cell; the short advance lets the
        // grid redraw before a cell is touched.
        advance(50);
        // Removing cell 2, 销售技巧, moves it into the unused grid.
        grid(R.id.used_grid).getChildAt(2).findViewById(R.id.item_nav_list_adapter_iv_back).performClick();
        advance(50);
        assertEquals(List.of("销售技巧"), names(R.id.unused_grid));
        // Dragging cell 2, 安全生产, onto cell 1 gives 最新, 安全生产, 新员工培训.
        drag(grid(R.id.used_grid), 2, 1);
        choose.mBtnRight.performClick(); // 完成
        // The saved list holds channel ids without the newest tab: 305 for 安全生产, then 301.
        waitUntil("the saved order", () -> List.of("305", "301").equals(savedTabs()));
        Activity chooser = current;
        // current points at the main activity only while the home tabs are read, then goes back to
        // the chooser so the next click lands there.
        current = main;
        waitUntil("the home tabs reloaded", () -> tabs().equals(List.of("最新", "安全生产", "新员工培训")));
        current = chooser;
        // Tapping an unused channel appends it; 304 goes to the end of both the saved list and the
        // home tabs.
        click(R.id.unused_grid, 0);
        waitUntil("the added channel", () -> List.of("305", "301", "304").equals(savedTabs()));
        current = main;
        waitUntil("the reloaded tabs", () -> tabs().equals(List.of("最新", "安全生产", "新员工培训", "销售技巧")));
    }

    @Test
    public void customisingTheTabs_keepsAtLeastOneChannel() {
        logIn("13800000000");
        waitUntil("the tabs", () -> tabs().size() == 4);
        click(R.id.img_more_gind);
        TagChooseActivity choose = (TagChooseActivity) follow();
        choose.mBtnRight.performClick(); // 编辑
        // Removing cell 1 three times from 最新, 新员工培训, 销售技巧, 安全生产 takes out 新员工培训 and then 销售技巧.
        // The third removal is refused. The advance before each click lets the grid relayout, so
        // getChildAt(1) is the cell that is there now.
        for (int i = 0; i < 3; i++) {
            advance(50);
            grid(R.id.used_grid).getChildAt(1).findViewById(R.id.item_nav_list_adapter_iv_back).performClick();
        }
        advance(50);
        assertEquals("至少需要保留两个频道", toast());
        assertEquals(List.of("最新", "安全生产"), names(R.id.used_grid));
        choose.mBtnRight.performClick(); // 完成
        // Only 305 is saved, because the newest tab never appears in the saved list.
        waitUntil("the saved tab", () -> List.of("305").equals(savedTabs()));
    }

    @Test
    public void customisingTheTabs_loggedOut_opensTheLoginScreenFirst() {
        logIn("13800000000");
        // The logout happens while the home screen stays open, so the button must check the login
        // state when it is tapped.
        ApiCalls.logout();
        click(R.id.img_more_gind);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen gets flag "choosetag", which marks where the login was asked from.
        assertEquals("choosetag", next.getStringExtra("flag"));
    }

    @Test
    public void search_suggestsWhileTyping_showsTheResults_andKeepsTheWordInTheHistory() {
        Activity main = logIn("13800000000");
        click(R.id.nav_search);
        follow();
        type(R.id.search_input, "公司");
        advance(600);
        // Suggestions are the titles containing the typed word, polled until the list shows
        // exactly the two matches.
        waitUntil("suggestions", () -> listTexts(R.id.suggest_list, R.id.textView).equals(List.of("公司介绍与企业文化", "公司官网新闻")));
        ((EditText) current.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results replace the suggestions in history_list, using the course row layout;
        // each poll advances the clock 100 ms so delayed work can run.
        waitUntil("results", () -> {
            advance(100);
            return listTexts(R.id.history_list, R.id.item_course_base_fragment_tv_title_).equals(List.of("公司介绍与企业文化", "公司官网新闻"));
        });
        click(R.id.cancel_search);
        // Cancel finishes the search screen.
        assertTrue(current.isFinishing());
        current = main;
        click(R.id.nav_search);
        follow();
        // When reopened with an empty input, the suggestion list shows the search history, which
        // now holds the word searched.
        assertEquals(List.of("公司"), listTexts(R.id.suggest_list, R.id.textView));
    }

    @Test
    public void searchHistory_keepsTheNewestTwentyWords() {
        Activity main = logIn("13800000000");
        click(R.id.nav_search);
        follow();
        // Twenty-two searches are made, but the history keeps only 20: newest first, 词22 down to
        // 词3, with 词1 and 词2 dropped.
        for (int i = 1; i <= 22; i++) {
            type(R.id.search_input, "词" + i);
            ((EditText) current.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        click(R.id.cancel_search);
        assertTrue(current.isFinishing());
        current = main;
        click(R.id.nav_search);
        follow();
        List<String> history = listTexts(R.id.suggest_list, R.id.textView);
        assertEquals(20, history.size());
        assertEquals("词22", history.get(0));
        assertEquals("词3", history.get(19));
    }

    @Test
    public void watchHistory_listsWhatThisUserOpened_newestFirst() {
        logIn("13800000000");
        waitUntil("the list", () -> titles(page(0)).size() > 0);
        // A record for employee 602 is added to the store; it must not show in user 601's history.
        synchronized (server.store()) {
            Store.WatchRecord other = new Store.WatchRecord();
            other.employee_id = "602";
            other.knowledge_id = "1106";
            other.time = server.store().now();
            server.store().watchRecords.add(other);
        }
        itemView(page(0), "员工手册").findViewById(R.id.item_course_base_fragment_ll_).performClick();
        waitUntil("the first watch", () -> server.store().watchRecords().size() == 2);
        // The server clock moves 60 seconds so the second watch is strictly newer than the first.
        server.advanceClock(60);
        itemView(page(0), "销售话术要点").findViewById(R.id.item_course_base_fragment_ll_).performClick();
        waitUntil("the second watch", () -> server.store().watchRecords().size() == 3);
        // The two item clicks left started intents behind; clearing them makes the history
        // screen's intent the next one.
        shadowOf(app()).clearNextStartedActivities();
        click(R.id.img_watch_history);
        assertEquals(WatchHisActivity.class, follow().getClass());
        waitUntil("the history", () -> listTexts(R.id.his_rv, R.id.textView_title).equals(List.of("销售话术要点", "员工手册")));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // a screen the first page overfills
    public void watchHistory_loadsMorePagesUntilNoneIsLeft() {
        // Six added enterprise items plus the six seeded ones make 12 scope-2 items. Each gets one
        // watch record, so the history pages go 10, then 12.
        addItems(6, "制度学习");
        synchronized (server.store()) {
            long time = server.store().now();
            for (Store.Knowledge k : server.store().knowledge) {
                if (!"2".equals(k.scope)) continue;
                Store.WatchRecord w = new Store.WatchRecord();
                w.employee_id = "601";
                w.knowledge_id = k.id;
                // Each record's time is one tick after the previous one, so the newest-first order
                // is fixed.
                w.time = time++;
                server.store().watchRecords.add(w);
            }
        }
        logIn("13800000000");
        click(R.id.img_watch_history);
        follow();
        RecyclerView list = (RecyclerView) current.findViewById(R.id.his_rv);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        waitUntil("the end", () -> "没有更多数据！".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Taps the row of that title on the first page and checks the recorded intent's target screen
     * and the id in the named extra.
     */
    private void assertOpens(String title, Class<? extends Activity> screen, String extra, String id) {
        itemView(page(0), title).findViewById(R.id.item_course_base_fragment_ll_).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(extra));
    }

    /** Opens the page's filter or sort popup, returns its options and picks one. */
    private List<String> choose(ContentFragment page, int bar, String option) {
        // Clicking the bar opens its popup; idle lets it show before Robolectric's latest popup is
        // read.
        page.getView().findViewById(bar).performClick();
        idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each option's text is read from a row the adapter builds fresh, so options that are
            // not laid out are still counted.
            options.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.iv_course_category)).getText().toString());
        }
        int i = options.indexOf(option);
        // An option that is not offered gives index -1.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        return options;
    }

    /** Adds enterprise documents, older than the seed's, to the server's data. */
    private void addItems(int n, String name) {
        synchronized (server.store()) {
            for (int i = 1; i <= n; i++) {
                Store.Knowledge k = new Store.Knowledge();
                // The id grows with the store's size, so each call adds fresh ids.
                k.id = String.valueOf(9000 + server.store().knowledge.size());
                k.scope = "2";
                k.enterprise_id = "100";
                k.channel_id = "302";
                k.type = "2";
                k.format = "pdf";
                k.name = name + i;
                k.publisher_name = "张伟";
                // For non-新 names the day is 28 minus the index, so with name 制度学习 item 1 is dated
                // the 27th and item 15 the 13th, each older than the one before.
                k.ptime = name.startsWith("新") ? "2030-01-01 00:00:00" : String.format("2023-12-%02d 08:00:00", 28 - i);
                server.store().knowledge.add(k);
            }
        }
    }

    private void scrollToEnd(ContentFragment page) {
        // Each channel page keeps its rows in the RecyclerView with id recycler.
        scrollToEnd((RecyclerView) page.getView().findViewById(R.id.recycler));
    }

    /** Swipes the list up until its last row shows, lifts the finger and waits out the load-more delay. */
    private void scrollToEnd(RecyclerView list) {
        advance(100); // lays out the rows that came in
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The swipe repeats until the last row is fully visible, with a cap of 20 swipes.
        for (int swipes = 0; swipes < 20 && rows.findLastCompletelyVisibleItemPosition() < rows.getItemCount() - 1; swipes++) {
            long t = SystemClock.uptimeMillis();
            // Each swipe runs from 80% down to 20% of the list's height along its middle, in five
            // moves 50 ms apart.
            float x = list.getWidth() / 2f, from = list.getHeight() * 0.8f, to = list.getHeight() * 0.2f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 5; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0)); // rest: no fling
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            advance(50);
        }
        // This waits out the load-more delay.
        advance(1500);
    }

    private static int count(ContentFragment page) {
        // Returns -1 while the page does not exist yet, so a wait for a row count keeps polling.
        return page == null ? -1 : ContentFragment.getAdapter(page).getItemCount();
    }

    /**
     * Only laid-out rows are searched; the error lists the titles that are shown.
     */
    private static View itemView(ContentFragment page, String title) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.item_course_base_fragment_tv_title_);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + title + " in " + titles(page));
    }

    /** The enterprise tabs the server keeps for the demo admin. */
    private List<String> savedTabs() {
        synchronized (server.store()) {
            // The store keys tab lists by a string that joins employee id 601 and 2.
            return server.store().navPrefs.get("601|2");
        }
    }

    private GridView grid(int id) {
        return (GridView) current.findViewById(id);
    }

    private List<String> names(int gridId) {
        List<String> out = new ArrayList<>();
        GridView grid = grid(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // All texts inside a cell are joined into one name.
            out.add(String.join("", texts(grid.getChildAt(i))));
        }
        return out;
    }

    private void click(int gridId, int position) {
        GridView grid = grid(gridId);
        // The item id passed equals the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** Long-presses a cell and moves the finger onto another cell. */
    private void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5, 0));
        // Holding past the tap and long-press timeouts, plus a margin, lets the grid start
        // dragging before the finger moves.
        advance(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 500);
        t = SystemClock.uptimeMillis();
        // The move and the release land 5 px inside the target cell at the same moment.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, b.getLeft() + 5, b.getTop() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5, 0));
        advance(50);
    }

    /** Texts of the given view in each laid-out row of a list of the current screen. */
    private List<String> listTexts(int listId, int textId) {
        RecyclerView list = (RecyclerView) current.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A hidden list yields an empty result, so waits on it stay false while another list is on
        // screen.
        if (!list.isShown()) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private HomeFragment home() {
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            // Only the visible HomeFragment counts, so the fragment of a hidden tab is skipped.
            if (f instanceof HomeFragment && f.isVisible()) return (HomeFragment) f;
        }
        throw new AssertionError("no course tab on " + describe());
    }

    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        HomeFragment h = home();
        for (int i = 0; i < h.tabLayout.getTabCount(); i++) out.add(String.valueOf(h.tabLayout.getTabAt(i).getText()));
        return out;
    }

    private ContentFragment page(int index) {
        HomeFragment h = home();
        // Returns null while the tabs have not loaded, which titles and count handle.
        if (HomeFragment.getPagerAdapter(h).getCount() <= index) return null; // the tabs are not loaded yet
        // instantiateItem hands back the pager adapter's fragment for that index, so the page read
        // is the one the pager shows.
        return (ContentFragment) HomeFragment.getPagerAdapter(h).instantiateItem(h.viewPager, index);
    }

    private ViewPager banner() {
        // The banner's first child is the ViewPager that holds the slides.
        return (ViewPager) ((ViewGroup) home().getView().findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    /** Titles of the list items laid out on the page. */
    private static List<String> titles(ContentFragment page) {
        // A missing page has no titles, so waits on titles stay false instead of failing.
        if (page == null) return List.of();
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_course_base_fragment_tv_title_);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }
}
