/*
 * Drives the learning screens under Robolectric: course video playback with the mobile-data
 * confirm, resume position and play logs, comments and answers with likes, replies and length
 * rules, document pages with the help number, micro lessons with page audio and praise, and
 * sharing. Screens start either from a home list tap (openFromList) or directly from an intent
 * (launch or keep). openFromList and keep store the ActivityController in kept so a test can drive
 * pause, stop, resume and destroy. device tells ShadowMediaPlayer how long each server file plays,
 * network sets the active connection type, and the dialog helpers find DialogFragments by tag on
 * current. Test code changes the store only while holding its monitor, and helpups and praises
 * copy its lists under that lock.
 */
package com.lormeno.main_list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormeno.AppTestCase;
import com.lormeno.BaseVideoFragment;
import com.lormeno.R;
import com.lormeno.activity.TeacherInfoActivity;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.CommentAnswerActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.server.Store;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.view.customview.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import unnamed.UpdatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course video, comments, documents and links, micro lessons, sharing. */
public class LearningJobsTest extends AppTestCase {

    /**
     * Tag of the mobile-data confirm DialogFragment, which the tests look up by
     * VideoPlayActivity's class name.
     */
    private static final String CONFIRM = VideoPlayActivity.class.getName();
    /**
     * Set only by openFromList and keep; tests that use launch cannot drive the lifecycle through
     * it.
     */
    private ActivityController<? extends Activity> kept;

