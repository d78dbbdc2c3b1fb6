// Stand-in for the app's server: channels, knowledge lists and details, watch/praise/play reports, slides, version check, comments, documents and the course maker.
package com.lormeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lormeno.server.StandInServer.Fail;
import com.lormeno.server.StandInServer.Html;
import com.lormeno.server.StandInServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lormeno.server.StandInServer.BAD_REQUEST;
import static com.lormeno.server.StandInServer.FORBIDDEN;
import static com.lormeno.server.StandInServer.NOT_FOUND;
import static com.lormeno.server.StandInServer.map;
import static com.lormeno.server.StandInServer.paged;

final class ContentHandlers {

    static final int PAGE_SIZE = 10;

    private final StandInServer s;
    private final Store store;

    private ContentHandlers(StandInServer s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(StandInServer s) {
        ContentHandlers h = new ContentHandlers(s);
        s.route("/Navigation/listV1", h::navigation);
        s.route("/Navigation/updateV1", h::saveNavigation);
        s.route("/Television/list", h::televisions);
        s.route("/Knowledge/getList", h::knowledgeList);
        s.route("/Knowledge/historyWatch", h::history);
        s.route("/report/watch", h::watch);
        s.route("/report/addPraise", r -> h.praise(r, true));
        s.route("/report/deletePraise", r -> h.praise(r, false));
        s.route("/KnowledgeLog/add", h::playLog);
        s.route("/knowledge/getVideo", h::video);
        s.route("/Document/viewDocOrLink", h::document);
        s.route("/doc", h::page);
        s.route("/mobile/register_protocol.html", h::protocol);
        s.route("/Slide/index", h::slides);
        s.route("/check/version", h::version);
        s.route("/ask/add", h::addAsk);
        s.route("/ask/list", h::asks);
        s.route("/Ask/del", h::deleteAsk);
        s.route("/answer/add", h::addAnswer);
        s.route("/answer/list", h::answers);
        s.route("/helpup/add", r -> h.helpup(r, true));
        s.route("/helpup/delete", r -> h.helpup(r, false));
        // course maker
        s.route("/KnowledgeAlbum/getCoverList", h::covers);
        s.route("/Upload/image", r -> h.upload(r, "png"));
        s.route("/Upload/file", r -> h.upload(r, "mp3"));
        s.route("/KnowledgeAlbum/add", h::addMicroLesson);
        s.route("/KnowledgeAlbum/getDetail", h::microLesson);
    }

    // ---- channels

    private String scope(Req r) {
        String type = r.p("type", "1").trim();
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(BAD_REQUEST, "类型错误");
        return type;
    }

    /** Channels of the scope (enterprise ones of the caller's enterprise) below parentId, by sequence. */
    private List<Store.Channel> channels(String scope, Store.Employee me, String parentId) {
        List<Store.Channel> list = new ArrayList<>();
        for (Store.Channel c : store.channels) {
            if (!c.scope.equals(scope) || !c.parent_id.equals(parentId)) continue;
            if ("2".equals(scope) && (me == null || !c.enterprise_id.equals(me.enterprise_id))) continue;
            list.add(c);
        }
        list.sort(Comparator.comparingInt(c -> c.sequence));
        return list;
    }

    private Map<String, Object> channelNode(Store.Channel c, Store.Employee me, String levelKey, int level) {
        List<Object> children = new ArrayList<>();
        for (Store.Channel child : channels(c.scope, me, c.id)) children.add(channelNode(child, me, levelKey, level + 1));
        Map<String, Object> node = map("id", c.id, "ctime", c.ctime, "utime", c.ctime, "name", c.name,
                "enterprise_id", c.enterprise_id, "parent_id", c.parent_id, "parent_path", parentPath(c),
                "children_id", "", "is_operat", true, "childrens", children);
        if (levelKey != null) node.put(levelKey, String.valueOf(level));
        return node;
    }

    private String parentPath(Store.Channel c) {
        StringBuilder path = new StringBuilder();
        for (Store.Channel p = store.channel(c.parent_id); p != null; p = store.channel(p.parent_id)) {
            path.insert(0, p.id + ",");
        }
        return "0," + path;
    }

    private Object navigation(Req r) {
        String scope = scope(r);
        Store.Employee me = r.user();
        List<Store.Channel> top = channels(scope, me, "0");
        List<String> shown = me == null ? null : store.navPrefs.get(me.id + "|" + scope);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < top.size(); i++) {
            Store.Channel c = top.get(i);
            Map<String, Object> node = channelNode(c, me, null, 0);
            node.remove("is_operat");
            boolean used = shown == null || shown.contains(c.id);
            int sequence = shown == null ? c.sequence : used ? shown.indexOf(c.id) + 1 : shown.size() + 1 + i;
            node.put("useed", used ? "1" : "0");
            node.put("sequence", String.valueOf(sequence));
            list.add(node);
        }
        list.sort(Comparator.comparingInt(n -> Integer.parseInt((String) n.get("sequence"))));
        return list;
    }

