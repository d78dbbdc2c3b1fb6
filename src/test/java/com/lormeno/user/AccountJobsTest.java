/*
 * Robolectric tests drive the account screens end to end against the test server: signing in by
 * SMS or enterprise e-mail, registering or joining an enterprise, logging out and changing the
 * bound phone. Each test types into views, clicks, waits for the SMS or mail codes the server
 * records, follows the activities the app asks to start, then checks both sides. On the app side
 * that is the user held by UserStore; on the server side it is the store records. A code must be
 * requested by a click before newCode can return it, and direct reads or writes of the server
 * store lock on it.
 */
package com.lormeno.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.server.Store;
import com.lormeno.user.activity.CompleteRegisterActivity;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.user.activity.PersonalInfoActivity;
import com.lormeno.user.activity.QidaBindMobileActivity;
import com.lormeno.user.activity.RegisterActivity;
import com.lormeno.user.activity.RegisterOKActivity;
import com.lormeno.user.activity.SettingActivity;
import com.lormeno.user.activity.VerifyPhoneNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.UserStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AccountTestSupport {
    /**
     * ADMIN and STAFF are mobiles the server already knows: logging in as ADMIN yields the name
     * 张伟, and registering STAFF is refused. NEW is unknown until a test binds, registers or joins
     * it.
     */
    static final String ADMIN = "13800000000", STAFF = "13800000001", NEW = "13900000001";
    /**
     * Together with the password "qida2024", this account leads to a bind screen naming 王芳.
     */
    static final String QIDA = "wangfang@qida.example";

    /**
     * Reads the app's user singleton, so assertions see what the app stored after each step.
     */
    private static UserStore users() {
        return UserStore.Holder2.getInstance();
    }

    /**
     * Returns null when no employee has the mobile, which the expired-invitation test relies on.
     */
    private Store.Employee employee(String mobile) {
        synchronized (server.store()) {
            return server.store().employeeByMobile(mobile);
        }
    }

    // ---- 1. SMS login

    @Test
    public void smsLogin_countsDownStoresTheUserAndOpensMainActivity() {
        startProgram();
        type(R.id.input_phone, ADMIN);
        click(R.id.send_auth_btn);
        // A null previous code accepts any code, because nothing was sent to this phone before in
        // the test.
        String code = newCode(ADMIN, null);
        TextView send = (TextView) current.findViewById(R.id.send_auth_btn);
        // The button is disabled once the count-down starts. Its label is captured then and must
        // differ after 3000 ms of clock advance, showing the label ticks with time.
        waitUntil("the count-down", () -> !send.isEnabled());
        String shown = send.getText().toString();
        advance(3000);
        assertNotEquals(shown, send.getText().toString());
        type(R.id.input_auth, code);
        click(R.id.login_btn);
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        // The name comes from the server's record for ADMIN, proving the profile was fetched and
        // stored.
        assertEquals("张伟", users().getUserInfo().getData().getName());
    }

    @Test
    public void smsLogin_refusesAnEmptyPhoneAWrongCodeAndAnUnknownMobile() {
        startProgram();
        // With the phone field empty, the toast appears before any request is made.
        click(R.id.send_auth_btn);
        assertEquals(app().getString(R.string.register_album_input_phone), toast());
        type(R.id.input_phone, ADMIN);
        click(R.id.send_auth_btn);
        String code = newCode(ADMIN, null);
        // wrong() bumps the last digit with wrap-around, e.g. "1234" becomes "1235" and "4829"
        // becomes "4820", so the code is certainly wrong but keeps its length.
        type(R.id.input_auth, wrong(code));
        click(R.id.login_btn);
        waitForToast("验证码错误");
        assertFalse(users().isLoggedIn());
        type(R.id.input_phone, NEW);
        click(R.id.send_auth_btn);
        // The code is valid, but NEW belongs to no enterprise, so the login must end in a dialog
        // and leave LoginActivity in front.
        type(R.id.input_auth, newCode(NEW, null));
        click(R.id.login_btn);
        waitUntil("the 9016 dialog", () -> dialog() != null);
        assertEquals("该手机号尚未注册或加入企业，请先注册", message(dialog()));
        assertEquals(LoginActivity.class, current.getClass());
    }

    @Test
    public void voiceCode_isCalledAfterThePhoneIsConfirmed() {
        startProgram();
        type(R.id.input_phone, ADMIN);
        // With a phone typed, tapping this text raises a confirm dialog. Only after it is
        // confirmed do the toast and a server-side code appear.
        click(R.id.agreement_text);
        confirm();
        waitForToast(app().getString(R.string.str_login_ac));
        assertTrue(server.smsCode(ADMIN) != null);
    }

    @Test
    public void storedUser_restartOpensMainActivityWithItsTabsAndKeepsTheSession() {
        logIn(ADMIN);
        // The server-side rename happens after login, so the new name can only reach the app
        // through a profile request made with the kept session.
        synchronized (server.store()) {
            server.store().employeeByMobile(ADMIN).name = "张伟伟";
        }
        // restart() walks past the first-start guide when it shows, so the result is the screen a
        // returning user lands on.
        Activity main = restart();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main.findViewById(android.R.id.tabhost)).containsAll(Arrays.asList("企业课程", "公开课", "我的")));
        waitUntil("the profile read with the kept session", () -> "张伟伟".equals(users().getUserInfo().getData().getName()));
    }

    // ---- 2. Enterprise e-mail login

    @Test
    public void enterpriseEmailLogin_bindsAPhoneThatThenLogsInBySms() {
        // The first screen is kept because the login intent started after binding is delivered
        // back to it.
        Activity open = startProgram();
        click(R.id.enterprise_user_btn);
        follow();
        type(R.id.qida_email_login_edit_email_ET, QIDA);
        type(R.id.qida_email_login_password_ET, "qida2024");
        click(R.id.qida_email_login_next_TV);
        assertEquals(QidaBindMobileActivity.class, next().getClass());
        assertTrue(texts(current.getWindow().getDecorView()).contains("王芳"));
        type(R.id.bind_mobile_edit_phone_ET, NEW);
        click(R.id.bind_mobile_get_code_TV);
        type(R.id.bind_mobile_edit_code_ET, newCode(NEW, null));
        click(R.id.bind_mobile_next_TV);
        // Binding ends with the app asking to start another activity rather than finishing
        // directly; waiting for that request keeps the following delivery from racing it.
        waitUntil("the return to the login screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity login = deliverTo(open);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.qida_bind_tip).getVisibility());
        // Spaces are stripped because the field may show the number grouped.
        assertEquals(NEW, ((EditText) login.findViewById(R.id.input_phone)).getText().toString().replace(" ", ""));
        // smsLogIn passes the bind code as the previous one, so it waits for the fresh login code.
        assertEquals(MainActivity.class, smsLogIn(NEW).getClass());
        assertEquals("示例科技有限公司", users().getUserInfo().getData().getEnterprise_name());
    }

    @Test
    public void forgottenEnterprisePassword_theMailedCodeLeadsToBinding() {
        startProgram();
        click(R.id.enterprise_user_btn);
        follow();
        click(R.id.qida_email_login_inhint_TV);
        follow();
        type(R.id.qida_email_box_edit_email_ET, QIDA);
        click(R.id.qida_email_box_next_TV);
        // The reset code goes to the mail box, so the test polls the server for it before typing.
        waitUntil("the mailed code", () -> server.emailCode(QIDA) != null);
        type(R.id.qida_email_box_password_ET, wrong(server.emailCode(QIDA)));
        click(R.id.qida_email_box_send_next_TV);
        waitForToast("验证码错误");
        type(R.id.qida_email_box_password_ET, server.emailCode(QIDA));
        click(R.id.qida_email_box_send_next_TV);
        assertEquals(QidaBindMobileActivity.class, next().getClass());
    }

    // ---- 3. Register a new enterprise

    @Test
    public void registerEnterprise_withACameraLogo_makesItsAdminAndLogsIn() throws Exception {
        startProgram();
        click(R.id.tv_register);
        assertEquals(RegisterActivity.class, follow().getClass());
        type(R.id.input_phone_number, NEW);
        click(R.id.btn_get_code);
        String code = newCode(NEW, null);
        type(R.id.input_verify_code, code);
        click(R.id.btn_register);
        Activity complete = next();
        assertEquals(CompleteRegisterActivity.class, complete.getClass());
        type(R.id.completeregisteractivity_et_company, "新星文化传媒");
        type(R.id.completeregisteractivity_et_name, "赵敏");
        click(R.id.completeregisteractivity_iv_head);
        // The provider is registered under the media store authority before the camera item is
        // chosen. MediaScanner.call answers with a file URI for the path it receives.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        chooseItem(0);
        // Item 0 is the camera. The test plays the camera by writing an 80x60 JPEG to the intent's
        // EXTRA_OUTPUT path and returning RESULT_OK with no data, since the photo is in the file.
        Intent camera = shadowOf(app()).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(complete).receiveResult(camera, Activity.RESULT_OK, null);
        // The clipped bytes are kept to compare with what the server serves for the uploaded logo.
        byte[] clipped = clip(complete);
        click(R.id.completeregisteractivity_btn_complete);
        assertTrue(texts(next().getWindow().getDecorView()).contains("新星文化传媒"));
        click(R.id.entry_button_RL);
        assertEquals(MainActivity.class, next().getClass());

        Store.Employee admin = employee(NEW);
        // The registering phone becomes an admin named as typed, in a new enterprise whose logo
        // path is read from the store.
        assertTrue(admin.is_admin);
        assertEquals("赵敏", admin.name);
        assertEquals("新星文化传媒", users().getUserInfo().getData().getEnterprise_name());
        String logo;
        synchronized (server.store()) {
            logo = server.store().enterprise(admin.enterprise_id).logo;
        }
        // The bytes served must equal the clipped file exactly.
        try (InputStream in = new URL(server.baseUrl() + logo.substring(1)).openStream()) {
            assertArrayEquals(clipped, in.readAllBytes());
        }
    }

    /** Follows the app to ClipPictureActivity, accepts the clip and hands the result back; returns the clipped file. */
    private byte[] clip(Activity caller) throws Exception {
        // The app must open ClipPictureActivity on its own after the picture result.
        Activity clip = follow();
        assertEquals(ClipPictureActivity.class, clip.getClass());
        click(R.id.clip_picture_ok_tv);
        // The clip screen's result is handed to the caller with the clip screen's own intent as
        // the request. current then points back at the caller so later clicks hit its views.
        Intent result = shadowOf(clip).getResultIntent();
        shadowOf(caller).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), result);
        current = caller;
        idle();
        // The result carries the clipped file's path under "clip_image_url", and that file is read
        // back.
        return Files.readAllBytes(new File(result.getStringExtra("clip_image_url")).toPath());
    }

    @Test
    public void registerLogo_fromTheGallery_isClipped() throws Exception {
        startProgram();
        click(R.id.tv_register);
        follow();
        type(R.id.input_phone_number, NEW);
        click(R.id.btn_get_code);
        type(R.id.input_verify_code, newCode(NEW, null));
        click(R.id.btn_register);
        Activity complete = next();
        click(R.id.completeregisteractivity_iv_head);
        // Item 1 opens the gallery with ACTION_PICK. A 60x80 JPEG in the cache dir is returned as
        // the picked data URI.
        chooseItem(1);
        Intent gallery = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(app().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(complete).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(clip(complete).length > 0);
    }

    @Test
    public void registerEnterprise_refusesAWrongCodeAndARegisteredMobile() {
        startProgram();
        click(R.id.tv_register);
        follow();
        // STAFF is already registered. The wrong code is tried first and is refused on the code
        // itself; the right code is then refused for the mobile.
        type(R.id.input_phone_number, STAFF);
        click(R.id.btn_get_code);
        String code = newCode(STAFF, null);
        type(R.id.input_verify_code, wrong(code));
        click(R.id.btn_register);
        waitForToast("验证码错误");
        type(R.id.input_verify_code, code);
        click(R.id.btn_register);
        waitForToast("该手机号已注册");
        assertEquals(RegisterActivity.class, current.getClass());
    }

    // ---- 4. Join an enterprise

    private void joinForm(String mobile) {
        startProgram();
        click(R.id.tv_register);
        follow();
        ((TabLayout) current.findViewById(R.id.tab_TL)).getTabAt(1).select();
        // Idling after selecting the join tab lets its page attach before its fields are typed
        // into.
        idle();
        type(R.id.join_input_phone, mobile);
        click(R.id.join_send_auth_btn);
        type(R.id.join_input_auth, newCode(mobile, null));
    }

    @Test
    public void joinEnterprise_withAnIssuedInvitation() throws Exception {
        // The admin creates the invitation over HTTP, valid 86400 seconds (one day).
        String invitation = invite(ADMIN, 86400);
        joinForm(NEW);
        type(R.id.join_pwd, invitation);
        click(R.id.reg_btn_join);
        Activity complete = next();
        EditText company = (EditText) complete.findViewById(R.id.completeregisteractivity_et_company);
        assertEquals("示例科技有限公司", company.getText().toString());
        // The company comes from the invitation's enterprise and cannot be edited.
        assertFalse(company.isEnabled());
        type(R.id.completeregisteractivity_et_name, "赵敏");
        click(R.id.completeregisteractivity_btn_complete);
        assertEquals(RegisterOKActivity.class, next().getClass());
        click(R.id.entry_button_RL);
        assertEquals(MainActivity.class, next().getClass());
        Store.Employee joined = employee(NEW);
        // The joined employee lands in enterprise "100", whose name was prefilled, and is not an
        // admin.
        assertEquals("100", joined.enterprise_id);
        assertFalse(joined.is_admin);
        assertEquals("赵敏", users().getUserInfo().getData().getName());
    }

    @Test
    public void joinEnterprise_refusesUnknownAndExpiredInvitations() throws Exception {
        // Valid 3600 seconds. An unknown code is refused first; then the server clock moves 3601
        // seconds, one past the limit, so the same code is refused as expired.
        String invitation = invite(ADMIN, 3600);
        joinForm(NEW);
        type(R.id.join_pwd, "NOSUCH");
        click(R.id.reg_btn_join);
        waitForToast("邀请码不存在");
        server.advanceClock(3601);
        type(R.id.join_pwd, invitation);
        click(R.id.reg_btn_join);
        waitForToast("邀请码已过期");
        assertEquals(RegisterActivity.class, current.getClass());
        // Neither refusal creates an employee.
        assertNull(employee(NEW));
    }

    // ---- 5. Log out

    @Test
    public void logoutFromMe_removesTheUserAndShowsTheLogin() {
        logIn(ADMIN);
        meTab();
        click(R.id.logout_btn);
        confirm();
        // After the confirm, the app opens an intermediate screen that moves on to LoginActivity
        // only once the clock advances 2500 ms.
        next();
        advance(2500);
        assertEquals(LoginActivity.class, follow().getClass());
        assertFalse(users().isLoggedIn());
    }

    @Test
    public void logoutFromPersonalInfo_removesTheUserAndShowsTheLogin() {
        logIn(ADMIN);
        meTab();
        click(R.id.personal_info_btn);
        assertEquals(PersonalInfoActivity.class, follow().getClass());
        click(R.id.tv_loginOut);
        confirm();
        next();
        advance(2500);
        assertEquals(LoginActivity.class, follow().getClass());
        assertFalse(users().isLoggedIn());
    }

    // ---- 6. Change the bound phone

    @Test
    public void changePhone_verifiesTheOldNumberThenBindsTheNewOne() {
        logIn(STAFF);
        meTab();
        click(R.id.personal_info_btn);
        Activity info = follow();
        click(R.id.ll_mobile);
        follow();
        // STAFF already holds its login code. The value read here is passed as the previous one,
        // so newCode waits for the verification code sent for the old number.
        click(R.id.binding_phone_next_tv);
        String loginCode = server.smsCode(STAFF);
        assertEquals(VerifyPhoneNumActivity.class, follow().getClass());
        type(R.id.et_verify_code, newCode(STAFF, loginCode));
        click(R.id.btn_titlebar_right);
        next();
        type(R.id.et_phone, NEW);
        click(R.id.btn_send_verify_code);
        type(R.id.et_verify_code, newCode(NEW, null));
        click(R.id.btn_titlebar_right);
        waitUntil("the new phone stored", () -> NEW.equals(users().getUserInfo().getData().getMobile()));
        // The id stays "602", so the same employee record moved to NEW rather than a new one being
        // made. The still-open info screen shows the new number.
        assertEquals("602", employee(NEW).id);
        assertTrue(((TextView) info.findViewById(R.id.tv_mobile)).getText().toString().replace(" ", "").contains(NEW));
    }

    @Test
    public void changePhone_refusesAWrongOldCodeAndANumberInUse() {
        logIn(STAFF);
        launch(SettingActivity.class, null); // nothing in the app opens it: started by intent
        click(R.id.bind_phone_item);
        follow();
        click(R.id.binding_phone_next_tv);
        String loginCode = server.smsCode(STAFF);
        follow();
        String code = newCode(STAFF, loginCode);
        type(R.id.et_verify_code, wrong(code));
        click(R.id.btn_titlebar_right);
        waitForToast("验证码错误");
        type(R.id.et_verify_code, code);
        click(R.id.btn_titlebar_right);
        next();
        type(R.id.et_phone, ADMIN);
        click(R.id.btn_send_verify_code);
        type(R.id.et_verify_code, newCode(ADMIN, null));
        click(R.id.btn_titlebar_right);
        // ADMIN's number is taken, so the change is refused with STAFF's mobile and record left as
        // they were.
        waitForToast("该手机号已被使用");
        assertEquals(STAFF, users().getUserInfo().getData().getMobile());
        assertEquals("602", employee(STAFF).id);
    }
}
