/*
 * Drives the we-card screens opened from the me tab's wecard button and checks both what they show
 * and what the test server's store holds afterwards. openWecards logs in and stores the loaded
 * card list in `list`; the other screens (create, preview, modify, share, visitor log) are reached
 * from there with follow(), and `current` is set back to `list` whenever a later lookup needs that
 * screen. Rows are found by a text they show: viewBeside climbs from that text to the list row and
 * returns a child view by id, which the click and text helpers build on. Visits and views are
 * seeded through server.recordVisit and recordView, and server.advanceClock spaces their times
 * apart.
 */
package com.lormeno.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lormeno.AppTestCase;
import com.lormeno.R;
import com.lormeno.server.Store;
import com.lormeno.user.activity.CreateWeiCardActivity;
import com.lormeno.user.activity.ShareQRActivity;
import com.lormeno.user.activity.WeiCardActivity;
import com.lormeno.user.activity.WeiCardLookDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The we-card jobs from the me tab, against the stand-in server. A tall screen keeps whole lists in view. */
@Config(qualifiers = "h1200dp")
public class WecardJobsTest extends AppTestCase {

    /**
     * The add/remove button on a knowledge row in the picker; it reads "添加" for an item not yet in
     * the tab and "取消" for one already in it.
     */
    private static final int PICK = R.id.item_course_base_fragment_btn_action_;
    /**
     * Set by openWecards and read by cards() and openModify.
     */
    private WeiCardActivity list;

    @Test
    public void list_showsMyCards_andOnlyOwnCardsOfferModifyAndDelete() {
        // The shared card is owned by employee 601, the same employee as the logged-in user's own
        // cards.
        synchronized (server.store()) { // a card of type 2: handed to me, not made by me
            Store.WeCard shared = new Store.WeCard();
            shared.id = "702";
            shared.employee_id = "601";
            shared.name = "公司统一名片";
            shared.type = "2";
            server.store().wecards.add(shared);
        }
        openWecards();
        assertTrue(shown().containsAll(Arrays.asList("张伟的名片", "公司统一名片", "张伟", "示例科技有限公司")));
        // The Ask_Help_Id button on a row opens the options sheet, whose texts start with the card
        // name.
        clickBeside("张伟的名片", R.id.Ask_Help_Id);
        // An own card offers modify, visitor log, delete and cancel; the type "2" card only
        // visitor log and cancel.
        assertEquals(Arrays.asList("张伟的名片", "修改", "访问明细", "删除", "取消"), sheet());
        ShadowDialog.getLatestDialog().findViewById(R.id.option_cancel).performClick();
        clickBeside("公司统一名片", R.id.Ask_Help_Id);
        assertEquals(Arrays.asList("公司统一名片", "访问明细", "取消"), sheet());
    }

    @Test
    public void list_withoutCards_showsTheEmptyHint() {
        synchronized (server.store()) {
            // Emptied before login, so the first load already returns no cards.
            server.store().wecards.clear();
        }
        logIntoMeTab();
        click(R.id.wecard_btn);
        list = (WeiCardActivity) follow();
        waitUntil("the empty hint", () -> shown().contains("还没有微名片，点击右上角创建一张吧"));
    }

    @Test
    public void create_savesTheNamedCardWithTheDefaultCoverAndTabs_andTheListShowsIt() {
        openWecards();
        click(R.id.ib_titlebar_right);
        CreateWeiCardActivity create = (CreateWeiCardActivity) follow();
        // The default cover comes from the server, so the create screen's image URL is polled.
        waitUntil("the default cover", () -> CreateWeiCardActivity.getImageUrl(create).endsWith("/static/wecard-default.png"));
        // Saving without a name only shows a toast.
        click(R.id.btn_titlebar_right);
        assertEquals("请输入微名片名称!", toast());
        type(R.id.itemcreateweicardheader_et_name, "销售名片");
        click(R.id.btn_titlebar_right);
        // Two items: the existing card 701 and the new one.
        waitUntil("the saved card in the list", () -> cards().getAdapter().getItemCount() == 2);
        assertEquals("提交成功", toast());
        assertTrue(create.isFinishing());
        current = list;
        assertTrue(shown().contains("销售名片"));
        // The new card follows card 701 in the store's order.
        Store.WeCard saved = myCards().get(1);
        assertEquals("销售名片", saved.name);
        assertEquals("/static/wecard-default.png", saved.url_image);
        // A new card gets three named tabs, each without knowledge.
        assertEquals("[公司简介:[], 成功案例:[], 业务介绍:[]]", tabs(saved));
    }

