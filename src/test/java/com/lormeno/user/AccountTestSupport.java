package com.lormeno.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lormeno.AppTestCase;
import com.lormeno.R;
import com.lormeno.activity.SwitchActivity;
import com.lormeno.view.dialog.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the account jobs shared by the account tests and the start example. */
public abstract class AccountTestSupport extends AppTestCase {

    /** Waits until the app asked for another activity, then starts it. */
    protected Activity next() {
        // Peek, not get, so the queued intent is still there for follow() to start.
        waitUntil("the next screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Waits for a new SMS code to the mobile (one other than the code it had before). */
    protected String newCode(String mobile, String before) {
        // Anything but the code read before sending counts as new, so a code left from an earlier
        // login cannot pass. The code is read again after the wait.
        waitUntil("an SMS code for " + mobile, () -> server.smsCode(mobile) != null && !server.smsCode(mobile).equals(before));
        return server.smsCode(mobile);
    }

    protected void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> toast() != null && toast().contains(text));
    }

    /** Sends the code on the current SMS login form, types it and logs in; returns the screen reached. */
    protected Activity smsLogIn(String mobile) {
        // Read before the click, so a code that arrives at once still counts as new.
        String before = server.smsCode(mobile);
        type(R.id.input_phone, mobile);
        click(R.id.send_auth_btn);
        type(R.id.input_auth, newCode(mobile, before));
        click(R.id.login_btn);
        return next();
    }

    /** Starts the program again with what it stored; a stored user passes the first-start guide to MainActivity. */
    protected Activity restart() {
        Activity screen = startProgram();
        if (screen instanceof SwitchActivity) {
            // visibleView returns null when the banner or any parent is hidden, and this line then
            // throws. The first follow() opens the screen the banner starts. 2500 ms of clock then
            // pass before the screen that one starts is followed and returned.
            visibleView(screen.getWindow().getDecorView(), R.id.banner_text).performClick();
            idle();
            follow();
            advance(2500);
            screen = follow();
        }
        return screen;
    }

    /** The code with its last digit changed. */
    protected static String wrong(String code) {
        // Example: 4821 gives 4822 and 4829 gives 4820. An empty code throws.
        char last = code.charAt(code.length() - 1);
        return code.substring(0, code.length() - 1) + (last == '9' ? '0' : (char) (last + 1));
    }

    /** Picks an item of the list dialog the screen shows. */
    protected void chooseItem(int which) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // No row view is passed; the position and the id both take the index.
        list.performItemClick(null, which, which);
        idle();
    }

    /** The device's media scanner, which turns the camera's file:// output into the scanned file's URI. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the me tab of MainActivity. */
    protected void meTab() {
        ((FragmentTabHost) current.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
    }

    /** The ConfirmDialog the current screen shows, or null. */
    protected ConfirmDialog dialog() {
        return dialogIn(((FragmentActivity) current).getSupportFragmentManager());
    }

    private static ConfirmDialog dialogIn(FragmentManager fm) {
        // The support FragmentManager can return null here when no fragment was ever added.
        if (fm.getFragments() == null) return null;
        for (Fragment f : fm.getFragments()) {
            // Depth-first and in list order: the first added ConfirmDialog with a view wins. A
            // dismissed one, or one not yet created, is skipped.
            if (f instanceof ConfirmDialog && f.isAdded() && f.getView() != null) return (ConfirmDialog) f;
            // Null entries and fragments that are not added are not searched.
            ConfirmDialog inner = f == null || !f.isAdded() ? null : dialogIn(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    protected static String message(ConfirmDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.text)).getText().toString();
    }

    /** Answers the shown ConfirmDialog with its positive button. */
    protected void confirm() {
        // The dialog can appear after asynchronous work, so it is waited for before its button is
        // clicked.
        waitUntil("a confirm dialog", () -> dialog() != null);
        dialog().getView().findViewById(R.id.positive).performClick();
        idle();
    }

    private static View visibleView(View v, int id) {
        // A hidden view hides its whole subtree, so nothing under it is returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = visibleView(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The enterprise admin asks the server for an invitation code valid for the given seconds (over HTTP, as the app does). */
    protected String invite(String adminMobile, long seconds) throws IOException {
        String before = server.smsCode(adminMobile);
        get("login/sms?type=1&mobile=" + adminMobile, null);
        // Logging in with that code returns the session token in the X-Token header.
        String token = get("login/index?mobile=" + adminMobile + "&code=" + newCode(adminMobile, before), null)
                .getHeaderField("X-Token");
        HttpURLConnection c = get("InvitationCode/add?valid_time=" + seconds, token);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Expects a body shaped like {"data":{"list":{"code":...}}}; any other shape throws.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("list")
                    .get("code").getAsString();
        }
    }

    private HttpURLConnection get(String path, String token) throws IOException {
        // Plain concatenation: the path must already be encoded and carry no leading slash,
        // because baseUrl() ends with "/".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("X-Token", token);
        // Sends the request and waits for the status, so the server has acted before the caller
        // reads headers or the body.
        c.getResponseCode();
        return c;
    }
}
