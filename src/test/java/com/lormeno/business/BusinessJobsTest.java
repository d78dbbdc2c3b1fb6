/*
 * Robolectric tests of the enterprise admin screens against the fake server's Store. The
 * department tab adds, renames and deletes departments through a long-click action dialog, with a
 * depth limit and a server refusal. The member tab moves and removes employees through a
 * single-choice department chooser. The invite screen makes a code for the chosen validity and
 * shares it by SMS and WeChat, and a new user then joins with it over HTTP. Tests steer the trees
 * only by the row names they show, and check both the screens and the Store through helpers that
 * lock it.
 */
package com.lormeno.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lormeno.AppTestCase;
import com.lormeno.R;
import com.lormeno.business.activity.ChooseDepartmentActivity;
import com.lormeno.business.activity.InputZzglNameActivity;
import com.lormeno.business.activity.InviteMemberActivity;
import com.lormeno.business.activity.BusinessManagerActivity;
import com.lormeno.business.fragment.ChangeNameFragment;
import com.lormeno.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.sharesdk.framework.Platform;
import unnamed.DepartmentActionDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessJobsTest extends AppTestCase {
    /**
     * ADMIN is the employee shown as 张伟 and STAFF the one shown as 李娜, as the Store checks in the
     * move tests show.
     */
    static final String ADMIN = "13800000000", STAFF = "13800000001";

    // ---- 1. Departments

    @Test
    public void departments_addASubDepartmentRenameItAndDeleteIt() {
        // Mode 1000 is the department tree; the member tests use mode 2000.
        Activity manager = openBusinessManager();
        ChangeNameFragment tree = tab(manager, 1000);
        // On a department row the action dialog offers option_first to add a child, option_second
        // to rename and option_third to delete.
        longClickRow(tree, "销售部");
        choose(R.id.option_first);
        name(manager, "华东销售组");
        Store.Department added = department("华东销售组");
        // The new department's parent is 销售部, whose Store id is 502.
        assertEquals("502", added.parent_id);

        // 销售部 is clicked again to show its children before each long-click on one of them.
        clickRow(tree, "销售部");
        longClickRow(tree, "华东销售组");
        choose(R.id.option_second);
        name(manager, "华东大区");
        // The rename changes the same Store object that was added, so the held reference shows the
        // new name.
        assertEquals("华东大区", added.name);

        clickRow(tree, "销售部");
        longClickRow(tree, "华东大区");
        choose(R.id.option_third);
        // Both the Store and the rows shown must lose the department.
        waitUntil("the department is deleted", () -> department("华东大区") == null && !rows(tree).contains("华东大区"));
    }

    @Test
    public void companyRow_takesOnlyTopLevelDepartments_andAnEmptyNameIsRefused() {
        Activity manager = openBusinessManager();
        ChangeNameFragment tree = tab(manager, 1000);
        // The company row offers only the add option, and the add screen gets an empty
        // DepartmentId for the top level.
        longClickRow(tree, "示例科技有限公司");
        Dialog actions = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, actions.findViewById(R.id.option_second).getVisibility());
        assertEquals(View.GONE, actions.findViewById(R.id.option_third).getVisibility());
        choose(R.id.option_first);
        Intent add = shadowOf(app()).peekNextStartedActivity();
        assertEquals("", add.getStringExtra("DepartmentId"));

        Activity input = follow();
        // A name of only spaces counts as empty: a toast appears and the input screen stays open.
        type(R.id.name_et, "  ");
        click(R.id.btn_titlebar_right);
        assertEquals("请输入部门名称", toast());
        assertFalse(input.isFinishing());
        name(manager, "市场部", input);
        // Added with an empty DepartmentId, the department is stored with parent 0 and shown at
        // the top.
        assertEquals("0", department("市场部").parent_id);
        waitUntil("市场部 at the top level", () -> rows(tree).contains("市场部"));
    }

    @Test
    public void depth_aFourthLevelDepartmentTakesNoSubDepartment() {
        // Two levels are added under 华北销售组 (id 503) inside the store's lock, giving 销售部 > 华北销售组 >
        // 华北一区 > 北京组, four levels deep.
        synchronized (server.store()) {
            server.store().departments.add(department("9001", "华北一区", "503"));
            server.store().departments.add(department("9002", "北京组", "9001"));
        }
        ChangeNameFragment tree = tab(openBusinessManager(), 1000);
        clickRow(tree, "销售部");
        clickRow(tree, "华北销售组");
        clickRow(tree, "华北一区");
        longClickRow(tree, "北京组");
        // Adding under the fourth level is refused with a toast and starts no screen, while under
        // the third it opens InputZzglNameActivity with the parent's id.
        choose(R.id.option_first);
        assertEquals("部门层级已达上限，不能再添加子部门", toast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        longClickRow(tree, "华北一区");
        choose(R.id.option_first);
        assertEquals(InputZzglNameActivity.class.getName(), shadowOf(app()).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("9001", shadowOf(app()).peekNextStartedActivity().getStringExtra("DepartmentId"));
    }

    @Test
    public void deleteDepartment_withStaff_showsTheServersRefusal() {
        ChangeNameFragment tree = tab(openBusinessManager(), 1000);
        // 总经办 still has staff, so the server refuses; its message appears as a toast and the
        // department stays in the Store and the tree.
        longClickRow(tree, "总经办");
        choose(R.id.option_third);
        waitUntil("the refusal", () -> "该部门下还有员工，不能删除".equals(toast()));
        assertNotNull(department("总经办"));
        assertTrue(rows(tree).contains("总经办"));
    }

    // ---- 2. Members

    @Test
    public void members_moveOneToAnotherDepartmentThenRemoveIt() {
        Activity manager = openBusinessManager();
        // On employee rows of the member tab, option_second moves and option_third removes.
        ChangeNameFragment tree = tab(manager, 2000);
        clickRow(tree, "销售部");
        clickRow(tree, "华北销售组");
        longClickRow(tree, "李娜");
        choose(R.id.option_second);
        // The chooser's tree is the fragment tagged ChooseDepartment.
        ChooseDepartmentActivity chooser = (ChooseDepartmentActivity) follow();
        ChangeNameFragment departments = (ChangeNameFragment) chooser.getSupportFragmentManager().findFragmentByTag("ChooseDepartment");
        clickRow(departments, "技术部");
        click(R.id.btn_titlebar_right);
        waitUntil("the move", chooser::isFinishing);
        // 505 is 技术部's Store id.
        assertEquals("505", departmentOf(STAFF));

        // current is pointed back at the manager so the following helpers act on it.
        current = manager;
        // The reloaded tree no longer shows the 华北销售组 row that was expanded before the move.
        waitUntil("the members reloaded", () -> !rows(tree).contains("华北销售组"));
        clickRow(tree, "技术部");
        longClickRow(tree, "李娜");
        choose(R.id.option_third);
        // Removal sets the employee's department to 0, and the tree then lists 李娜 after the
        // top-level departments at company level.
        waitUntil("the removal", () -> "0".equals(departmentOf(STAFF)));
        waitUntil("李娜 at the company level",
                () -> rows(tree).equals(List.of("示例科技有限公司", "总经办", "销售部", "技术部", "李娜")));
    }

    @Test
    public void moving_actsOnEmployeesOnly_andTheChooserKeepsOneDepartment() {
        ChangeNameFragment tree = tab(openBusinessManager(), 2000);
        // A department row in the member tab opens no DepartmentActionDialog.
        longClickRow(tree, "销售部");
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof DepartmentActionDialog);

        clickRow(tree, "总经办");
        longClickRow(tree, "张伟");
        choose(R.id.option_second);
        ChooseDepartmentActivity chooser = (ChooseDepartmentActivity) follow();
        ChangeNameFragment departments = (ChangeNameFragment) chooser.getSupportFragmentManager().findFragmentByTag("ChooseDepartment");
        // Clicking a second department unchecks the first, so the chooser keeps one choice.
        clickRow(departments, "技术部");
        clickRow(departments, "销售部");
        assertFalse(((CheckBox) row(departments, "技术部").findViewById(R.id.tree_check)).isChecked());
        assertTrue(((CheckBox) row(departments, "销售部").findViewById(R.id.tree_check)).isChecked());
        click(R.id.btn_titlebar_right);
        waitUntil("the move", chooser::isFinishing);
        assertEquals("502", departmentOf(ADMIN));
    }

    // ---- 3. Invitations

    @Test
    public void invite_codeForTheChosenValidity_sharedBySmsAndWechat_letsANewUserJoin() throws IOException {
        Activity manager = openBusinessManager();
        // The add row of the member tab opens the invite screen.
        tab(manager, 2000).getView().findViewById(R.id.add_layout).performClick();
        idle();
        assertEquals(InviteMemberActivity.class, follow().getClass());
        waitUntil("a code", () -> text(R.id.code_text).length() > 0);
        String first = text(R.id.code_text);
        // The first code is valid for one day: 86400 s from the Store's clock, give or take 5 s.
        assertEquals(86400, (invitation(first).expires - server.store().now()) / 1000.0, 5);

        click(R.id.validity_rl);
        // option_third of the validity dialog is one month and yields a new code valid for 30 ×
        // 86400 = 2592000 s.
        choose(R.id.option_third);
        assertEquals("一个月", text(R.id.period_text));
        waitUntil("a new code", () -> !first.equals(text(R.id.code_text)));
        Store.Invitation code = invitation(text(R.id.code_text));
        assertEquals("100", code.enterprise_id);
        assertEquals(30 * 86400, (code.expires - server.store().now()) / 1000.0, 5);
        // The expiry text is the Store's expiry formatted with this pattern in the default time
        // zone.
        assertEquals("有效期至：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(code.expires)),
                text(R.id.expiry_text));

        // The SMS share is an ACTION_SENDTO intent whose sms_body names the inviter, the company
        // and the code.
        click(R.id.sms_invite_member_tv);
        Intent sms = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("张伟邀请您加入示例科技有限公司,邀请码：" + code.code));

        click(R.id.wechat_invite_member_tv);
        // Without the WeChat package a toast appears and nothing is shared; once a package of that
        // name is installed, exactly one share is recorded with the code in its text.
        assertEquals("您还未安装微信", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        int shares = Platform.SHARES.size();
        click(R.id.wechat_invite_member_tv);
        assertEquals(shares + 1, Platform.SHARES.size());
        assertTrue(Platform.SHARES.get(shares).params.getText().contains("邀请码：" + code.code));
        assertEquals("分享成功", toast());

        // The code is usable by a new mobile number, checked over plain HTTP against the server.
        assertEquals("9999", join("13900000009", code.code));
    }

    // ---- the gate

    @Test
    public void nonAdmin_seesNoAdminEntrance() {
        Activity main = logIn(STAFF);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        // STAFF is not an admin, so the me tab hides admin_entrance.
        assertEquals(View.GONE, main.findViewById(R.id.admin_entrance).getVisibility());
    }

    // ---- helpers

    private Activity openBusinessManager() {
        // Logs in as ADMIN, opens the me tab and returns the screen that the admin entrance
        // starts.
        Activity main = logIn(ADMIN);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        click(R.id.admin_entrance);
        return follow();
    }

    private static ChangeNameFragment tab(Activity a, int mode) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Picks the ChangeNameFragment whose TAG argument equals mode, and fails the test when
            // none matches.
            if (f instanceof ChangeNameFragment && f.getArguments().getInt("TAG") == mode) return (ChangeNameFragment) f;
        }
        throw new AssertionError("no tab " + mode);
    }

    /** The names of the tree's rows as shown, top to bottom. */
    private static List<String> rows(ChangeNameFragment f) {
        // Reads only the rows the RecyclerView has laid out as children, so a row scrolled out of
        // view is not listed.
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tree_name)).getText().toString());
        }
        return out;
    }

    private View row(ChangeNameFragment f, String name) {
        waitUntil("the row " + name, () -> rows(f).contains(name));
        // The child index equals the position in rows() because both walk the children in order;
        // with duplicate names the first one wins.
        return ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getChildAt(rows(f).indexOf(name));
    }

    private void clickRow(ChangeNameFragment f, String name) {
        row(f, name).performClick();
        // idle runs the posted work so the tree or dialog has reacted before the next step.
        idle();
    }

    private void longClickRow(ChangeNameFragment f, String name) {
        row(f, name).performLongClick();
        idle();
    }

    /** Taps an option of the dialog shown last. */
    private void choose(int option) {
        // Looks at the newest dialog only, so it must follow the action that shows that dialog.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
    }

    /** On the department name screen that was asked for, enters the name and confirms; back on the given screen. */
    private void name(Activity back, String name) {
        name(back, name, follow());
    }

    private void name(Activity back, String name, Activity input) {
        type(R.id.name_et, name);
        click(R.id.btn_titlebar_right);
        // Waits for the input screen to finish, points current back at the screen to check, then
        // waits for its loading flag to drop.
        waitUntil("the name is saved", input::isFinishing);
        current = back;
        waitUntil("the tree reloads", () -> !((BusinessManagerActivity) back).loading);
        waitForReplies(); // both trees reload and share the loading flag
    }

    private String text(int id) {
        // Reads from the current activity, so current must point at the screen holding the view.
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    private Store.Department department(String name) {
        synchronized (server.store()) {
            // The first department with that name, or null, looked up inside the store's lock.
            for (Store.Department d : server.store().departments) if (d.name.equals(name)) return d;
            return null;
        }
    }

    private static Store.Department department(String id, String name, String parent) {
        Store.Department d = new Store.Department();
        d.id = id;
        // Enterprise 100, the one the invitation test expects codes for.
        d.enterprise_id = "100";
        d.name = name;
        d.parent_id = parent;
        return d;
    }

    private String departmentOf(String mobile) {
        synchronized (server.store()) {
            // Looks the employee up by mobile number.
            return server.store().employeeByMobile(mobile).department_id;
        }
    }

    /** A new user's first step to join with the code, over HTTP as the join screen sends it; returns the server's answer code. */
    private String join(String mobile, String code) throws IOException {
        get("login/sms?type=1&mobile=" + mobile);
        // The preceding call makes the server issue an SMS code for this mobile; this call sends
        // it with the invitation code, and the JSON field e carries the answer code.
        HttpURLConnection c = get("login/checkMobile?type=1&mobile=" + mobile + "&code=" + server.smsCode(mobile)
                + "&inviation_code=" + code);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("e").getAsString();
        }
    }

    private HttpURLConnection get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // getResponseCode sends the request and waits for the reply, so calls made one after
        // another reach the server in order.
        c.getResponseCode();
        return c;
    }

    private Store.Invitation invitation(String code) {
        synchronized (server.store()) {
            // The first invitation with that code, or null.
            for (Store.Invitation i : server.store().invitations) if (i.code.equals(code)) return i;
            return null;
        }
    }
}