    @Before
    public void touchMode() {
        // a finger on the screen puts it in touch mode; without it a ListView selects (and so "likes") its header
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    // ---- jobs

    @Test
    public void playingACourse_onMobileDataAfterConfirming_reportsThePlayTimeAndSavesThePosition() throws Exception {
        logIn("13800000000");
        // Registers the chapter file so the player can prepare it and play for 60 seconds.
        device("video/CC1101A.mp4", 60000);
        VideoPlayActivity screen = (VideoPlayActivity) openFromList("公司介绍与企业文化");
        // describe() holds the screen's text, and 共2节 appears once the course and its two chapters
        // have loaded.
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        // No Wi-Fi network is set here, so pressing play first asks for confirmation.
        assertEquals("当前为非WiFi网络，继续播放将消耗手机流量", dialogText(CONFIRM, android.support.design.R.id.text));
        dialogClick(CONFIRM, android.support.design.R.id.positive);
        advance(3000);
        BaseVideoFragment player = VideoPlayActivity.getMainVideoFragment(screen);
        assertTrue(player.isPlaying());
        assertTrue(texts(player.getView()).contains("发展历程"));
        // Sleeping past one second makes the reported play_time at least 1.
        Thread.sleep(1100); // the play time is counted by the wall clock
        // Pausing and stopping the screen makes it send the play log and save the position.
        kept.pause().stop();
        waitUntil("the play log", () -> !server.store().playLogs().isEmpty());
        Store.PlayLog log = server.store().playLogs().get(0);
        // The log ties the course 1101, its chapter 2101 and employee 601 together.
        assertEquals(List.of("1101", "2101", "601"), List.of(log.knowledge_id, log.rco_id, log.employee_id));
        assertTrue(Integer.parseInt(log.play_time) >= 1);
        // The saved position for course 1101 must now equal CC1101A_2.
        assertEquals("CC1101A_2", UpdatePrefs.getVideoPath("1101"));
    }

    @Test
    public void theCourseScreen_playsAChapterFromItsList_andOpensAMaterialAndTheTutor() {
        logIn("13800000000");
        device("video/CC1101B.mp4", 60000);
        // The course screen is built straight from an intent, without the home list.
        VideoPlayActivity screen = launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        // Tapping chapter 2 in the list plays the second file, whose title then shows in the
        // player.
        clickText("2. 使命与价值观");
        advance(1000);
        BaseVideoFragment player = VideoPlayActivity.getMainVideoFragment(screen);
        assertTrue(player.isPlaying());
        assertTrue(texts(player.getView()).contains("使命与价值观"));
        clickText("企业文化手册");
        WebViewActivity material = (WebViewActivity) follow();
        assertTrue(texts(material.findViewById(R.id.webView_title)).contains("企业文化手册"));
        assertEquals(server.baseUrl() + "doc/3101.html", loadedUrl());
        // follow() moved current to the material page; it is pointed back so the tutor's name is
        // found on the course screen.
        current = screen;
        clickText("总经理");
        assertTrue(follow() instanceof TeacherInfoActivity);
        // The tutor screen shows the tutor's introduction.
        assertTrue(describe().contains("　　公司创始人。"));
    }

    @Test
    public void writingAComment_addsItOnTopOfTheListWithTheNewCount() {
        logIn("13800000000");
        launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the comments", () -> describe().contains("讲得很清楚，对新人很有帮助！"));
        // Opens the comment dialog, registered under the tag below.
        click(R.id.publicCommentImg);
        String tag = "unnamed.CommentDialogClickListener";
        ((TextView) dialogView(tag, R.id.commentInput)).setText("新员工培训内容很实用");
        dialogClick(tag, R.id.send);
        waitUntil("the new comment", () -> describe().contains("新员工培训内容很实用"));
        assertEquals("评论成功", toast());
        List<String> shown = texts(current.findViewById(R.id.commentListLay));
        // The new comment is listed above the older one.
        assertTrue(shown.indexOf("新员工培训内容很实用") < shown.indexOf("讲得很清楚，对新人很有帮助！"));
        // The comment count now reads 2: the seeded comment plus the new one.
        assertEquals("2", ((TextView) current.findViewById(2131558915)).getText().toString());
        synchronized (server.store()) {
            // The new comment is the store's second ask and carries the poster's uid 601.
            assertEquals("601", server.store().asks.get(1).uid);
        }
    }

    @Test
    public void theAnswersScreen_likesAndUnlikesTheCommentAndAnAnswer_andPostsAReply() {
        logIn("13800000000");
        VideoPlayActivity course = launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the comments", () -> describe().contains("讲得很清楚，对新人很有帮助！"));
        clickText("讲得很清楚，对新人很有帮助！");
        CommentAnswerActivity answers = (CommentAnswerActivity) follow();
        waitUntil("the answers", () -> describe().contains("谢谢，欢迎提出更多建议。"));
        // Liking the comment stores the entry 601|ask|5001; a second click removes it, and the
        // count drops back to 0.
        click(R.id.ll_list_point);
        waitUntil("the like", () -> helpups().contains("601|ask|5001"));
        assertEquals("1", answers.upCountView.getText().toString());
        click(R.id.ll_list_point);
        waitUntil("the unlike", () -> helpups().isEmpty());
        assertEquals("0", answers.upCountView.getText().toString());
        // Position 0 is the first answer; clickUp skips the list's header rows.
        clickUp(answers, 0);
        waitUntil("the answer's like", () -> helpups().contains("601|answer|5101"));
        click(R.id.ll_list_reply);
        ((TextView) dialogView(CommentAnswerActivity.class.getName(), R.id.commentInput)).setText("我也这么认为的");
        dialogClick(CommentAnswerActivity.class.getName(), R.id.send);
        waitUntil("the reply", () -> describe().contains("我也这么认为的"));
        assertEquals("回复成功", toast());
        answers.onBackPressed();
        // Going back reports RESULT_OK to the course screen.
        assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
    }

    @Test
    public void readingADocument_showsItsPage_andTheHelpNumberDials() {
        logIn("13800000000");
        WebViewActivity doc = (WebViewActivity) openFromList("员工手册");
        waitUntil("the page", () -> loadedUrl() != null);
        // The document page URL is built from the server base URL and item id 1102.
        assertEquals(server.baseUrl() + "doc/1102.html", loadedUrl());
        assertTrue(texts(doc.findViewById(R.id.webView_title)).contains("员工手册"));
        assertEquals(View.VISIBLE, doc.findViewById(R.id.webView_share_layout).getVisibility());
        // The help button opens a dialog with the number; its positive button starts a dial intent
        // for it.
        click(R.id.webView_check);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(texts(call.getWindow().getDecorView()).contains("010-55500000"));
        call.findViewById(android.R.id.button1).performClick();
        idle();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55500000", dial.getDataString());
    }

    @Test
    public void theRegistrationAgreementAndTheBanner_openTheirPagesFromTheServer() {
        // The app starts logged out; the register screen's btn_claim opens the agreement page
        // served by the server.
        startProgram();
        click(R.id.tv_register);
        follow();
        click(R.id.btn_claim);
        WebViewActivity agreement = (WebViewActivity) follow();
        assertTrue(texts(agreement.findViewById(R.id.webView_title)).contains("用户使用协议"));
        assertEquals(server.baseUrl() + "mobile/register_protocol.html", loadedUrl());
        logIn("13800000000");
        // The banner is null until the home screen has built it, and it has no slides until they
        // load.
        waitUntil("the banner", () -> banner() != null && banner().getChildCount() > 0);
        banner().getChildAt(0).performClick();
        WebViewActivity link = (WebViewActivity) follow();
        assertEquals(server.baseUrl() + "doc/1101.html", loadedUrl());
        assertTrue(texts(link.findViewById(R.id.webView_title)).contains("乐学TV"));
    }

    @Test
    public void aMicroLesson_playsItsPicturesAudioInTurn_andIsPraisedAndUnpraised() {
        logIn("13800000000");
        // Each of the lesson's two pages has a 3-second audio file.
        device("static/audio-1105-1.mp3", 3000);
        device("static/audio-1105-2.mp3", 3000);
        WeCardPlayActivity lesson = (WeCardPlayActivity) openFromList("销售话术要点");
        waitUntil("the lesson", () -> describe().contains("共2页"));
        android.support.v4.view.ViewPager pages = lesson.findViewById(R.id.view_pager);
        android.support.v7.widget.RecyclerView thumbnails = lesson.findViewById(R.id.thumbnail_list);
        // Tapping the first thumbnail plays the pages in turn. After the first audio ends the
        // pager moves to page 1; after the second, playing turns false and the pager is back on
        // page 0.
        thumbnails.getChildAt(0).findViewById(R.id.item_ac_slide_sv_).performClick();
        waitUntil("the second picture", () -> { advance(200); return pages.getCurrentItem() == 1; });
        waitUntil("the end", () -> { advance(200); return !((unnamed.AudioImageListAdapter) thumbnails.getAdapter()).playing; });
        assertEquals(0, pages.getCurrentItem());
        click(R.id.praise_ll);
        waitUntil("the praise", () -> praises().contains("601|1105"));
        // The seeded praise count of 8 goes to 9 and back to 8 when unpraised.
        assertEquals("9", ((TextView) lesson.findViewById(R.id.praise_count_tv)).getText().toString());
        click(R.id.praise_ll);
        waitUntil("the unpraise", () -> praises().isEmpty());
        assertEquals("8", ((TextView) lesson.findViewById(R.id.praise_count_tv)).getText().toString());
    }

    @Test
    public void sharingACourse_toWeChatAndMoments_sendsItsNameAndPage() {
        logIn("13800000000");
        launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        // Platform.SHARES is kept between tests, so only the entries added after this point are
        // compared.
        int before = Platform.SHARES.size();
        // Share grid items 0 and 1 send to Wechat and WechatMoments, each followed by a success
        // toast.
        for (int item = 0; item < 2; item++) {
            click(R.id.iv_share);
            GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
            grid.performItemClick(grid.getChildAt(item), item, item);
            idle();
            assertEquals("分享成功", toast());
        }
        List<String> sent = new ArrayList<>();
        for (Platform.Share s : Platform.SHARES.subList(before, Platform.SHARES.size())) {
            sent.add(s.platform + " " + s.params.getTitle() + " " + s.params.getUrl());
        }
        String page = server.baseUrl() + "doc/1101.html";
        assertEquals(List.of("Wechat 公司介绍与企业文化 " + page, "WechatMoments 公司介绍与企业文化 " + page), sent);
    }

    // ---- rules

    @Test
    public void commentsAndReplies_mustHaveFiveTo300Characters() {
        logIn("13800000000");
        launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the comments", () -> describe().contains("讲得很清楚，对新人很有帮助！"));
        click(R.id.publicCommentImg);
        String tag = "unnamed.CommentDialogClickListener";
        // Four characters and 301 characters are both refused with a tip dialog, whose second
        // button closes it; five characters are accepted.
        for (String text : new String[]{"四个字呀", "长".repeat(301)}) {
            ((TextView) dialogView(tag, R.id.commentInput)).setText(text);
            dialogClick(tag, R.id.send);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(texts(tip.getWindow().getDecorView()).contains("评论内容需在5到300字之间"));
            tip.findViewById(android.R.id.button2).performClick();
            idle();
        }
        ((TextView) dialogView(tag, R.id.commentInput)).setText("五个字正好");
        dialogClick(tag, R.id.send);
        waitUntil("the comment", () -> describe().contains("五个字正好"));
        clickText("讲得很清楚，对新人很有帮助！");
        follow();
        waitUntil("the answers", () -> describe().contains("谢谢，欢迎提出更多建议。"));
        click(R.id.ll_list_reply);
        ((TextView) dialogView(CommentAnswerActivity.class.getName(), R.id.commentInput)).setText("太短");
        dialogClick(CommentAnswerActivity.class.getName(), R.id.send);
        // A two-character reply is refused the same way.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("回复内容需在5到300字之间"));
        synchronized (server.store()) {
            // The store holds only the seeded comment plus the accepted one, and only the seeded
            // answer: neither refused text was posted.
            assertEquals(2, server.store().asks.size());
            assertEquals(1, server.store().answers.size());
        }
    }

    @Test
    public void theSavedPosition_resumesItsChapter_andIsClearedWhenTheLastChapterEnds() {
        logIn("13800000000");
        device("video/CC1101A.mp4", 60000);
        device("video/CC1101B.mp4", 40000);
        // A saved position of 30 in chapter CC1101B is set before the screen opens.
        UpdatePrefs.saveVideoPath("1101", "CC1101B", "30");
        VideoPlayActivity screen = keep(course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        dialogClick(CONFIRM, android.support.design.R.id.positive);
        advance(500);
        BaseVideoFragment player = VideoPlayActivity.getMainVideoFragment(screen);
        // Play resumes in the saved chapter at the saved position, not from the first chapter.
        assertTrue(texts(player.getView()).contains("使命与价值观"));
        assertEquals(30, player.getPosition());
        // Each poll advances one second until the play button shows again, meaning the 40-second
        // second chapter has ended.
        waitUntil("the end", () -> { advance(1000); return screen.playButton.getVisibility() == View.VISIBLE; });
        kept.pause().stop().destroy();
        // Finishing the last chapter cleared the saved position, so the next visit starts chapter
        // 1 at 0.
        assertNull(UpdatePrefs.getVideoPath("1101"));
        VideoPlayActivity again = keep(course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        dialogClick(CONFIRM, android.support.design.R.id.positive);
        advance(500);
        assertTrue(texts(VideoPlayActivity.getMainVideoFragment(again).getView()).contains("发展历程"));
        assertEquals(0, VideoPlayActivity.getMainVideoFragment(again).getPosition());
    }

    @Test
    public void theSavedPosition_isOnlyForItsChapter_andAChapterNoLongerListedPlaysTheFirst() {
        logIn("13800000000");
        device("video/CC1101A.mp4", 60000);
        device("video/CC1101B.mp4", 40000);
        // On Wi-Fi, play starts without the confirm dialog.
        network(ConnectivityManager.TYPE_WIFI);
        UpdatePrefs.saveVideoPath("1101", "CC1101B", "30");
        VideoPlayActivity screen = launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        // A chapter other than the saved one starts at 0.
        clickText("1. 发展历程");
        advance(500);
        assertEquals(0, VideoPlayActivity.getMainVideoFragment(screen).getPosition());

        // A saved chapter id that the course no longer lists makes play start with the first
        // chapter.
        UpdatePrefs.saveVideoPath("1101", "CC-REMOVED", "30");
        VideoPlayActivity again = launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        advance(500);
        assertTrue(texts(VideoPlayActivity.getMainVideoFragment(again).getView()).contains("发展历程"));
    }

    @Test
    public void aCourseThatFailedToLoad_isNotShared() {
        logIn("13800000000");
        // Course 9999 fails to load; after the replies arrive, the share button must not open the
        // share dialog.
        launch(VideoPlayActivity.class, course("9999"));
        waitForReplies();
        click(R.id.iv_share);
        assertFalse(ShadowDialog.getLatestDialog() instanceof cn.sharesdk.onekeyshare.ShareDialog);
    }

    @Test
    public void onWifi_playStartsAtOnce_andASwitchToMobileDataPausesWithTheWarning() {
        logIn("13800000000");
        device("video/CC1101A.mp4", 60000);
        network(ConnectivityManager.TYPE_WIFI);
        VideoPlayActivity screen = launch(VideoPlayActivity.class, course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        advance(500);
        BaseVideoFragment player = VideoPlayActivity.getMainVideoFragment(screen);
        assertTrue(player.isPlaying());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(CONFIRM));
        network(ConnectivityManager.TYPE_MOBILE);
        // The screen reacts to the connectivity broadcast by pausing, showing the play button and
        // offering the confirm dialog again.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        dialogClick(CONFIRM, android.support.design.R.id.positive);
        advance(500);
        assertTrue(player.isPlaying());
    }

    @Test
    public void leavingTheScreenWhileTheVideoPrepares_itStartsOnlyOnReturn() {
        logIn("13800000000");
        device("video/CC1101A.mp4", 60000);
        network(ConnectivityManager.TYPE_WIFI);
        VideoPlayActivity screen = keep(course("1101"));
        waitUntil("the course", () -> describe().contains("共2节"));
        click(R.id.ib_play_video);
        // The screen is paused before the 100 ms preparation ends, so the prepared video must wait
        // for resume to start.
        kept.pause();
        advance(500);
        BaseVideoFragment player = VideoPlayActivity.getMainVideoFragment(screen);
        assertFalse(player.isPlaying());
        kept.resume();
        advance(500);
        assertTrue(player.isPlaying());
    }

    @Test
    public void commentsAndAnswers_fetchTheNextPageWhileOneIsLeft() {
        // Twelve comments join the seeded one, making 13, and all load into the course screen.
        // Twelve answers join the seeded one on comment 5001, and these load 10 on the first page
        // and 3 on the next.
        for (int i = 0; i < 12; i++) {
            addAsk("knowledge_1101", "第" + (i + 1) + "条评论内容");
            addAnswer("5001", "第" + (i + 1) + "条回复内容");
        }
        logIn("13800000000");
        launch(VideoPlayActivity.class, course("1101"));
        waitUntil("both pages of comments", () -> describe().contains("讲得很清楚，对新人很有帮助！"));
        ViewGroup list = current.findViewById(R.id.commentListLay);
        assertEquals(13, list.getChildCount());
        assertEquals("13", ((TextView) current.findViewById(2131558915)).getText().toString());
        clickText("讲得很清楚，对新人很有帮助！");
        CommentAnswerActivity answers = (CommentAnswerActivity) follow();
        waitUntil("the first page", () -> answers.adapter.getCount() == 10);
        scrollToEnd(answers.listView);
        waitUntil("the second page", () -> answers.adapter.getCount() == 13);
        scrollToEnd(answers.listView);
        advance(500);
        // A further scroll with nothing left keeps 13 answers.
        assertEquals(13, answers.adapter.getCount());
    }

    @Test
    public void loggedOut_likingOrReplyingToAComment_asksToLogInFirst() {
        // No login happens in this test; the comment is placed on public course 1001.
        addAsk("knowledge_1001", "公开课讲得真好");
        launch(VideoPlayActivity.class, course("1001"));
        waitUntil("the comment", () -> describe().contains("公开课讲得真好"));
        View row = current.findViewById(R.id.commentListLay);
        // The like and reply buttons on the comment row each show the login toast instead of
        // acting.
        row.findViewById(R.id.up_layout).performClick();
        assertEquals("请先登录", toast());
        row.findViewById(R.id.write_comment_lsy).performClick();
        assertEquals("请先登录", toast());
        clickText("公开课讲得真好");
        CommentAnswerActivity answers = (CommentAnswerActivity) follow();
        waitUntil("the comment", () -> describe().contains("公开课讲得真好"));
        click(R.id.ll_list_point);
        assertEquals("请先登录", toast());
        assertEquals("0", answers.upCountView.getText().toString());
        // No like was stored while logged out.
        assertTrue(helpups().isEmpty());
    }

    @Test
    public void loggedOut_praisingALessonOrSharingADocument_opensTheLoginScreen() {
        // The lesson and the document are opened while logged out.
        launch(WeCardPlayActivity.class, new Intent(app(), WeCardPlayActivity.class).putExtra("ID", "1006"));
        waitUntil("the lesson", () -> describe().contains("一分钟学会汇报"));
        click(R.id.praise_ll);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        launch(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("flag", 0).putExtra("mID", "1003"));
        waitUntil("the page", () -> loadedUrl() != null);
        int before = Platform.SHARES.size();
        click(R.id.webView_share_layout);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The share attempt opened the login screen and recorded no share.
        assertEquals(before, Platform.SHARES.size());
        assertTrue(praises().isEmpty());
    }

    // ---- helpers

    private static void network(int type) {
        // Sets the active connection to a connected network of the given type, as network checks
        // read it.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private static Intent course(String id) {
        return new Intent(app(), VideoPlayActivity.class).putExtra("VIDEO_ID_KEY", id);
    }

    /** The device can play the server file at that path for so many milliseconds. */
    private void device(String path, int millis) {
        // The second MediaInfo argument is a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + path), new ShadowMediaPlayer.MediaInfo(millis, 100));
    }

    /** Taps the item of that title in the home list and opens the screen it starts, keeping it for stop(). */
    private Activity openFromList(String title) {
        // Robolectric records started intents instead of starting them, so the recorded intent is
        // built into a resumed activity here.
        waitUntil("the list", () -> find(current.getWindow().getDecorView(), title) != null);
        clickText(title);
        Intent next = shadowOf(app()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            kept = Robolectric.buildActivity(cls, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        current = kept.get();
        idle();
        return current;
    }

    private VideoPlayActivity keep(Intent intent) {
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        kept = c;
        current = c.get();
        idle();
        return c.get();
    }

    /** Clicks the view showing that text, or the nearest clickable view holding it. */
    private void clickText(String text) {
        View v = find(current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + describe());
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }


    private View dialogView(String tag, int id) {
        DialogFragment d = (DialogFragment) ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the screen's text when the dialog is absent or has no view yet.
        if (d == null || d.getView() == null) throw new AssertionError("no dialog " + tag + " on " + describe());
        return d.getView().findViewById(id);
    }

    private String dialogText(String tag, int id) {
        return ((TextView) dialogView(tag, id)).getText().toString();
    }

    private void dialogClick(String tag, int id) {
        View v = dialogView(tag, id);
        // A disabled send button fails the test instead of being clicked.
        assertTrue(v.isClickable());
        v.performClick();
        idle();
    }

    /** Taps the like of the answer at that position of the answers screen. */
    private void clickUp(CommentAnswerActivity screen, int position) {
        ListView list = screen.listView;
        // Header rows come before the answers among the list's children.
        View row = list.getChildAt(position + list.getHeaderViewsCount());
        row.findViewById(R.id.ll_favour).performClick();
        idle();
    }

    /** The list tells its scroll listener that its last row came into view and the scroll stopped. */
    private void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener listener;
        try {
            // The list's own scroll listener is read through reflection from AbsListView's private
            // field.
            java.lang.reflect.Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
            f.setAccessible(true);
            listener = (AbsListView.OnScrollListener) f.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reports rows 0 to the full count as visible, so the last row counts as shown, then
        // reports the scroll as stopped, which is when the screen loads more.
        listener.onScroll(list, 0, list.getCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    private String loadedUrl() {
        ProgressWebView web = current.findViewById(R.id.webView_web);
        // Returns the last URL given to the inner WebView, or null before any page loads.
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    private android.support.v4.view.ViewPager banner() {
        // Searches the window depth-first for the banner view, then the ViewPager inside it.
        View b = findType(current.getWindow().getDecorView(), com.bigkoo.convenientbanner.ConvenientBanner.class);
        return b == null ? null : (android.support.v4.view.ViewPager) findType(b, android.support.v4.view.ViewPager.class);
    }

    private static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findType(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counter shared by addAsk and addAnswer, so every comment and answer added in one test gets
     * its own id.
     */
    private int ids = 9000;

    private void addAsk(String key, String title) {
        synchronized (server.store()) {
            Store.Ask a = new Store.Ask();
            a.id = String.valueOf(ids++);
            a.uid = "602";
            a.connect_key = key;
            a.title = title;
            a.ctime = "2024-03-06 10:00:00";
            server.store().asks.add(a);
        }
    }

    private void addAnswer(String askId, String content) {
        synchronized (server.store()) {
            Store.Answer a = new Store.Answer();
            a.id = String.valueOf(ids++);
            a.uid = "602";
            a.ask_id = askId;
            a.content = content;
            a.ctime = "2024-03-06 10:00:00";
            server.store().answers.add(a);
        }
    }

    private List<String> helpups() {
        synchronized (server.store()) {
            // Copies under the lock so the caller reads a snapshot rather than the live list.
            return new ArrayList<>(server.store().helpups);
        }
    }

    private List<String> praises() {
        synchronized (server.store()) {
            return new ArrayList<>(server.store().praises);
        }
    }
}
