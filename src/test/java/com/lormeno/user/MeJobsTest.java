/*
 * Drives the me tab's screens with Robolectric and checks what they show, what the test server's
 * store then holds and what the app caches locally (UserStore, UpdatePrefs, the image disk cache).
 * Each test logs in through logIn or meTab and then moves between screens with click, follow and
 * returnTo, which all change the shared `current` activity; text, row and the other view helpers
 * read from whatever `current` is at that moment. Test data in server.store() is changed inside
 * synchronized(server.store()), and the employee and notification helpers read it under that same
 * lock. Results that arrive through network calls are checked with waitUntil, which polls, rather
 * than with a single assertion.
 */
package com.lormeno.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lormeno.AppTestCase;
import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.server.Store;
import com.lormeno.user.activity.AboutActivity;
import com.lormeno.user.activity.BindingPhoneActivity;
import com.lormeno.user.activity.InputInfoActivity;
import com.lormeno.user.activity.MessageNotificationActivity;
import com.lormeno.user.activity.SettingActivity;
import com.lormeno.user.fragment.MeFragment;
import com.lormeno.user.fragment.MessageNotificationFragment;
import com.lormeno.user.fragment.SystemNotificationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.UpdatePrefs;
import unnamed.UserStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestCase {
    /**
     * Login mobiles that the store's employeeByMobile resolves; ADMIN sees the admin entrance and
     * may edit the company address, STAFF gets neither.
     */
    private static final String ADMIN = "13800000000", STAFF = "13800000001";

    @Test
    public void profile_refreshesFromTheServerAndSavesAnEditedField() {
        meTab(ADMIN);
        assertEquals("张伟", text(R.id.user_name_view));
        assertEquals(View.VISIBLE, current.findViewById(R.id.admin_entrance).getVisibility());
        // The title is changed on the server after the me tab has loaded, so the personal-info
        // screen only shows it if it fetches the profile again; waitUntil covers that request.
        synchronized (server.store()) {
            employee(ADMIN).title = "董事长";
        }
        Activity info = personalInfo();
        waitUntil("the refreshed title", () -> "董事长".equals(text(R.id.tv_user_position)));
        // edit leaves `current` on the input screen; returnTo(info) makes the personal-info screen
        // current again so text() reads its views.
        edit(R.id.ll_weixin, "zw_2024");
        returnTo(info);
        assertEquals("zw_2024", text(R.id.tv_user_weixin));
        assertEquals("zw_2024", employee(ADMIN).wx);
        // The saved value must reach the on-screen row, the server's employee and the locally
        // cached user info.
        assertEquals("zw_2024", UserStore.Holder2.getInstance().getUserInfo().getData().getWx());
        click(R.id.ll_weixin);
        follow();
        // The input screen is prefilled from the saved profile, not from the value typed earlier.
        assertEquals("reopened with the new value", "zw_2024", text(R.id.et_input_info));
    }

    @Test
    public void profileFields_badValuesGetTheirMessageGoodOnesReachTheirOwnFieldAndOnlyAdminsOpenTheAddress() {
        Activity main = logIn(STAFF);
        Activity info = personalInfo();
        assertEquals(View.GONE, main.findViewById(R.id.admin_entrance).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.icon_admin).getVisibility());
        // For a non-admin the address row does nothing: no next started activity is queued.
        click(R.id.ll_companyAddress);
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Each case holds the field row, a value that row rejects and the toast it must show.
        Object[][] cases = {
                {R.id.ll_email, "lina@", "邮箱格式不正确"},
                {R.id.ll_QQ, "012345", "QQ号格式不正确"},
                {R.id.ll_weixin, "ab_1", "微信号需为5位以上的字母、数字或下划线"},
                {R.id.ll_position, "", "请输入职位!"}};
        for (Object[] c : cases) {
            edit((Integer) c[0], (String) c[1]);
            // The rejected value is the assertion message, so a failure names its case.
            assertEquals((String) c[1], c[2], toast());
            // A rejected value keeps the input screen open.
            assertFalse(current.isFinishing());
            // The rejected input screen is still open, so `current` is pointed back at the info
            // screen for the next case's click to find its row.
            current = info;
        }
        // A valid email and a valid QQ number are then saved one after the other; each must land
        // in its own employee field.
        edit(R.id.ll_email, "li.na@demo.example");
        returnTo(info);
        edit(R.id.ll_QQ, "123456");
        returnTo(info);
        assertEquals("li.na@demo.example", text(R.id.tv_user_email));
        assertEquals("li.na@demo.example", employee(STAFF).email);
        assertEquals("123456", employee(STAFF).qq);
    }

    @Test
    public void companyAddress_anAdminChangesIt() {
        logIn(ADMIN);
        Activity info = personalInfo();
        edit(R.id.ll_companyAddress, "上海市浦东新区世纪大道100号");
        returnTo(info);
        assertEquals("上海市浦东新区世纪大道100号", text(R.id.tv_company_address));
        synchronized (server.store()) {
            // The address belongs to the store's enterprise "100", not to the employee, which is
            // why the enterprise record is checked.
            assertEquals("上海市浦东新区世纪大道100号", server.store().enterprise("100").address);
        }
    }

    @Test
    public void avatar_aGalleryPictureIsClippedUploadedAndSaved() throws Exception {
        logIn(ADMIN);
        Activity info = personalInfo();
        click(R.id.sdv_personalInfo_avatar);
        // The avatar click shows a list dialog whose item at position 1 is the gallery choice.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("从相册选择", dialog.getListView().getAdapter().getItem(1));
        dialog.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 120×80 PNG is written into the cache directory so the app has an image file to
        // decode from the returned Uri.
        File picture = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery result to the info screen as if the picker had returned the file,
        // which then starts the clip screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        assertEquals(ClipPictureActivity.class, follow().getClass());
        click(R.id.clip_picture_ok_tv);
        returnTo(info);
        waitUntil("the saved avatar", () -> "头像修改成功".equals(toast()));
        String path = employee(ADMIN).avatar;
        // The server keeps a relative path; the client stores it joined to baseUrl, with
        // substring(1) dropping the path's leading slash before the join.
        assertTrue(path, path.startsWith("/upload/"));
        assertEquals(server.baseUrl() + path.substring(1),
                UserStore.Holder2.getInstance().getUserInfo().getData().getAvatar());
    }

    @Test
    public void clearCache_afterConfirmingTheShownSizeDropsToZero() throws Exception {
        SimpleCacheKey picture = new SimpleCacheKey("picture");
        // 300 × 1024 = 307200 bytes go into the main disk cache before the me tab opens; 307200 /
        // 1048576 ≈ 0.29, which the tab shows as 0.3MB.
        Fresco.getImagePipelineFactory().getMainFileCache().insert(picture, out -> out.write(new byte[300 * 1024]));
        Activity main = meTab(ADMIN);
        assertEquals("0.3MB", text(R.id.cache_volume));
        click(R.id.clear_cache);
        // The confirm dialog is a DialogFragment added under MeFragment's class name as its tag.
        Dialog confirm = ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MeFragment.class.getName())).getDialog();
        confirm.findViewById(R.id.positive).performClick();
        idle();
        // The label reads 0MB right after idle(), while the disk entry is only gone later, hence
        // the wait that follows.
        assertEquals("0MB", text(R.id.cache_volume));
        waitUntil("the emptied disk cache", () -> Fresco.getImagePipelineFactory().getMainFileCache().getResource(picture) == null);
        // With nothing cached the same button only shows a toast and no dialog.
        click(R.id.clear_cache);
        assertEquals("暂无缓存，无需清理", toast());
    }

    @Test
    public void about_showsTheHelpPhoneAndEmailFromTheServer() {
        meTab(ADMIN);
        click(R.id.about_app_btn);
        assertEquals(AboutActivity.class, follow().getClass());
        // The about screen fetches its help phone and email from the server, so the phone label is
        // polled.
        waitUntil("the help phone", () -> "客服电话：010-55500000".equals(text(R.id.about_phone_tv)));
        assertEquals("客服邮箱：service@app.example", text(R.id.about_email_tv));
        // The fetched help info is also stored in UpdatePrefs, phone first.
        assertEquals("010-55500000", UpdatePrefs.getHelpCallInfo()[0]);
    }

    @Test
    public void notifications_openingAnUnreadOneReportsItReadAndGoesToItsLocation() {
        meTab(ADMIN);
        // The title bar's right button opens the notification screen.
        click(R.id.ib_titlebar_right);
        assertEquals(MessageNotificationActivity.class, follow().getClass());
        // A type "1" notification is listed in the MessageNotificationFragment tab; type "2"
        // appears in the SystemNotificationFragment tab.
        Store.Notification notice = notification(ADMIN, "1");
        View row = row(MessageNotificationFragment.class, notice.title);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point).getVisibility());
        // A touch, not performClick, opens the row; the WebViewActivity gets the last part of the
        // notice's location as mID, as in knowledge/3/<mID>.
        tap(row);
        Intent target = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(notice.location, "knowledge/3/" + target.getStringExtra("mID"));
        // Status "0" marks a notification read; the app reports the read to the server after
        // opening it.
        waitUntil("the read report", () -> "0".equals(notice.status));
        // The row is looked up again because the list is redrawn once the read is reported.
        waitUntil("the row's dot to go", () -> row(MessageNotificationFragment.class, notice.title)
                .findViewById(R.id.red_point).getVisibility() != View.VISIBLE);
    }

    @Test
    public void redDot_staysWhileAnyNotificationIsUnreadAndGoesWithTheLast() {
        // Type "1" is marked read beforehand, so only the type "2" notification is unread.
        synchronized (server.store()) {
            notification(ADMIN, "1").status = "0";
        }
        Activity main = meTab(ADMIN);
        // The main title bar icon is red while any notification is unread.
        assertEquals(R.drawable.msg_icon_red, resId(((MainActivity) main).mIvBtnRight));
        click(R.id.ib_titlebar_right);
        follow();
        View row = row(SystemNotificationFragment.class, notification(ADMIN, "2").title);
        // The notice tab has no dot and the system tab has one, matching the single unread system
        // notification.
        assertEquals(View.INVISIBLE, current.findViewById(R.id.notice_notice_news).getVisibility());
        assertEquals(View.VISIBLE, current.findViewById(R.id.notice_system_news).getVisibility());
        tap(row);
        View systemDot = current.findViewById(R.id.notice_system_news);
        // Reading the last unread one must both grey the main screen's icon and hide the system
        // tab's dot.
        waitUntil("the gray icon and no tab dot", () -> resId(((MainActivity) main).mIvBtnRight) == R.drawable.msg_icon_gray
                && systemDot.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void settings_showThePhoneOpenBindingAndAboutAndLogOut() {
        logIn(ADMIN);
        // Opens the settings screen directly with no intent.
        Activity settings = launch(SettingActivity.class, null);
        // The middle four digits of the mobile are masked: 13800000000 becomes 138****0000.
        assertEquals("138****0000", text(R.id.phone_number_tv));
        click(R.id.bind_phone_item);
        assertEquals(BindingPhoneActivity.class, follow().getClass());
        // follow() moved `current` to the new screen; it is set back so the next click hits the
        // settings views.
        current = settings;
        // The row with id logout_item opens AboutActivity.
        click(R.id.logout_item);
        assertEquals(AboutActivity.class, follow().getClass());
        current = settings;
        click(R.id.exit_tv);
        // Logging out starts MainActivity only after asynchronous work, so the queue of started
        // activities is polled first.
        waitUntil("the logout", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, follow().getClass());
        // After logout no user info is cached.
        assertNull(UserStore.Holder2.getInstance().getUserInfo());
    }

    // ---- helpers

    /** Logs in and opens the me tab. */
    private Activity meTab(String mobile) {
        Activity main = logIn(mobile);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        return main;
    }

    /**
     * Expects `current` to be the main screen; selects the me tab there and returns the
     * personal-info screen, which becomes `current`.
     */
    private Activity personalInfo() {
        ((TabHost) current.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        click(R.id.personal_info_btn);
        return follow();
    }

    /** From PersonalInfoActivity: opens a field's InputInfoActivity, types the value and confirms it. */
    private void edit(int field, String value) {
        // Clears earlier toasts so that one left by a previous edit cannot end the wait below.
        ShadowToast.reset();
        click(field);
        assertEquals(InputInfoActivity.class, follow().getClass());
        type(R.id.et_input_info, value);
        click(R.id.btn_titlebar_right);
        // Either outcome ends the wait: an accepted value finishes the input screen, a rejected
        // one shows a toast.
        waitUntil("the answer", () -> current.isFinishing() || toast() != null);
    }


    /** The row of the notification list (of that tab) that shows the title. */
    private View row(Class<? extends Fragment> tab, String title) {
        // A one-element array so the polling lambda can hand the row out.
        View[] found = new View[1];
        // Polls because the list fills after a network load; each row's texts are joined and
        // matched as a substring.
        waitUntil("the notification " + title, () -> {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (!tab.isInstance(f)) continue;
                ViewGroup list = f.getView().findViewById(R.id.message_notification_rv);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // If several rows match, the last one wins.
                    if (String.join("", texts(list.getChildAt(i))).contains(title)) found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger's tap in the middle of the view. */
    private void tap(View view) {
        // ACTION_DOWN and then ACTION_UP 50 ms later at the view's centre, e.g. a 200×60 view is
        // touched at (100, 30); idle() then runs what the tap posted.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private Store.Notification notification(String mobile, String type) {
        synchronized (server.store()) {
            // Returns the first notification of that type among the employee's notifications.
            for (Store.Notification n : server.store().notificationsOf(employee(mobile).id)) {
                if (n.type.equals(type)) return n;
            }
        }
        // No match fails the test.
        throw new AssertionError("no notification of type " + type);
    }

    private static int resId(ImageView view) {
        // The background's source resource id, compared with msg_icon_red and msg_icon_gray.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    private Store.Employee employee(String mobile) {
        synchronized (server.store()) {
            // Tests change and read fields on the returned Employee directly, e.g. the title in
            // the first test, while the screens reach the same employee through the server.
            return server.store().employeeByMobile(mobile);
        }
    }
}
