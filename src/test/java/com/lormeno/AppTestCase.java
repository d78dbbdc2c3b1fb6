package com.lormeno;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lormeno.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in server, following the activities it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StandInServer server;
    protected Activity current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new UserStore is built through its private constructor, so the previous test's
        // instance is no longer used.
        java.lang.reflect.Constructor<unnamed.UserStore> store = unnamed.UserStore.class.getDeclaredConstructor();
        store.setAccessible(true);
        setStatic(unnamed.UserStore.Holder2.class, "instance", store.newInstance()); // bound to this test's application
        // UpdatePrefs keeps prefs and editor in static fields. Both are pointed at this
        // application's file in mode 0 (private), and the editor comes from the same prefs so its
        // writes are read back.
        android.content.SharedPreferences prefs = app().getSharedPreferences("com.lormeno360", 0);
        setStatic(unnamed.UpdatePrefs.class, "prefs", prefs);
        setStatic(unnamed.UpdatePrefs.class, "editor", prefs.edit());
        // This runs in @Before, so the base URL property is set before any test launches an
        // activity.
        server = new StandInServer();
        System.setProperty("lormeno.baseUrl", server.start());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // One JVM runs many app starts: drop the process-wide singletons a real restart would drop.
        setStatic(com.tencent.tinker.lib.tinker.Tinker.class, "sInstance", null);
        setStatic(com.tencent.tinker.lib.tinker.Tinker.class, "sInstalled", false);
        // With defaultInstance null, the next EventBus.getDefault() builds a new bus, so
        // subscribers left by this test receive nothing later.
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        // getDeclaredField finds only fields declared on cls itself, not inherited ones. The null
        // target works only for static fields.
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity the way the system would and makes it the current one. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        current = controller.get();
        idle();
        return controller.get();
    }

    /** Starts the program: the launcher activity, then the 2 s splash. */
    protected Activity startProgram() {
        launch(com.lormeno.activity.WelcomeLoginActivity.class, null);
        // 2500 ms covers the 2 s splash with some margin; follow then opens what the splash
        // started.
        advance(2500);
        return follow();
    }

    /** Starts the next activity the app asked for (fails when there is none). */
    protected Activity follow() {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) fail("no activity was started; current is " + describe());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the next started intent to the open activity, as the system does for SINGLE_TOP (onNewIntent). */
    protected Activity deliverTo(Activity open) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) fail("no activity was started; current is " + describe());
        // The existing instance gets onNewIntent instead of a new instance being launched.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, next);
        current = open;
        idle();
        return open;
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // The wait is capped at 10 s of wall-clock time. The short sleep lets OkHttp threads post
        // their replies to the looper between idles.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; screen: " + describe());
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the reply that satisfied the condition posted.
        idle();
    }

    /** Runs the main looper until no request of the app is in flight and their replies have been handled. */
    protected void waitForReplies() {
        try {
            // Reads the private static client of RetrofitUtils. A call stops counting as running
            // only after its reply has been posted to the main looper, and waitUntil's final idle
            // then runs it.
            java.lang.reflect.Field f = com.lormeno.net.RetrofitUtils.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
            waitUntil("the replies", () -> calls.runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void click(int id) {
        View v = current.findViewById(id);
        // The failure message names the id's resource entry and the current screen.
        if (v == null) fail("no view " + app().getResources().getResourceEntryName(id) + " on " + describe());
        v.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
        idle();
    }

    /** The text of the latest toast, whether made with makeText or with a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so its visible texts are joined with
        // spaces.
        return text != null && !text.isEmpty() ? text : String.join(" ", texts(t.getView()));
    }

    /** Logs in with phone and SMS code from the program's start; returns the screen reached (MainActivity). */
    protected Activity logIn(String mobile) {
        startProgram();
        type(R.id.input_phone, mobile);
        click(R.id.send_auth_btn);
        // The code request is asynchronous, so the server holds a code only once the request has
        // reached it.
        waitUntil("the SMS code", () -> server.smsCode(mobile) != null);
        type(R.id.input_auth, server.smsCode(mobile));
        click(R.id.login_btn);
        // Peeking leaves the intent in place so that follow can take it.
        waitUntil("MainActivity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /**
     * The current activity has finished: its result goes to the one that started it, which becomes current. The
     * result goes through a Parcel as between real activities (Robolectric would hand over the very objects).
     */
    protected void returnTo(Activity parent) {
        // isFinishing turns true only once the activity calls finish(), which may follow a network
        // reply.
        waitUntil("the result", current::isFinishing);
        Intent result = shadowOf(current).getResultIntent();
        if (result != null) {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Setting the class loader lets app Parcelable extras be read from the copy.
            result.setExtrasClassLoader(parent.getClassLoader());
        }
        // The child's own start intent identifies which request this result answers.
        shadowOf(parent).receiveResult(current.getIntent(), shadowOf(current).getResultCode(), result);
        current = parent;
        idle();
    }

    /** The first visible TextView in the tree that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        // GONE and INVISIBLE subtrees are skipped. The whole text must match, and the search is
        // depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected String describe() {
        // Used in failure messages; it lists the visible texts of the whole window.
        return current == null ? "none" : current.getClass().getName() + " " + texts(current.getWindow().getDecorView());
    }
}
