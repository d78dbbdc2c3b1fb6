// Stand-in for the app's server: the in-memory entities (seeded from seed.json), a movable clock and the lookups the handlers share.
package com.lormeno.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All data of the stand-in server. Handlers and test accessors synchronize on the store. */
public class Store {

    public static class Enterprise {
        public String id, name, sub_name = "", logo = "", address = "", admin_name = "", admin_mobile = "", email = "";
        public String vip_type = "1", status = "1", expired_date = "", ctime;
    }

    public static class Employee {
        public String id, enterprise_id, name, mobile, gender = "0", email = "", wx = "", qq = "", title = "";
        public String avatar = "", address = "", status = "1", department_id = "0", ctime;
        public boolean is_admin;
    }

    public static class Department {
        public String id, enterprise_id, name, parent_id = "0", ctime;
    }

    /** A channel (navigation, television): scope "1" public, "2" enterprise. */
    public static class Channel {
        public String id, scope, enterprise_id = "0", name, parent_id = "0", ctime;
        public int sequence;
    }

    public static class Video {
        public String id, name, ccid, ccuserid, ccapikey;
    }

    public static class Tutor {
        public String avatar, name, title, description;
    }

    public static class FileItem {
        public String id, name, format, size = "";
    }

    /** A micro-lesson page: image and audio paths (relative to the server or absolute) and audio length in seconds. */
    public static class Page {
        public String image, audio, length = "0";
    }

    public static class Knowledge {
        public String id, scope, enterprise_id = "0", channel_id, type, format = "", name, cover = "";
        public String publisher_name = "", publisher_id = "", ptime, description = "", url = "", is_study = "0";
        public int watch_num, praise_num;
        /** "1" everybody in scope, "2" only the creator and perm_ids. */
        public String perm_type = "1";
        public List<String> perm_ids = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        public List<Tutor> tutors = new ArrayList<>();
        public List<FileItem> files = new ArrayList<>();
        public List<Page> pages = new ArrayList<>();
    }

    public static class Slide {
        public String id, posid, subid = "", title = "", image, linkurl;
    }

    public static class QidaAccount {
        public String email, password, name, avatar = "", company_name, mobile = "";
    }

    public static class Notification {
        public String id, employee_id, type, title, location = "", img = "", status = "1", ctime;
    }

    /** Notifications every new employee gets; {enterprise}, {kid}, {ktype}, {kname} are filled in. */
    public static class NoticeTemplate {
        public String type, title, location = "", img = "";
    }

    public static class Invitation {
        public String id, code, enterprise_id, ctime;
        public long expires;
        public int recevice_num;
    }

    public static class WatchRecord {
        public String employee_id, knowledge_id;
        public long time;
    }

    public static class PlayLog {
        public String knowledge_id, employee_id, play_time, rco_id, pointset, ctime;
    }

    public static class Ask {
        public String id, uid, connect_key, title, ctime;
        public boolean is_top;
        public int up_count;
    }

    public static class Answer {
        public String id, ask_id, uid, content, ctime;
        public boolean is_top;
        public int up_count;
    }

    public static class Tab {
        public String tab_name = "";
        public List<String> tab_knowledge_ids = new ArrayList<>();
    }

    public static class WeCard {
        public String id, employee_id, name, url_image = "", type = "1", ctime;
        public List<Tab> tabs = new ArrayList<>();
    }

    /** One viewed knowledge item of a we-card visitor. */
    public static class VisitView {
        public String knowledge_id;
        public double seconds;
        public int num;
    }

    /** A visitor of a we-card (one per openid), with what they looked at. */
    public static class Visit {
        public String id, wecard_id, openid, nickname, head_imgurl = "", is_save = "0", ctime;
        public List<VisitView> views = new ArrayList<>();
    }

    public static class Upload {
        public String path, name, contentType;
        public byte[] bytes;
    }

    public static class Version {
        public int code;
        public String name = "", fileName = "", ptime, content = "";
        public boolean force;
    }

    public static class About {
        public String phone, email;
    }

    // seeded and created data (the field names are the keys of seed.json)
    public List<Enterprise> enterprises = new ArrayList<>();
    public List<Employee> employees = new ArrayList<>();
    public List<Department> departments = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    public List<Knowledge> knowledge = new ArrayList<>();
    public List<Slide> slides = new ArrayList<>();
    public List<QidaAccount> qida = new ArrayList<>();
    public List<String> covers = new ArrayList<>();
    public String wecard_default_pic = "";
    public About about = new About();
    public List<NoticeTemplate> notices = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Ask> asks = new ArrayList<>();
    public List<Answer> answers = new ArrayList<>();
    public List<WeCard> wecards = new ArrayList<>();
    /** The enterprise whose channel tree is copied for every new enterprise. */
    public String template_enterprise_id = "";