    @Test
    public void preview_showsTheCardAndTheKnowledgeOfEachTab() {
        openWecards();
        // The search_linear view of a row opens its preview.
        clickBeside("张伟的名片", R.id.search_linear);
        follow();
        // Waits for a knowledge title of the first tab, which arrives in a separate load.
        waitUntil("the card", () -> shown().contains("公司介绍与企业文化"));
        assertTrue(shown().containsAll(Arrays.asList("张伟", "总经理", "示例科技有限公司", "：13800000000", "：zhangwei_wx",
                "北京市海淀区中关村大街1号", "公司介绍", "产品介绍", "资料下载")));
        // Switching tabs replaces the listed knowledge, so the first tab's item must be gone.
        click(R.id.tab_2);
        assertTrue(shown().containsAll(Arrays.asList("产品价目表", "销售话术要点")));
        assertFalse(shown().contains("公司介绍与企业文化"));
        click(R.id.tab_3);
        assertTrue(shown().contains("员工手册"));
        assertFalse(shown().contains("产品价目表"));
    }

    @Test
    public void modify_renamesCardAndTab_picksTheTabsKnowledge_andSavesIt() {
        openWecards();
        Activity modify = openModify();
        type(R.id.name_text, "张伟的销售名片");
        // Selects the second tab before renaming; the rename screen is prefilled with that tab's
        // current name.
        click(R.id.tab_text2);
        click(R.id.btn_modify_tab);
        follow();
        assertEquals("产品介绍", ((EditText) current.findViewById(R.id.et_input_name)).getText().toString());
        type(R.id.et_input_name, "成功案例");
        click(R.id.btn_titlebar_right);
        returnTo(modify);
        // In the picker, PICK adds the staff handbook (1102) and removes the price list (1103)
        // already in the tab.
        click(R.id.btn_add_data);
        follow();
        waitUntil("the knowledge to pick", () -> shown().contains("员工手册"));
        clickBeside("员工手册", PICK);
        clickBeside("产品价目表", PICK);
        click(R.id.btn_titlebar_right);
        returnTo(modify);
        assertTrue(shown().containsAll(Arrays.asList("成功案例", "销售话术要点", "员工手册")));
        assertFalse(shown().contains("产品价目表"));
        // The title bar's right button on the modify screen saves the card.
        click(R.id.btn_titlebar_right);
        waitUntil("the save", modify::isFinishing);
        assertEquals("修改成功", toast());
        current = list;
        waitUntil("the list shown again", () -> shown().contains("张伟的销售名片"));
        // The second tab goes from [1103, 1105] to [1105, 1102]: the removed item drops out and
        // the added one is appended; the other tabs are unchanged.
        assertEquals("[公司介绍:[1101], 成功案例:[1105, 1102], 资料下载:[1102]]", tabs(myCards().get(0)));
    }

    @Test
    public void modify_addsDataToTheTabShownWhenReopened_andRefusesEmptyNames() {
        openWecards();
        Activity modify = openModify();
        click(R.id.tab_text3);
        click(R.id.btn_modify_tab);
        follow();
        // A name of only a space is refused like an empty one.
        type(R.id.et_input_name, " ");
        click(R.id.btn_titlebar_right);
        assertEquals("请输入名称！", toast());
        assertFalse(current.isFinishing());
        // The left title bar button leaves without saving, so the third tab keeps its old name.
        click(R.id.ib_titlebar_left);
        returnTo(modify);
        assertTrue(shown().contains("资料下载"));
        // An empty card name is refused with its own toast; the screen is then left unsaved.
        type(R.id.name_text, "");
        click(R.id.btn_titlebar_right);
        assertEquals("请输入微名片名称", toast());
        click(R.id.ib_titlebar_left);
        // opened again, the screen shows the first tab: added data goes there, starting from its items
        modify = openModify();
        click(R.id.btn_add_data);
        follow();
        waitUntil("the knowledge to pick", () -> shown().contains("员工手册"));
        // The picker marks items already in the first tab with "取消" and the others with "添加".
        assertEquals("取消", textBeside("公司介绍与企业文化", PICK));
        assertEquals("添加", textBeside("员工手册", PICK));
        clickBeside("员工手册", PICK);
        click(R.id.btn_titlebar_right);
        returnTo(modify);
        click(R.id.btn_titlebar_right);
        waitUntil("the save", modify::isFinishing);
        // The first tab becomes [1101] plus 1102; the rejected names left tabs two and three as
        // they were.
        assertEquals("[公司介绍:[1101, 1102], 产品介绍:[1103, 1105], 资料下载:[1102]]", tabs(myCards().get(0)));
    }