    /** Body: the tabs the user keeps, in order (the first one is the pseudo tab "最新" with id ""). */
    private Object saveNavigation(Req r) {
        Store.Employee me = r.me();
        String scope = scope(r);
        JsonElement body;
        try {
            body = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new Fail(BAD_REQUEST, "数据格式错误");
        }
        if (!body.isJsonArray()) throw new Fail(BAD_REQUEST, "数据格式错误");
        List<String> known = new ArrayList<>();
        for (Store.Channel c : channels(scope, me, "0")) known.add(c.id);
        List<String> shown = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("id") : null;
            String value = id == null || id.isJsonNull() ? "" : id.getAsString();
            if (known.contains(value) && !shown.contains(value)) shown.add(value);
        }
        if (shown.isEmpty()) throw new Fail(BAD_REQUEST, "请至少保留一个栏目");
        store.navPrefs.put(me.id + "|" + scope, shown);
        return null;
    }

    /** content=self: the channels the caller may publish to, under one root. */
    private Object televisions(Req r) {
        Store.Employee me = r.me();
        List<Object> children = new ArrayList<>();
        for (Store.Channel c : channels("2", me, "0")) children.add(channelNode(c, me, "level", 1));
        Store.Enterprise ent = store.enterprise(me.enterprise_id);
        List<Object> data = new ArrayList<>();
        data.add(map("id", "0", "ctime", ent.ctime, "utime", ent.ctime, "name", ent.name, "enterprise_id", ent.id,
                "parent_id", "", "parent_path", "", "children_id", "", "level", "0", "is_operat", false,
                "childrens", children));
        return data;
    }

    // ---- knowledge

    Map<String, Object> record(Store.Knowledge k, Store.Employee me) {
        return map("id", k.id, "name", k.name, "type", k.type, "format", k.format, "cover_url", s.url(k.cover),
                "watch_num", String.valueOf(k.watch_num), "praise_num", String.valueOf(k.praise_num),
                "ptime", k.ptime, "publisher_name", k.publisher_name, "is_study", k.is_study,
                "is_watch", me != null && store.watched(me.id, k.id), "description", k.description);
    }

    private Object knowledgeList(Req r) {
        Store.Employee me = r.user();
        String scope = scope(r);
        String channel = r.p("television_id", "").trim();
        String search = r.p("search", "").trim().toLowerCase(Locale.ROOT);
        String sort = r.p("sort_way", "1").trim();
        List<Store.Knowledge> list = new ArrayList<>();
        for (Store.Knowledge k : store.knowledge) {
            if (!k.scope.equals(scope) || !store.visible(k, me)) continue;
            if (!channel.isEmpty() && !store.channelWithin(k.channel_id, channel)) continue;
            if (!search.isEmpty() && !k.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            if ("4".equals(sort) && !"1".equals(k.is_study)) continue;
            if ("5".equals(sort) && "1".equals(k.is_study)) continue;
            list.add(k);
        }
        Comparator<Store.Knowledge> newest = Comparator.comparing((Store.Knowledge k) -> k.ptime).reversed();
        list.sort("3".equals(sort)
                ? Comparator.comparingInt((Store.Knowledge k) -> k.watch_num).reversed().thenComparing(newest)
                : newest);
        List<Object> records = new ArrayList<>();
        for (Store.Knowledge k : list) records.add(record(k, me));
        return paged(records, r.page("p"), PAGE_SIZE);
    }

    private Object history(Req r) {
        Store.Employee me = r.user();
        String scope = scope(r);
        List<Store.WatchRecord> mine = new ArrayList<>();
        if (me != null) {
            for (Store.WatchRecord w : store.watchRecords) if (w.employee_id.equals(me.id)) mine.add(w);
        }
        mine.sort(Comparator.comparingLong((Store.WatchRecord w) -> w.time).reversed());
        List<Object> records = new ArrayList<>();
        for (Store.WatchRecord w : mine) {
            Store.Knowledge k = store.knowledge(w.knowledge_id);
            if (k == null || !k.scope.equals(scope) || !store.visible(k, me)) continue;
            Map<String, Object> rec = record(k, me);
            rec.put("play_time", Store.time(w.time));
            records.add(rec);
        }
        return paged(records, r.page("p"), PAGE_SIZE);
    }

    private Store.Knowledge visibleKnowledge(Req r, String idParam) {
        Store.Knowledge k = store.knowledge(r.need(idParam, "资源不存在"));
        if (k == null) throw new Fail(NOT_FOUND, "资源不存在");
        if (!store.visible(k, r.user())) {
            r.me();
            throw new Fail(FORBIDDEN, "您没有查看该资源的权限");
        }
        return k;
    }

    private Object watch(Req r) {
        Store.Employee me = r.me();
        Store.Knowledge k = visibleKnowledge(r, "resource_id");
        store.watchRecords.removeIf(w -> w.employee_id.equals(me.id) && w.knowledge_id.equals(k.id));
        Store.WatchRecord w = new Store.WatchRecord();
        w.employee_id = me.id;
        w.knowledge_id = k.id;
        w.time = store.now();
        store.watchRecords.add(w);
        k.watch_num++;
        return null;
    }

    private Object praise(Req r, boolean add) {
        Store.Employee me = r.me();
        Store.Knowledge k = visibleKnowledge(r, "resource_id");
        String key = me.id + "|" + k.id;
        if (add && store.praises.add(key)) k.praise_num++;
        if (!add && store.praises.remove(key)) k.praise_num = Math.max(0, k.praise_num - 1);
        return map("praise_num", String.valueOf(k.praise_num));
    }

    private Object playLog(Req r) {
        Store.Employee me = r.user();
        Store.Knowledge k = store.knowledge(r.need("knowledge_id", "资源不存在"));
        if (k == null) throw new Fail(NOT_FOUND, "资源不存在");
        Store.PlayLog log = new Store.PlayLog();
        log.knowledge_id = k.id;
        log.employee_id = me != null ? me.id : r.p("employee_id", "");
        log.play_time = r.p("play_time", "0");
        log.rco_id = r.p("rco_id", "");
        log.pointset = r.p("pointset", "");
        log.ctime = store.nowText();
        store.playLogs.add(log);
        return null;
    }

    private Object video(Req r) {
        Store.Knowledge k = visibleKnowledge(r, "id");
        if (!"1".equals(k.type)) throw new Fail(NOT_FOUND, "该资源不是视频课程");
        Store.Employee me = r.user();
        List<Object> tutors = new ArrayList<>();
        for (Store.Tutor t : k.tutors) {
            tutors.add(map("avatar", s.url(t.avatar), "name", t.name, "title", t.title, "description", t.description));
        }
        List<Object> files = new ArrayList<>();
        for (Store.FileItem f : k.files) {
            files.add(map("id", f.id, "name", f.name, "format", f.format, "size", f.size,
                    "url", s.url("/doc/" + f.id + ".html")));
        }
        List<Object> videos = new ArrayList<>();
        for (Store.Video v : k.videos) {
            videos.add(map("id", v.id, "name", v.name, "ccid", v.ccid, "ccuserid", v.ccuserid, "ccapikey", v.ccapikey));
        }
        return map("id", k.id, "name", k.name, "publisher", k.publisher_name, "publisher_name", k.publisher_name,
                "ptime", k.ptime, "description", k.description, "cover_url", s.url(k.cover),
                "share_url", s.url("/doc/" + k.id + ".html"), "watch_num", String.valueOf(k.watch_num),
                "praise_num", String.valueOf(k.praise_num), "is_praise", me != null && store.praises.contains(me.id + "|" + k.id),
                "tutor_list", tutors, "file_list", files, "video_list", videos);
    }

    private Object document(Req r) {
        Store.Knowledge k = visibleKnowledge(r, "id");
        if (!"2".equals(k.type) && !"3".equals(k.type)) throw new Fail(NOT_FOUND, "该资源不是文档或链接");
        String page = s.url("/doc/" + k.id + ".html");
        return map("id", k.id, "name", k.name, "type", k.type, "format", k.format,
                "url", k.url.isEmpty() ? page : s.url(k.url), "share_url", page, "description", k.description);
    }

    /** /doc/<id>.html: a readable page for a knowledge item or a course file. */
    private Object page(Req r) {
        String path = r.exchange.getRequestURI().getPath();
        String id = path.substring("/doc/".length()).replace(".html", "");
        Store.Knowledge k = store.knowledge(id);
        String title, body;
        if (k != null) {
            title = k.name;
            body = "<p>" + esc(k.description) + "</p><p>发布者：" + esc(k.publisher_name) + " · " + esc(k.ptime) + "</p>"
                    + (k.format.isEmpty() ? "" : "<p>格式：" + esc(k.format) + "</p>");
        } else {
            Store.FileItem file = null;
            for (Store.Knowledge kn : store.knowledge) for (Store.FileItem f : kn.files) if (f.id.equals(id)) file = f;
            if (file == null) return new Html("<html><body><h1>404</h1><p>页面不存在</p></body></html>");
            title = file.name;
            body = "<p>课程资料（" + esc(file.format) + "）</p>";
        }
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    /** The registration agreement shown before registering. */
    private Object protocol(Req r) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户使用协议</title></head><body>"
                + "<h1>用户使用协议</h1><p>注册即表示您同意按本协议使用本应用提供的企业培训服务。</p>"
                + "<p>您应妥善保管账号，不得发布违法或侵权内容；企业管理员负责本企业成员与课程的管理。</p>"
                + "<p>联系我们：" + esc(store.about.phone) + " · " + esc(store.about.email) + "</p></body></html>");
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object slides(Req r) {
        String posid = r.p("posid", "");
        List<Object> list = new ArrayList<>();
        for (Store.Slide slide : store.slides) {
            if (!slide.posid.equals(posid)) continue;
            list.add(map("id", slide.id, "posid", slide.posid, "subid", slide.subid, "title", slide.title,
                    "image", s.url(slide.image), "linkurl", s.url(slide.linkurl)));
        }
        return map("slide", list);
    }

    /** Without code: the APK version on offer. With code (installed version): the hotfix for it, if any. */
    private Object version(Req r) {
        String code = r.p("code");
        Store.Version v = store.apkVersion;
        if (code != null) {
            v = store.hotfixVersion != null && code.trim().equals(String.valueOf(store.hotfixBaseCode)) ? store.hotfixVersion : null;
            if (v == null) {
                return map("code", code.trim(), "url", "", "name", "0", "ptime", store.nowText(), "content", "", "force", false);
            }
        }
        return map("code", String.valueOf(v.code), "url", v.fileName.isEmpty() ? "" : s.url("/files/" + v.fileName),
                "name", v.name, "ptime", v.ptime == null ? store.nowText() : v.ptime, "content", v.content, "force", v.force);
    }

    // ---- comments

    private Map<String, Object> author(String uid) {
        Store.Employee e = store.employee(uid);
        return map("nickname", e == null ? "匿名用户" : e.name, "avatar", e == null ? "" : s.url(e.avatar),
                "job", e == null ? "" : e.title);
    }

    private static Comparator<String> byIdDesc() {
        return Comparator.comparingLong((String id) -> Long.parseLong(id)).reversed();
    }

    private Map<String, Object> answerRecord(Store.Answer a, Store.Employee me) {
        Map<String, Object> m = map("id", a.id, "ctime", a.ctime, "utime", a.ctime, "uid", a.uid, "ask_id", a.ask_id,
                "content", a.content, "status", "1", "fav_count", "0", "up_count", String.valueOf(a.up_count),
                "down_count", "0", "follow_count", "0", "is_top", a.is_top,
                "is_helpup", me != null && store.helpups.contains(me.id + "|answer|" + a.id));
        m.putAll(author(a.uid));
        m.remove("job");
        return m;
    }

    private List<Object> answersOf(String askId, Store.Employee me) {
        List<Store.Answer> list = new ArrayList<>();
        for (Store.Answer a : store.answers) if (a.ask_id.equals(askId)) list.add(a);
        list.sort(Comparator.comparing((Store.Answer a) -> !a.is_top).thenComparing(a -> a.id, byIdDesc()));
        List<Object> records = new ArrayList<>();
        for (Store.Answer a : list) records.add(answerRecord(a, me));
        return records;
    }

    private Store.Ask ask(String id) {
        for (Store.Ask a : store.asks) if (a.id.equals(id)) return a;
        return null;
    }

    private Object addAsk(Req r) {
        Store.Employee me = r.me();
        String title = r.need("title", "请输入评论内容");
        String key = r.need("connect_key", "评论对象不存在");
        if (key.startsWith("knowledge_") && store.knowledge(key.substring(10)) == null) throw new Fail(NOT_FOUND, "评论对象不存在");
        Store.Ask a = new Store.Ask();
        a.id = store.newId();
        a.uid = me.id;
        a.connect_key = key;
        a.title = title;
        a.ctime = store.nowText();
        store.asks.add(a);
        return map("id", a.id);
    }

    private Object asks(Req r) {
        Store.Employee me = r.user();
        String id = r.p("id", "");
        String key = r.p("connect_key", "");
        List<Store.Ask> list = new ArrayList<>();
        for (Store.Ask a : store.asks) {
            if (!id.isEmpty() ? a.id.equals(id) : a.connect_key.equals(key)) list.add(a);
        }
        list.sort(Comparator.comparing((Store.Ask a) -> !a.is_top).thenComparing(a -> a.id, byIdDesc()));
        List<Object> records = new ArrayList<>();
        for (Store.Ask a : list) {
            List<Object> answers = answersOf(a.id, me);
            Map<String, Object> rec = map("id", a.id, "ctime", a.ctime, "utime", a.ctime, "uid", a.uid, "title", a.title,
                    "content", a.title, "status", "1", "fav_count", "0", "up_count", String.valueOf(a.up_count),
                    "answer_count", String.valueOf(answers.size()), "follow_count", "0", "connect_key", a.connect_key,
                    "is_helpup", me != null && store.helpups.contains(me.id + "|ask|" + a.id), "is_top", a.is_top);
            rec.putAll(author(a.uid));
            rec.put("answerlist", paged(answers, 1, 3));
            records.add(rec);
        }
        Map<String, Object> data = paged(records, r.page("p"), PAGE_SIZE);
        data.put("rows", String.valueOf(records.size()));
        return data;
    }

    private Object deleteAsk(Req r) {
        Store.Employee me = r.me();
        Store.Ask a = ask(r.need("id", "评论不存在"));
        if (a == null) throw new Fail(NOT_FOUND, "评论不存在");
        Store.Employee author = store.employee(a.uid);
        if (!a.uid.equals(me.id) && !(me.is_admin && author != null && author.enterprise_id.equals(me.enterprise_id))) {
            throw new Fail(FORBIDDEN, "只能删除自己的评论");
        }
        store.asks.remove(a);
        store.answers.removeIf(x -> x.ask_id.equals(a.id));
        return null;
    }

    private Object addAnswer(Req r) {
        Store.Employee me = r.me();
        Store.Ask ask = ask(r.need("ask_id", "评论不存在"));
        if (ask == null) throw new Fail(NOT_FOUND, "评论不存在");
        Store.Answer a = new Store.Answer();
        a.id = store.newId();
        a.ask_id = ask.id;
        a.uid = me.id;
        a.content = r.need("content", "请输入回复内容");
        a.ctime = store.nowText();
        store.answers.add(a);
        return map("id", a.id);
    }

    private Object answers(Req r) {
        Store.Employee me = r.user();
        return paged(answersOf(r.need("ask_id", "评论不存在"), me), r.page("p"), PAGE_SIZE);
    }

    /** Like or unlike an ask or an answer; an id unknown under the given type is tried under the other one. */
    private Object helpup(Req r, boolean add) {
        Store.Employee me = r.me();
        String id = r.need("resource_id", "评论不存在");
        String type = "ask".equals(r.p("resource_type")) ? "ask" : "answer";
        Store.Ask ask = ask(id);
        Store.Answer answer = null;
        for (Store.Answer a : store.answers) if (a.id.equals(id)) answer = a;
        if ("ask".equals(type) ? ask == null && answer != null : answer == null && ask != null) {
            type = "ask".equals(type) ? "answer" : "ask";
        }
        String key = me.id + "|" + type + "|" + id;
        int delta = add ? (store.helpups.add(key) ? 1 : 0) : (store.helpups.remove(key) ? -1 : 0);
        if ("ask".equals(type) && ask != null) ask.up_count = Math.max(0, ask.up_count + delta);
        if ("answer".equals(type) && answer != null) answer.up_count = Math.max(0, answer.up_count + delta);
        return null;
    }

    // ---- course maker

    private Object covers(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < store.covers.size(); i++) list.add(map("id", String.valueOf(i + 1), "url", s.url(store.covers.get(i))));
        return list;
    }

    /** Keeps the uploaded file (first file part) and answers its path and URL; a registering user may upload a logo. */
    Object upload(Req r, String defaultExt) {
        if (r.session == null || r.session.pendingMobile == null) r.me();
        if (r.files.isEmpty()) throw new Fail(BAD_REQUEST, "请选择要上传的文件");
        Store.Upload u = r.files.values().iterator().next();
        if (u.bytes.length == 0) throw new Fail(BAD_REQUEST, "上传的文件是空的");
        String ext = defaultExt;
        int dot = u.name == null ? -1 : u.name.lastIndexOf('.');
        if (dot >= 0 && dot < u.name.length() - 1) ext = u.name.substring(dot + 1).toLowerCase(Locale.ROOT);
        u.path = "/upload/" + store.newId() + "." + ext;
        u.contentType = StandInServer.contentType(u.path);
        store.files.put(u.path, u);
        return map("path", u.path, "url", s.url(u.path), "type", r.p("type", ""), "name", u.name);
    }

    /** The value of the first key of the object that contains the word ("image" for image or imagePath). */
    private static String field(JsonObject o, String word) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).contains(word) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        return "";
    }

    private static JsonArray array(String json, String message) {
        try {
            JsonElement e = new JsonParser().parse(json == null || json.isEmpty() ? "[]" : json);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Fail(BAD_REQUEST, message);
    }

    private Object addMicroLesson(Req r) {
        Store.Employee me = r.me();
        Store.Knowledge k = new Store.Knowledge();
        k.name = r.need("name", "请输入微课名称");
        k.description = r.p("description", "");
        Store.Channel channel = store.channel(r.need("television_id", "请选择微课类别"));
        if (channel == null || !"2".equals(channel.scope) || !channel.enterprise_id.equals(me.enterprise_id)) {
            throw new Fail(NOT_FOUND, "微课类别不存在");
        }
        for (JsonElement e : array(r.p("contents"), "微课内容格式错误")) {
            if (!e.isJsonObject()) continue;
            Store.Page page = new Store.Page();
            page.image = s.path(field(e.getAsJsonObject(), "image"));
            page.audio = s.path(field(e.getAsJsonObject(), "audio"));
            if (page.image.isEmpty()) throw new Fail(BAD_REQUEST, "微课图片未上传");
            Store.Upload audio = store.files.get(page.audio);
            if (audio != null) page.length = String.valueOf(Math.max(1, audio.bytes.length / 4000));
            k.pages.add(page);
        }
        if (k.pages.isEmpty()) throw new Fail(BAD_REQUEST, "请至少添加一张图片");
        k.perm_type = "2".equals(r.p("permission_type")) ? "2" : "1";
        for (JsonElement e : array(r.p("permissions"), "权限格式错误")) {
            if (e.isJsonObject()) k.perm_ids.add(field(e.getAsJsonObject(), "id"));
        }
        k.id = store.newId();
        k.scope = "2";
        k.enterprise_id = me.enterprise_id;
        k.channel_id = channel.id;
        k.type = "4";
        k.cover = s.path(r.p("cover_url", k.pages.get(0).image));
        k.publisher_name = me.name;
        k.publisher_id = me.id;
        k.ptime = store.nowText();
        store.knowledge.add(k);
        return map("id", k.id);
    }

    private Object microLesson(Req r) {
        Store.Knowledge k = visibleKnowledge(r, "id");
        if (!"4".equals(k.type)) throw new Fail(NOT_FOUND, "该资源不是微课");
        Store.Employee me = r.user();
        List<Object> pages = new ArrayList<>();
        for (Store.Page p : k.pages) {
            pages.add(map("image", s.url(p.image), "audio", s.url(p.audio), "length", p.length));
        }
        return map("id", k.id, "name", k.name, "description", k.description, "ptime", k.ptime,
                "cover_url", s.url(k.cover), "publisher_name", k.publisher_name,
                "praise_num", String.valueOf(k.praise_num), "watch_num", String.valueOf(k.watch_num),
                "is_praise", me != null && store.praises.contains(me.id + "|" + k.id), "contents", pages);
    }
}
