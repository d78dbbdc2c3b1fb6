// Stand-in for the app's server: login, registration, profile, enterprise, departments, invitations, notifications and QiDa e-mail accounts.
package com.lormeno.server;

import com.lormeno.server.StandInServer.Fail;
import com.lormeno.server.StandInServer.Req;
import com.lormeno.server.StandInServer.Session;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lormeno.server.StandInServer.BAD_REQUEST;
import static com.lormeno.server.StandInServer.FORBIDDEN;
import static com.lormeno.server.StandInServer.NOT_FOUND;
import static com.lormeno.server.StandInServer.UNKNOWN_MOBILE;
import static com.lormeno.server.StandInServer.map;

final class UserHandlers {

    static final String BAD_CODE = "9003";
    static final int MAX_EMPLOYEES = 500;

    private final StandInServer s;
    private final Store store;

    private UserHandlers(StandInServer s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(StandInServer s) {
        UserHandlers h = new UserHandlers(s);
        s.route("/login/sms", r -> h.sendSms(r.p("mobile")));
        s.route("/mobile/sms", r -> h.sendSms(r.p("mobile")));
        s.route("/login/index", h::login);
        s.route("/login/checkMobile", h::checkMobile);
        s.route("/login/reg", h::register);
        s.route("/login/logout", r -> {
            r.endSession();
            return null;
        });
        s.route("/employee/info", r -> h.userInfo(r.me()));
        s.route("/employee/add", h::saveEmployee);
        s.route("/enterPrise/add", h::saveEnterprise);
        s.route("/mobile/checkMobile", h::checkOwnMobile);
        s.route("/mobile/changeMobile", h::changeMobile);
        s.route("/department/list", r -> h.departmentTree(r.me(), false));
        s.route("/department/listAll", r -> h.departmentTree(r.me(), true));
        s.route("/department/add", h::addDepartment);
        s.route("/department/update", h::renameDepartment);
        s.route("/department/del", h::deleteDepartment);
        s.route("/employee/updateDepartment", h::moveEmployees);
        s.route("/InvitationCode/add", h::addInvitation);
        s.route("/kaixueMessage/list", h::notifications);
        s.route("/kaixueMessage/read", h::readNotification);
        s.route("/QiDa/pushEmail", h::pushEmail);
        s.route("/QiDa/checkEmail", h::checkEmail);
        s.route("/QiDa/bindSms", h::qidaSms);
        s.route("/QiDa/bindEmail", h::bindEmail);
        s.route("/EmployeeDevice/add", r -> {
            r.me();
            return null;
        });
        s.route("/location/phone", r -> map("phone", s.store.about.phone, "email", s.store.about.email));
    }

    // ---- SMS codes and login

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "请输入正确的手机号");
        return mobile.trim();
    }

    private Object sendSms(String mobile) {
        String m = mobile(mobile);
        String code = store.digits(6);
        store.smsCodes.put(m, code);
        System.out.println("SMS code for " + m + ": " + code);
        return null;
    }

    private void verifySms(String mobile, String code) {
        String sent = store.smsCodes.get(mobile);
        if (code == null || code.trim().isEmpty()) throw new Fail(BAD_CODE, "请输入验证码");
        if (sent == null || !sent.equals(code.trim())) throw new Fail(BAD_CODE, "验证码错误");
    }

    private Object login(Req r) {
        String m = mobile(r.p("mobile"));
        verifySms(m, r.p("code"));
        Store.Employee e = store.employeeByMobile(m);
        if (e == null) throw new Fail(UNKNOWN_MOBILE, "该手机号尚未注册或加入企业，请先注册");
        r.newSession().employeeId = e.id;
        return null;
    }

    private Object checkMobile(Req r) {
        String m = mobile(r.p("mobile"));
        verifySms(m, r.p("code"));
        String type = r.p("type", "0");
        if (store.employeeByMobile(m) != null) throw new Fail(BAD_REQUEST, "该手机号已注册，请直接登录");
        Object data;
        String invitation = null;
        if ("1".equals(type)) {
            Store.Invitation inv = invitation(r.p("inviation_code"));
            Store.Enterprise ent = store.enterprise(inv.enterprise_id);
            if (store.employeesOf(ent.id).size() >= MAX_EMPLOYEES) throw new Fail(BAD_REQUEST, "该企业人数已满");
            invitation = inv.code;
            data = map("name", ent.name, "logo", s.url(ent.logo));
        } else if ("0".equals(type)) {
            data = map("name", "", "logo", "");
        } else {
            throw new Fail(BAD_REQUEST, "注册类型错误");
        }
        Session session = r.newSession();
        session.pendingMobile = m;
        session.pendingType = type;
        session.pendingInvitation = invitation;
        return data;
    }

    private Store.Invitation invitation(String code) {
        if (code == null || code.trim().isEmpty() || "0".equals(code.trim())) throw new Fail(BAD_REQUEST, "请输入邀请码");
        for (Store.Invitation inv : store.invitations) {
            if (inv.code.equalsIgnoreCase(code.trim())) {
                if (inv.expires <= store.now()) throw new Fail(BAD_REQUEST, "邀请码已过期，请联系管理员重新获取");
                return inv;
            }
        }
        throw new Fail(BAD_REQUEST, "邀请码不存在");
    }

    private Object register(Req r) {
        Session pending = r.session;
        if (pending == null || pending.pendingMobile == null) throw new Fail(BAD_REQUEST, "请先验证手机号");
        String employeeName = r.need("employee_name", "请输入您的姓名");
        if (store.employeeByMobile(pending.pendingMobile) != null) throw new Fail(BAD_REQUEST, "该手机号已注册，请直接登录");
        Store.Enterprise ent;
        Store.Employee e;
        if ("1".equals(pending.pendingType)) {
            Store.Invitation inv = invitation(pending.pendingInvitation);
            ent = store.enterprise(inv.enterprise_id);
            e = store.addEmployee(ent, employeeName, pending.pendingMobile, false);
            inv.recevice_num++;
        } else {
            String name = r.need("enterprise_name", "请输入企业名称");
            if (store.enterpriseByName(name) != null) throw new Fail(BAD_REQUEST, "该企业名称已被注册");
            ent = store.addEnterprise(name, s.path(r.p("logo")));
            e = store.addEmployee(ent, employeeName, pending.pendingMobile, true);
        }
        r.endSession();
        r.newSession().employeeId = e.id;
        return map("name", ent.name, "logo", s.url(ent.logo));
    }

    // ---- profile and enterprise

    Map<String, Object> userInfo(Store.Employee e) {
        Store.Enterprise ent = store.enterprise(e.enterprise_id);
        Store.Department d = store.department(e.department_id);
        boolean red = false;
        for (Store.Notification n : store.notificationsOf(e.id)) red |= "1".equals(n.status);
        return map("id", e.id, "ctime", e.ctime, "utime", e.ctime, "name", e.name, "gender", e.gender,
                "mobile", e.mobile, "email", e.email, "wx", e.wx, "qq", e.qq, "department_id", e.department_id,
                "title", e.title, "avatar", s.url(e.avatar), "uid", e.id, "status", e.status,
                "enterprise_id", e.enterprise_id, "address", e.address, "enterprise_name", ent.name,
                "enterprise_subname", ent.sub_name, "enterprise_address", ent.address, "is_admin", e.is_admin,
                "department_name", d == null ? "" : d.name, "red", red);
    }

    private Object saveEmployee(Req r) {
        Store.Employee me = r.me();
        String id = r.p("id");
        Store.Employee e;
        if (id == null || id.isEmpty()) {
            r.admin();
            String name = r.need("name", "请输入姓名");
            String m = mobile(r.p("mobile"));
            if (store.employeeByMobile(m) != null) throw new Fail(BAD_REQUEST, "该手机号已被使用");
            e = store.addEmployee(store.enterprise(me.enterprise_id), name, m, false);
        } else {
            e = store.employee(id);
            if (e == null || !e.enterprise_id.equals(me.enterprise_id)) throw new Fail(NOT_FOUND, "员工不存在");
            if (e != me) r.admin();
            if (r.p("name") != null) e.name = r.need("name", "请输入姓名");
            String m = r.p("mobile");
            if (m != null && !m.equals(e.mobile)) {
                m = mobile(m);
                if (store.employeeByMobile(m) != null) throw new Fail(BAD_REQUEST, "该手机号已被使用");
                e.mobile = m;
            }
        }
        if (r.p("gender") != null) e.gender = r.p("gender");
        if (r.p("email") != null) e.email = r.p("email");
        if (r.p("wx") != null) e.wx = r.p("wx");
        if (r.p("qq") != null) e.qq = r.p("qq");
        if (r.p("title") != null) e.title = r.p("title");
        if (r.p("avatar") != null) e.avatar = s.path(r.p("avatar"));
        if (r.p("address") != null) e.address = r.p("address");
        if (r.p("status") != null) e.status = r.p("status");
        if (r.p("department_id") != null) e.department_id = departmentId(me, r.p("department_id"));
        return map("id", e.id);
    }

    private Object saveEnterprise(Req r) {
        Store.Employee me = r.admin();
        String id = r.p("id");
        if (id != null && !id.isEmpty() && !id.equals(me.enterprise_id)) throw new Fail(FORBIDDEN, "只能修改本企业信息");
        Store.Enterprise ent = store.enterprise(me.enterprise_id);
        if (r.p("name") != null) ent.name = r.need("name", "请输入企业名称");
        if (r.p("sub_name") != null) ent.sub_name = r.p("sub_name");
        if (r.p("admin_name") != null) ent.admin_name = r.p("admin_name");
        if (r.p("admin_mobile") != null) ent.admin_mobile = r.p("admin_mobile");
        if (r.p("email") != null) ent.email = r.p("email");
        if (r.p("logo") != null) ent.logo = s.path(r.p("logo"));
        if (r.p("vip_type") != null) ent.vip_type = r.p("vip_type");
        if (r.p("status") != null) ent.status = r.p("status");
        if (r.p("expired_date") != null) ent.expired_date = r.p("expired_date");
        if (r.p("address") != null) ent.address = r.p("address");
        return null;
    }

    private Object checkOwnMobile(Req r) {
        Store.Employee me = r.me();
        String m = mobile(r.p("mobile"));
        if (!m.equals(me.mobile)) throw new Fail(BAD_REQUEST, "手机号与当前绑定的手机号不一致");
        verifySms(m, r.p("code"));
        r.session.mobileVerified = true;
        return null;
    }

    private Object changeMobile(Req r) {
        Store.Employee me = r.me();
        if (!r.session.mobileVerified) throw new Fail(BAD_REQUEST, "请先验证原手机号");
        String m = mobile(r.p("mobile"));
        verifySms(m, r.p("code"));
        Store.Employee other = store.employeeByMobile(m);
        if (other != null && other != me) throw new Fail(BAD_REQUEST, "该手机号已被使用");
        me.mobile = m;
        r.session.mobileVerified = false;
        return null;
    }

    // ---- departments

    private String departmentId(Store.Employee me, String id) {
        if (id == null || id.isEmpty() || "0".equals(id)) return "0";
        Store.Department d = store.department(id);
        if (d == null || !d.enterprise_id.equals(me.enterprise_id)) throw new Fail(NOT_FOUND, "部门不存在");
        return d.id;
    }

    private List<Store.Department> children(String enterpriseId, String parentId) {
        List<Store.Department> list = new ArrayList<>();
        for (Store.Department d : store.departments) {
            if (d.enterprise_id.equals(enterpriseId) && d.parent_id.equals(parentId)) list.add(d);
        }
        return list;
    }

    private String parentPath(Store.Department d) {
        StringBuilder path = new StringBuilder();
        for (Store.Department p = store.department(d.parent_id); p != null; p = store.department(p.parent_id)) {
            path.insert(0, p.id + ",");
        }
        return "0," + path;
    }

    private Object departmentTree(Store.Employee me, boolean withEmployees) {
        Store.Enterprise ent = store.enterprise(me.enterprise_id);
        List<Store.Employee> staff = store.employeesOf(ent.id);
        return map("list", map("ctime", ent.ctime, "utime", ent.ctime, "name", ent.name, "sub_name", ent.sub_name,
                "admin_name", ent.admin_name, "admin_mobile", ent.admin_mobile, "email", ent.email,
                "vip_type", ent.vip_type, "employee_num", String.valueOf(staff.size()),
                "expired_date", ent.expired_date, "logo", s.url(ent.logo), "status", ent.status,
                "data", nodes(ent.id, "0", withEmployees ? staff : null)));
    }

    private List<Object> nodes(String enterpriseId, String parentId, List<Store.Employee> staff) {
        List<Object> list = new ArrayList<>();
        for (Store.Department d : children(enterpriseId, parentId)) {
            list.add(map("id", d.id, "ctime", d.ctime, "utime", d.ctime, "name", d.name, "company_id", d.enterprise_id,
                    "parent_id", d.parent_id, "children", String.valueOf(children(enterpriseId, d.id).size()),
                    "parent_path", parentPath(d), "data", nodes(enterpriseId, d.id, staff)));
        }
        if (staff != null) {
            for (Store.Employee e : staff) {
                if (!e.department_id.equals(parentId)) continue;
                list.add(map("id", e.id, "ctime", e.ctime, "utime", e.ctime, "name", e.name, "gender", e.gender,
                        "mobile", e.mobile, "email", e.email, "wx", e.wx, "qq", e.qq, "department_id", e.department_id,
                        "title", e.title, "avatar", s.url(e.avatar), "uid", e.id, "status", e.status,
                        "enterprise_id", e.enterprise_id, "address", e.address, "data", new ArrayList<>()));
            }
        }
        return list;
    }

    private Object addDepartment(Req r) {
        Store.Employee me = r.admin();
        String name = r.need("name", "请输入部门名称");
        Store.Department d = new Store.Department();
        d.parent_id = departmentId(me, r.p("parent_id"));
        for (Store.Department sibling : children(me.enterprise_id, d.parent_id)) {
            if (sibling.name.equals(name)) throw new Fail(BAD_REQUEST, "同级部门名称已存在");
        }
        d.id = store.newId();
        d.enterprise_id = me.enterprise_id;
        d.name = name;
        d.ctime = store.nowText();
        store.departments.add(d);
        return map("id", d.id, "name", d.name, "parent_id", d.parent_id, "company_id", d.enterprise_id,
                "parent_path", parentPath(d), "ctime", d.ctime);
    }

    private Object renameDepartment(Req r) {
        Store.Employee me = r.admin();
        Store.Department d = store.department(departmentId(me, r.need("id", "部门不存在")));
        if (d == null) throw new Fail(NOT_FOUND, "部门不存在");
        d.name = r.need("name", "请输入部门名称");
        return null;
    }

    private Object deleteDepartment(Req r) {
        Store.Employee me = r.admin();
        Store.Department d = store.department(departmentId(me, r.need("id", "部门不存在")));
        if (d == null) throw new Fail(NOT_FOUND, "部门不存在");
        if (!children(me.enterprise_id, d.id).isEmpty()) throw new Fail(BAD_REQUEST, "该部门下还有子部门，不能删除");
        for (Store.Employee e : store.employeesOf(me.enterprise_id)) {
            if (e.department_id.equals(d.id)) throw new Fail(BAD_REQUEST, "该部门下还有员工，不能删除");
        }
        store.departments.remove(d);
        return null;
    }

    private Object moveEmployees(Req r) {
        Store.Employee me = r.admin();
        String departmentId = departmentId(me, r.p("d_id"));
        List<Store.Employee> moved = new ArrayList<>();
        for (String id : r.need("e_ids", "请选择员工").split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.Employee e = store.employee(id.trim());
            if (e == null || !e.enterprise_id.equals(me.enterprise_id)) throw new Fail(NOT_FOUND, "员工不存在");
            moved.add(e);
        }
        for (Store.Employee e : moved) e.department_id = departmentId;
        return null;
    }

    private Object addInvitation(Req r) {
        Store.Employee me = r.admin();
        long seconds;
        try {
            seconds = Long.parseLong(r.p("valid_time", "86400").trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "有效期格式错误");
        }
        if (seconds <= 0) throw new Fail(BAD_REQUEST, "有效期格式错误");
        Store.Invitation inv = new Store.Invitation();
        inv.id = store.newId();
        inv.code = store.letters(6);
        inv.enterprise_id = me.enterprise_id;
        inv.ctime = store.nowText();
        inv.expires = store.now() + seconds * 1000L;
        store.invitations.add(inv);
        return map("list", map("id", inv.id, "ctime", inv.ctime, "utime", inv.ctime, "code", inv.code,
                "enterprise_id", inv.enterprise_id, "expired_time", Store.time(inv.expires),
                "recevice_num", String.valueOf(inv.recevice_num), "enterprist_max_num", String.valueOf(MAX_EMPLOYEES),
                "enterprist_now_num", String.valueOf(store.employeesOf(me.enterprise_id).size())));
    }

    // ---- notifications

    private Object notifications(Req r) {
        Store.Employee me = r.me();
        String type = r.p("type", "1");
        List<Store.Notification> mine = store.notificationsOf(me.id);
        mine.sort(Comparator.comparingInt((Store.Notification n) -> Integer.parseInt(n.id)).reversed());
        List<Object> records = new ArrayList<>();
        boolean noticeRed = false, systemRed = false;
        for (Store.Notification n : mine) {
            boolean unread = "1".equals(n.status);
            if ("1".equals(n.type)) noticeRed |= unread;
            if ("2".equals(n.type)) systemRed |= unread;
            if (!n.type.equals(type)) continue;
            records.add(map("id", n.id, "ctime", n.ctime, "utime", n.ctime, "employee_id", n.employee_id,
                    "title", n.title, "location", n.location, "type", n.type, "status", n.status, "img", s.url(n.img)));
        }
        Map<String, Object> data = StandInServer.paged(records, 1, Math.max(1, records.size()));
        data.put("notice_red", noticeRed);
        data.put("system_red", systemRed);
        return data;
    }

    private Object readNotification(Req r) {
        Store.Employee me = r.me();
        String id = r.need("id", "消息不存在");
        for (Store.Notification n : store.notificationsOf(me.id)) {
            if (n.id.equals(id)) {
                n.status = "0";
                return null;
            }
        }
        throw new Fail(NOT_FOUND, "消息不存在");
    }

    // ---- QiDa e-mail accounts

    private Store.QidaAccount account(String email) {
        if (email == null || email.trim().isEmpty()) throw new Fail(BAD_REQUEST, "请输入企业邮箱");
        for (Store.QidaAccount a : store.qida) if (a.email.equalsIgnoreCase(email.trim())) return a;
        throw new Fail(NOT_FOUND, "该邮箱不是企业账号");
    }

    private Object pushEmail(Req r) {
        Store.QidaAccount a = account(r.p("email"));
        String code = store.digits(6);
        store.emailCodes.put(a.email, code);
        System.out.println("E-mail code for " + a.email + ": " + code);
        return map("email", a.email);
    }

    private Object checkEmail(Req r) {
        Store.QidaAccount a = account(r.p("email"));
        String code = r.need("code", "1".equals(r.p("way")) ? "请输入密码" : "请输入验证码");
        if ("2".equals(r.p("way"))) {
            if (!code.equals(store.emailCodes.get(a.email))) throw new Fail(BAD_CODE, "验证码错误");
        } else if (!code.equals(a.password)) {
            throw new Fail(BAD_CODE, "邮箱或密码错误");
        }
        store.verifiedEmails.add(a.email);
        return map("avatar", s.url(a.avatar), "name", a.name, "company_name", a.company_name, "email", a.email);
    }

    private Object qidaSms(Req r) {
        Store.QidaAccount a = account(r.p("email"));
        String m = mobile(r.p("mobile"));
        checkBindable(a, m);
        return sendSms(m);
    }

    private void checkBindable(Store.QidaAccount a, String mobile) {
        Store.Employee e = store.employeeByMobile(mobile);
        Store.Enterprise ent = store.enterpriseByName(a.company_name);
        if (e != null && (ent == null || !e.enterprise_id.equals(ent.id))) {
            throw new Fail(BAD_REQUEST, "该手机号已加入其他企业");
        }
        for (Store.QidaAccount other : store.qida) {
            if (other != a && mobile.equals(other.mobile)) throw new Fail(BAD_REQUEST, "该手机号已绑定其他企业账号");
        }
    }

    private Object bindEmail(Req r) {
        Store.QidaAccount a = account(r.p("email"));
        if (!store.verifiedEmails.contains(a.email)) throw new Fail(BAD_REQUEST, "请先验证企业邮箱");
        String m = mobile(r.p("mobile"));
        verifySms(m, r.p("code"));
        checkBindable(a, m);
        Store.Enterprise ent = store.enterpriseByName(a.company_name);
        if (ent == null) ent = store.addEnterprise(a.company_name, "");
        Store.Employee e = store.employeeByMobile(m);
        if (e == null) {
            e = store.addEmployee(ent, a.name, m, false);
            e.email = a.email;
            e.avatar = a.avatar;
        }
        a.mobile = m;
        return null;
    }
}