    // runtime-only data
    public transient List<Invitation> invitations;
    public transient List<WatchRecord> watchRecords;
    public transient List<PlayLog> playLogs;
    public transient List<Visit> visits;
    public transient Set<String> praises, helpups, verifiedEmails;
    public transient Map<String, String> smsCodes, emailCodes;
    /** employee id + "|" + scope → ids of the channels shown as tabs, in order. */
    public transient Map<String, List<String>> navPrefs;
    public transient Map<String, Upload> files;
    public transient Version apkVersion, hotfixVersion;
    public transient int hotfixBaseCode;
    transient long clockOffset;
    transient int nextId;
    transient final SecureRandom random = new SecureRandom();

    static Store load(String seedPath) {
        Store s;
        try (Reader in = open(seedPath)) {
            s = new Gson().fromJson(in, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath, e);
        }
        s.init();
        return s;
    }

    private static Reader open(String seedPath) throws IOException {
        Path file = Paths.get(seedPath);
        if (Files.exists(file)) {
            return Files.newBufferedReader(file, StandardCharsets.UTF_8);
        }
        InputStream res = Store.class.getResourceAsStream("seed.json");
        if (res == null) {
            throw new IOException("no seed file at " + file.toAbsolutePath());
        }
        return new InputStreamReader(res, StandardCharsets.UTF_8);
    }

    private void init() {
        invitations = new ArrayList<>();
        watchRecords = new ArrayList<>();
        playLogs = new ArrayList<>();
        visits = new ArrayList<>();
        praises = new LinkedHashSet<>();
        helpups = new LinkedHashSet<>();
        verifiedEmails = new LinkedHashSet<>();
        smsCodes = new HashMap<>();
        emailCodes = new HashMap<>();
        navPrefs = new HashMap<>();
        files = new HashMap<>();
        apkVersion = new Version();
        apkVersion.code = 1;
        apkVersion.name = "1.0";
        hotfixVersion = null;
        nextId = 10000;
        String now = time(now());
        for (Enterprise e : enterprises) if (e.ctime == null) e.ctime = now;
        for (Employee e : employees) if (e.ctime == null) e.ctime = now;
        for (Department d : departments) if (d.ctime == null) d.ctime = now;
        for (Channel c : channels) if (c.ctime == null) c.ctime = now;
        for (Ask a : asks) if (a.ctime == null) a.ctime = now;
        for (Answer a : answers) if (a.ctime == null) a.ctime = now;
        for (WeCard w : wecards) if (w.ctime == null) w.ctime = now;
        for (Employee e : employees) welcome(e);
    }

