/*
 * Tests push setup and push routing after a login through AppTestCase. One test feeds a GeTui
 * payload to the intent service that PushManager reports and follows it through MainActivity to
 * the video screen. Another fakes a Xiaomi device and checks that XiaomiPushRegistrar is used in
 * place of the GeTui service. A third sends each kind of location to MainActivity and inspects the
 * intent it starts.
 */
package com.lormeno;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.igexin.sdk.PushManager;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.pushservers.GeTuiService;
import com.lormeno.user.activity.MessageNotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import unnamed.XiaomiPushRegistrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and the routing of a pushed location to its screen. */
public class PushJobsTest extends AppTestCase {

    /** Hands the location to the started MainActivity the way the system delivers a single-top intent. */
    private Intent jump(Activity main, String location) {
        // The location is delivered straight through onNewIntent rather than startActivity, and
        // the returned intent is consumed, so each call sees only what this location started, or
        // null.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("NOTIFICATION_JUMP", location);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void geTuiMessage_opensTheVideoItNames() {
        Activity main = logIn("13800000000");
        // Login on this device starts GeTuiService, and this call pops it from the started-service
        // queue.
        assertEquals(GeTuiService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends android.app.IntentService> receiver =
                (Class<? extends android.app.IntentService>) PushManager.getInstance().getPushIntentServiceClass();
        Intent message = new Intent(app(), receiver).putExtra("payload", "knowledge/1/1001");
        // handleIntent runs the service's handling synchronously, and the peek below leaves
        // MainActivity's intent queued for deliverTo.
        Robolectric.buildIntentService(receiver, message).create().handleIntent();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).peekNextStartedActivity().getComponent().getClassName());
        deliverTo(main);
        Activity video = follow();
        assertEquals(VideoPlayActivity.class, video.getClass());
        // The expected name comes from the server's store for id 1001, so the wait also covers the
        // reply to the detail request.
        String name = server.store().knowledge("1001").name;
        waitUntil("the video's name", () -> texts(video.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void xiaomiDevice_registersWithXiaomiInsteadOfGeTui() {
        ShadowBuild.setManufacturer("Xiaomi");
        // The static appId outlives a test in this JVM, so it is cleared before login to prove
        // that this login set it.
        XiaomiPushRegistrar.appId = null;
        logIn("13800000000");
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("YOUR_XIAOMI_APP_ID", XiaomiPushRegistrar.appId);
    }

    @Test
    public void eachLocationKind_opensItsScreen() {
        Activity main = logIn("13800000000");
        Intent video = jump(main, "knowledge/1/1001");
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1001", video.getStringExtra("VIDEO_ID_KEY"));
        // substring(12) drops "knowledge/N/", so "knowledge/2/1002" must carry mID "1002"; kinds 2
        // and 3 both open WebViewActivity with flag 0.
        for (String docOrLink : new String[]{"knowledge/2/1002", "knowledge/3/1003"}) {
            Intent web = jump(main, docOrLink);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(0, web.getIntExtra("flag", -1));
            assertEquals(docOrLink.substring(12), web.getStringExtra("mID"));
        }
        Intent lesson = jump(main, "knowledge/4/1004");
        assertEquals(WeCardPlayActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1004", lesson.getStringExtra("ID"));
        assertEquals(MessageNotificationActivity.class.getName(), jump(main, "message").getComponent().getClassName());
        Intent page = jump(main, "http://news.example/a.html");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(4, page.getIntExtra("flag", -1));
        assertEquals("http://news.example/a.html", page.getStringExtra("url"));
        // An empty string, an unknown kind and an unknown prefix start nothing; each location
        // doubles as the assertion's message.
        for (String nothing : new String[]{"", "knowledge/9/1001", "course/1001"}) {
            assertNull(nothing, jump(main, nothing));
        }
    }
}