    @Test
    public void delete_removesTheCardFromServerAndList() {
        openWecards();
        clickBeside("张伟的名片", R.id.Ask_Help_Id);
        // option_third of the sheet deletes the card.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_third).performClick();
        // Card 701 is the only card here, so the list must become empty.
        waitUntil("the card gone", () -> cards().getAdapter().getItemCount() == 0);
        assertFalse(shown().contains("张伟的名片"));
        assertTrue(myCards().isEmpty());
    }

    @Test
    public void delete_refusedByTheServer_keepsTheCardAndSaysSo() {
        openWecards();
        synchronized (server.store()) {
            // Clearing the store after the list loaded makes the server refuse the delete.
            server.store().wecards.clear();
        }
        clickBeside("张伟的名片", R.id.Ask_Help_Id);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_third).performClick();
        waitUntil("the failure", () -> "删除失败".equals(toast()));
        assertTrue(shown().contains("张伟的名片"));
    }

    @Test
    public void share_qrOfTheSharePath_toWechatMomentsAndSms_andSavedImageIsKept() {
        openWecards();
        // The click_attention_id view of a row opens the share screen.
        clickBeside("张伟的名片", R.id.click_attention_id);
        // The controller is kept so the screen can be paused and stopped later to test what
        // happens to the QR file.
        ActivityController<ShareQRActivity> share = followKept(ShareQRActivity.class);
        String url = server.baseUrl() + "WecardH5/show?id=701";
        // The QR encodes the card's share path on the server.
        assertEquals(url, waitForQr(share.get()));
        File qr = new File(share.get().qrFilePath);
        assertTrue(qr.getPath().contains("/DCIM/Camera/qr_"));
        // Platform.SHARES records each share; counting from `before` ignores shares recorded
        // earlier.
        int before = Platform.SHARES.size();
        click(R.id.ll_wechat);
        click(R.id.ll_moments);
        assertEquals("分享成功", toast());
        assertEquals(before + 2, Platform.SHARES.size());
        // The first recorded share goes to Wechat and the second to WechatMoments, both with the
        // share URL and the card title.
        for (int i = 0; i < 2; i++) {
            Platform.Share s = Platform.SHARES.get(before + i);
            assertEquals(i == 0 ? Wechat.NAME : WechatMoments.NAME, s.platform);
            assertEquals(url, s.params.getUrl());
            assertEquals("张伟的微名片", s.params.getTitle());
        }
        click(R.id.tv_share_sms);
        // SMS sharing starts an ACTION_SENDTO intent to "smsto:" with the share URL in the body.
        Intent sms = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("张伟向您分享了TA的微名片，点击查看：" + url, sms.getStringExtra("sms_body"));
        // Saving the QR image announces the file through a media scanner broadcast.
        click(R.id.ll_download_qr);
        assertEquals("二维码已保存到相册", toast());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        // A saved image survives the screen stopping, unlike the unsaved one in the next test.
        share.pause().stop();
        assertTrue(qr.exists());
    }

    @Test
    public void share_qrImageNotSaved_isDeletedWhenTheScreenGoes() {
        openWecards();
        clickBeside("张伟的名片", R.id.click_attention_id);
        ActivityController<ShareQRActivity> share = followKept(ShareQRActivity.class);
        waitForQr(share.get());
        File qr = new File(share.get().qrFilePath);
        // Without a save, stopping the screen deletes the QR image.
        share.pause().stop();
        assertFalse(qr.exists());
    }

    @Test
    public void visitorLog_listsVisitors_andExpandsAVisitorsDetail() {
        // One visit by wx-1 and one 75-second view of item 1101, which the detail shows as 1分15秒.
        server.recordVisit("701", "wx-1", "小王");
        server.recordView("701", "wx-1", "1101", 75);
        openVisitorLog();
        waitUntil("the visitor", () -> shown().contains("小王"));
        assertTrue(shown().contains("访问了您的微名片,Ta一共浏览了 1 次资料"));
        clickBeside("小王", R.id.expand_layout);
        waitUntil("the visitor's detail", () -> shown().contains("公司介绍与企业文化"));
        assertTrue(shown().containsAll(Arrays.asList("观看时长：1分15秒", "观看次数：1次", "格式：视频", "收起")));
    }

    @Test
    public void visitorLog_textFollowsSavedAndViewed_andDurationsReadAsHoursMinutesSeconds() throws Exception {
        server.recordVisit("701", "wx-a", "只看名片");
        server.recordVisit("701", "wx-b", "存了名片");
        // Requesting the share page with an openid and save=1 marks that visitor as having saved
        // the card; the body is not read.
        new URL(server.baseUrl() + "WecardH5/show?id=701&openid=wx-b&save=1").openStream().close();
        server.recordVisit("701", "wx-c", "看了资料");
        new URL(server.baseUrl() + "WecardH5/show?id=701&openid=wx-c&save=1").openStream().close();
        // 3725 s = 1 h 2 min 5 s, shown as 1时2分5秒; 30 s shows as 30秒 with no hour or minute part.
        server.recordView("701", "wx-c", "1103", 3725);
        server.recordView("701", "wx-c", "1105", 30);
        openVisitorLog();
        waitUntil("the visitors", () -> shown().contains("只看名片"));
        // The visit text grows with what the visitor did: visit only, then saved the card, then
        // saved and viewed two items.
        assertEquals(Arrays.asList("访问了您的微名片"), textsBeside("只看名片", R.id.visit_text));
        // Visitors with no views get no expand control.
        assertEquals(View.GONE, viewBeside("只看名片", R.id.expand_layout).getVisibility());
        assertEquals(Arrays.asList("访问了您的微名片,并将您添加到通讯录"), textsBeside("存了名片", R.id.visit_text));
        assertEquals(View.GONE, viewBeside("存了名片", R.id.expand_layout).getVisibility());
        assertEquals(Arrays.asList("访问了您的微名片,并将您添加到通讯录，Ta一共浏览了2次资料"), textsBeside("看了资料", R.id.visit_text));
        clickBeside("看了资料", R.id.expand_layout);
        waitUntil("the detail", () -> shown().contains("销售话术要点"));
        // The detail lists each viewed item's title, duration, view count and format in turn.
        assertEquals(Arrays.asList("产品价目表", "观看时长：1时2分5秒", "观看次数：1次", "格式：xls",
                "销售话术要点", "观看时长：30秒", "观看次数：1次", "格式：微课"), textsBeside("看了资料", R.id.detail_listview));
    }

    @Test
    public void visitorLog_pagesByTwenty_stopsAtTheEnd_andRefreshStartsOver() {
        // 25 visits, 60 s apart on the server clock, so the newest (访客25) is listed first.
        for (int i = 1; i <= 25; i++) {
            server.recordVisit("701", "wx-" + i, "访客" + i);
            server.advanceClock(60);
        }
        WeiCardLookDetailActivity log = openVisitorLog();
        RecyclerView rv = log.mRecyclerView;
        // A page holds 20 visitors.
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 20);
        assertEquals("访客25", log.adapter.records.get(0).getNickname());
        scrollToEnd(rv);
        // The second page adds the remaining 5, the oldest last.
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 25);
        assertEquals("访客1", log.adapter.records.get(24).getNickname());
        scrollToEnd(rv);
        // A third load returns nothing: a toast, the count stays 25 and the page counter stays at
        // "2".
        waitUntil("the end", () -> "没有更多数据了".equals(toast()));
        assertEquals(25, rv.getAdapter().getItemCount());
        assertEquals("2", log.page.getCount());
        server.recordVisit("701", "wx-26", "访客26");
        rv.scrollToPosition(0);
        idle();
        // A drag from y = 10 to y = 400 over 200 ms at the top of the list pulls to refresh;
        // advance(1000) lets the refresh run.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        advance(1000);
        // The refresh reloads page 1: 20 items with the new visitor first and the counter back at
        // "1".
        waitUntil("the first page again", () -> "访客26".equals(log.adapter.records.get(0).getNickname()));
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("1", log.page.getCount());
    }

    // ---- helpers

    private void logIntoMeTab() {
        // The same admin mobile whose card 701 the tests use.
        Activity main = logIn("13800000000");
        // Robolectric's TabHost shadow keeps the tab views out of the widget: select the tab as its click does
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
    }

    /** Logs in, opens the me tab and its we-card button; returns the we-card list once loaded. */
    private WeiCardActivity openWecards() {
        logIntoMeTab();
        click(R.id.wecard_btn);
        list = (WeiCardActivity) follow();
        // Waits until at least one card row is bound.
        waitUntil("the we-card list", () -> cards().getAdapter().getItemCount() > 0);
        return list;
    }

    private Activity openModify() {
        // The sheet is opened from the list screen, whatever `current` was before.
        current = list;
        clickBeside("张伟的名片", R.id.Ask_Help_Id);
        // option_first of the sheet opens the modify screen; option_second (below) opens the
        // visitor log.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_first).performClick();
        idle();
        Activity modify = follow();
        // Waits for the first tab's knowledge, which loads after the screen opens.
        waitUntil("the card to modify", () -> shown().contains("公司介绍与企业文化"));
        return modify;
    }

    private WeiCardLookDetailActivity openVisitorLog() {
        openWecards();
        clickBeside("张伟的名片", R.id.Ask_Help_Id);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_second).performClick();
        idle();
        return (WeiCardLookDetailActivity) follow();
    }

    private RecyclerView cards() {
        return (RecyclerView) list.findViewById(R.id.card_list);
    }

    private List<Store.WeCard> myCards() {
        // The store's cards for employee 601 in the store's order: index 0 is card 701, and a
        // created card comes after it.
        return server.store().wecardsOf("601");
    }

    private static String tabs(Store.WeCard card) {
        List<String> out = new ArrayList<>();
        // One entry per tab as name:ids, e.g. 公司介绍:[1101].
        for (Store.Tab t : card.tabs) out.add(t.tab_name + ":" + t.tab_knowledge_ids);
        return out.toString();
    }

    /** The texts on screen once the next frame is drawn (lists lay out their items in frames). */
    private List<String> shown() {
        // Advancing 50 ms runs a frame so newly loaded list rows are laid out before their texts
        // are read.
        advance(50);
        return texts(current.getWindow().getDecorView());
    }

    private static List<String> sheet() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The view with that id in the list item (of any list on screen) that shows text. */
    private View viewBeside(String text, int id) {
        // Fails with the screen's contents from describe() when the text is nowhere on screen.
        View v = find(current.getWindow().getDecorView(), text);
        if (v == null) fail("no " + text + " on " + describe());
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private void clickBeside(String text, int id) {
        viewBeside(text, id).performClick();
        idle();
    }

    private String textBeside(String text, int id) {
        return ((TextView) viewBeside(text, id)).getText().toString();
    }

    private List<String> textsBeside(String text, int id) {
        return texts(viewBeside(text, id));
    }



    /** Like follow(), keeping the controller to take the activity through its later states. */
    private <T extends Activity> ActivityController<T> followKept(Class<T> cls) {
        // Unlike follow(), builds the activity from the next started intent through a controller
        // and runs setup() on it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, shadowOf(app()).getNextStartedActivity()).setup();
        current = controller.get();
        idle();
        return controller;
    }

    /** Waits until the QR image (written on a worker thread) reads back; returns what it encodes. */
    private String waitForQr(ShareQRActivity share) {
        String[] text = new String[1];
        waitUntil("the QR image", () -> {
            try {
                // While the file is missing decodeFile gives null, and a half-written file fails
                // to decode; either throws and keeps the wait going.
                Bitmap b = BitmapFactory.decodeFile(share.qrFilePath);
                int[] pixels = new int[b.getWidth() * b.getHeight()];
                b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
                RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
                text[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                return true;
            } catch (Exception e) { // not (fully) written yet
                return false;
            }
        });
        return text[0];
    }

    /** Scrolls the list to its end and lets the load-more (posted 1 s later) go out. */
    private void scrollToEnd(RecyclerView rv) {
        // Scrolls to the last item; 3000 ms covers the smooth scroll and the load-more posted 1 s
        // after it.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        advance(3000);
    }
}