    // ---- clock, ids, codes

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized void advanceClock(long seconds) {
        clockOffset += seconds * 1000L;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    String nowText() {
        return time(now());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String letters(int n) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---- lookups (callers hold the store's lock)

    public synchronized Employee employeeByMobile(String mobile) {
        for (Employee e : employees) if (e.mobile != null && e.mobile.equals(mobile)) return e;
        return null;
    }

    public synchronized Employee employee(String id) {
        for (Employee e : employees) if (e.id.equals(id)) return e;
        return null;
    }

    public synchronized Enterprise enterprise(String id) {
        for (Enterprise e : enterprises) if (e.id.equals(id)) return e;
        return null;
    }

    public synchronized Enterprise enterpriseByName(String name) {
        for (Enterprise e : enterprises) if (e.name.equals(name)) return e;
        return null;
    }

    public synchronized Knowledge knowledge(String id) {
        for (Knowledge k : knowledge) if (k.id.equals(id)) return k;
        return null;
    }

    public synchronized Knowledge knowledgeByName(String name) {
        for (Knowledge k : knowledge) if (k.name.equals(name)) return k;
        return null;
    }

    Department department(String id) {
        for (Department d : departments) if (d.id.equals(id)) return d;
        return null;
    }

    Channel channel(String id) {
        for (Channel c : channels) if (c.id.equals(id)) return c;
        return null;
    }

    WeCard wecard(String id) {
        for (WeCard w : wecards) if (w.id.equals(id)) return w;
        return null;
    }

    public synchronized List<Employee> employeesOf(String enterpriseId) {
        List<Employee> list = new ArrayList<>();
        for (Employee e : employees) if (e.enterprise_id.equals(enterpriseId)) list.add(e);
        return list;
    }

    public synchronized List<Notification> notificationsOf(String employeeId) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) if (n.employee_id.equals(employeeId)) list.add(n);
        return list;
    }

    public synchronized List<PlayLog> playLogs() {
        return new ArrayList<>(playLogs);
    }

    public synchronized List<WatchRecord> watchRecords() {
        return new ArrayList<>(watchRecords);
    }

    public synchronized List<WeCard> wecardsOf(String employeeId) {
        List<WeCard> list = new ArrayList<>();
        for (WeCard w : wecards) if (w.employee_id.equals(employeeId)) list.add(w);
        return list;
    }

    public synchronized List<Visit> visitsOf(String wecardId) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : visits) if (v.wecard_id.equals(wecardId)) list.add(v);
        return list;
    }

    /** Whether the channel is the given one or lies below it. */
    boolean channelWithin(String channelId, String ancestorId) {
        for (int depth = 0; channelId != null && depth < 50; depth++) {
            if (channelId.equals(ancestorId)) return true;
            Channel c = channel(channelId);
            channelId = c == null ? null : c.parent_id;
        }
        return false;
    }

    /** Whether the employee (null = anonymous) may see the knowledge item. */
    boolean visible(Knowledge k, Employee me) {
        if ("1".equals(k.scope)) return true;
        if (me == null || !k.enterprise_id.equals(me.enterprise_id)) return false;
        if (!"2".equals(k.perm_type) || me.id.equals(k.publisher_id) || k.perm_ids.contains(me.id)) return true;
        // a listed department admits its members and those of the departments below it
        for (Department d = department(me.department_id); d != null; d = department(d.parent_id)) {
            if (k.perm_ids.contains(d.id)) return true;
        }
        return false;
    }

    boolean watched(String employeeId, String knowledgeId) {
        for (WatchRecord w : watchRecords) {
            if (w.employee_id.equals(employeeId) && w.knowledge_id.equals(knowledgeId)) return true;
        }
        return false;
    }

    // ---- creation

    Enterprise addEnterprise(String name, String logo) {
        Enterprise e = new Enterprise();
        e.id = newId();
        e.name = name;
        e.logo = logo == null ? "" : logo;
        e.ctime = nowText();
        enterprises.add(e);
        Map<String, String> copied = new HashMap<>();
        for (Channel c : new ArrayList<>(channels)) {
            if ("2".equals(c.scope) && c.enterprise_id.equals(template_enterprise_id)) copied.put(c.id, newId());
        }
        for (Channel c : new ArrayList<>(channels)) {
            if (!copied.containsKey(c.id)) continue;
            Channel n = new Channel();
            n.id = copied.get(c.id);
            n.scope = "2";
            n.enterprise_id = e.id;
            n.name = c.name;
            n.parent_id = copied.getOrDefault(c.parent_id, "0");
            n.sequence = c.sequence;
            n.ctime = e.ctime;
            channels.add(n);
        }
        return e;
    }

    Employee addEmployee(Enterprise enterprise, String name, String mobile, boolean admin) {
        Employee e = new Employee();
        e.id = newId();
        e.enterprise_id = enterprise.id;
        e.name = name;
        e.mobile = mobile;
        e.is_admin = admin;
        e.ctime = nowText();
        employees.add(e);
        if (admin) {
            enterprise.admin_name = name;
            enterprise.admin_mobile = mobile;
        }
        welcome(e);
        return e;
    }

    /** Gives a new employee the welcome notifications, pointing at the newest item they can see. */
    private void welcome(Employee e) {
        Enterprise ent = enterprise(e.enterprise_id);
        Knowledge target = null;
        for (Knowledge k : knowledge) {
            if (visible(k, e) && (target == null || k.ptime.compareTo(target.ptime) > 0)) target = k;
        }
        for (NoticeTemplate t : notices) {
            Notification n = new Notification();
            n.id = newId();
            n.employee_id = e.id;
            n.type = t.type;
            n.title = fill(t.title, ent, target);
            n.location = fill(t.location, ent, target);
            n.img = t.img;
            n.ctime = nowText();
            notifications.add(n);
        }
    }

    private static String fill(String text, Enterprise ent, Knowledge k) {
        if (text == null) return "";
        return text.replace("{enterprise}", ent == null ? "" : ent.name)
                .replace("{kid}", k == null ? "" : k.id)
                .replace("{ktype}", k == null ? "" : k.type)
                .replace("{kname}", k == null ? "" : k.name);
    }
}
