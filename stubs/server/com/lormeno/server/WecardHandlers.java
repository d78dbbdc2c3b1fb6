// Stand-in for the app's server: we-cards (微名片) — list, detail, save, delete, share page, visitor log.
package com.lormeno.server;

import com.google.gson.JsonParseException;
import com.lormeno.server.StandInServer.Fail;
import com.lormeno.server.StandInServer.Html;
import com.lormeno.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.lormeno.server.ContentHandlers.esc;
import static com.lormeno.server.StandInServer.BAD_REQUEST;
import static com.lormeno.server.StandInServer.NOT_FOUND;
import static com.lormeno.server.StandInServer.map;
import static com.lormeno.server.StandInServer.paged;

final class WecardHandlers {

    private final StandInServer s;
    private final Store store;

    private WecardHandlers(StandInServer s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(StandInServer s) {
        WecardHandlers h = new WecardHandlers(s);
        s.route("/WecardManage/wecardListClient", h::list);
        s.route("/WecardManage/getWecardInfo", h::info);
        s.route("/WecardManage/getWecardDefaultPic", r -> map("url", s.url(s.store.wecard_default_pic)));
        s.route("/WecardManage/saveWecardByClient", h::save);
        s.route("/WecardManage/delWecard", r -> {
            s.store.wecards.remove(h.mine(r));
            return null;
        });
        s.route("/WecardH5/wecardSharePath", r -> map("path", s.url("/WecardH5/show?id=" + h.mine(r).id)));
        s.route("/WecardH5/show", h::show);
        s.route("/WecardH5/getWecardLog", h::log);
        s.route("/WecardH5/getWecardLogDetail", h::logDetail);
    }

    /** The caller's we-card named by the id parameter. */
    private Store.WeCard mine(Req r) {
        Store.Employee me = r.me();
        Store.WeCard w = store.wecard(r.need("id", "名片不存在"));
        if (w == null || !w.employee_id.equals(me.id)) throw new Fail(NOT_FOUND, "名片不存在");
        return w;
    }

    private Object list(Req r) {
        Store.Employee me = r.me();
        Store.Enterprise ent = store.enterprise(me.enterprise_id);
        List<Object> list = new ArrayList<>();
        for (Store.WeCard w : store.wecardsOf(me.id)) {
            list.add(map("id", w.id, "name", w.name, "type", w.type, "url_image", s.url(w.url_image),
                    "user_cover", s.url(me.avatar), "user_name", me.name, "enterprise_name", ent.name, "title", me.title));
        }
        return map("list", list);
    }

    private Object info(Req r) {
        Store.WeCard w = mine(r);
        Store.Employee me = r.me();
        Store.Enterprise ent = store.enterprise(me.enterprise_id);
        List<Object> tabs = new ArrayList<>();
        for (Store.Tab t : w.tabs) {
            List<Object> items = new ArrayList<>();
            for (String id : t.tab_knowledge_ids) {
                Store.Knowledge k = store.knowledge(id);
                if (k == null) continue;
                items.add(map("id", k.id, "name", k.name, "type", k.type, "format", k.format, "cover_url", s.url(k.cover)));
            }
            tabs.add(map("tab_name", t.tab_name, "tab_knowledges", items));
        }
        return map("id", w.id, "wecard_name", w.name, "url_image", s.url(w.url_image), "user_cover", s.url(me.avatar),
                "employe_name", me.name, "title", me.title, "enterprise_name", ent.name, "mobile", me.mobile,
                "qq", me.qq, "wx", me.wx, "email", me.email,
                "addr", me.address.isEmpty() ? ent.address : me.address, "tabs", tabs);
    }

    /** id empty: create; else update name, url_image and tabs where given. tabs = [{tab_name, tab_knowledge_ids}]. */
    private Object save(Req r) {
        Store.Employee me = r.me();
        String id = r.p("id", "");
        Store.WeCard w;
        if (id.isEmpty()) {
            w = new Store.WeCard();
            w.name = r.need("name", "请输入名片名称");
            w.url_image = store.wecard_default_pic;
            for (String name : Arrays.asList("公司介绍", "产品介绍", "案例展示")) {
                Store.Tab t = new Store.Tab();
                t.tab_name = name;
                w.tabs.add(t);
            }
        } else {
            w = mine(r);
            if (r.p("name") != null) w.name = r.need("name", "请输入名片名称");
        }
        if (r.p("url_image") != null && !r.p("url_image").isEmpty()) w.url_image = s.path(r.p("url_image"));
        if (r.p("tabs") != null && !r.p("tabs").isEmpty()) {
            Store.Tab[] tabs;
            try {
                tabs = s.gson.fromJson(r.p("tabs"), Store.Tab[].class);
            } catch (JsonParseException e) {
                throw new Fail(BAD_REQUEST, "标签格式错误");
            }
            if (tabs == null) throw new Fail(BAD_REQUEST, "标签格式错误");
            w.tabs.clear();
            for (Store.Tab t : tabs) {
                Store.Tab kept = new Store.Tab();
                kept.tab_name = t.tab_name == null ? "" : t.tab_name;
                if (t.tab_knowledge_ids != null) {
                    for (String kid : t.tab_knowledge_ids) {
                        Store.Knowledge k = store.knowledge(kid);
                        if (k != null && store.visible(k, me) && !kept.tab_knowledge_ids.contains(kid)) {
                            kept.tab_knowledge_ids.add(kid);
                        }
                    }
                }
                w.tabs.add(kept);
            }
        }
        if (id.isEmpty()) {
            w.id = store.newId();
            w.employee_id = me.id;
            w.ctime = store.nowText();
            store.wecards.add(w);
        }
        return map("id", w.id);
    }

    /** Records that openid opened the card (nickname given) or looked at one of its items (knowledgeId given). */
    static Store.Visit visit(StandInServer s, String wecardId, String openid, String nickname, String knowledgeId, double seconds) {
        Store store = s.store;
        if (store.wecard(wecardId) == null) throw new Fail(NOT_FOUND, "名片不存在");
        Store.Visit v = null;
        for (Store.Visit x : store.visitsOf(wecardId)) if (x.openid.equals(openid)) v = x;
        if (v == null) {
            v = new Store.Visit();
            v.id = store.newId();
            v.wecard_id = wecardId;
            v.openid = openid;
            v.nickname = "微信用户";
            v.head_imgurl = "/static/visitor-" + Math.abs(openid.hashCode() % 100) + ".png";
            store.visits.add(v);
        }
        if (nickname != null && !nickname.isEmpty()) v.nickname = nickname;
        v.ctime = store.nowText();
        if (knowledgeId != null && !knowledgeId.isEmpty()) {
            if (store.knowledge(knowledgeId) == null) throw new Fail(NOT_FOUND, "资源不存在");
            Store.VisitView view = null;
            for (Store.VisitView x : v.views) if (x.knowledge_id.equals(knowledgeId)) view = x;
            if (view == null) {
                view = new Store.VisitView();
                view.knowledge_id = knowledgeId;
                v.views.add(view);
            }
            view.num++;
            view.seconds += seconds;
        }
        return v;
    }

    /** The share page (what a WeChat visitor opens); query openid, nickname, knowledge_id + time, save=1. */
    private Object show(Req r) {
        Store.WeCard w = store.wecard(r.need("id", "名片不存在"));
        if (w == null) return new Html("<html><body><h1>名片不存在</h1></body></html>");
        String openid = r.p("openid", "guest-" + store.letters(10));
        double seconds;
        try {
            seconds = Double.parseDouble(r.p("time", "0"));
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        Store.Visit v = visit(s, w.id, openid, r.p("nickname"), r.p("knowledge_id"), seconds);
        if ("1".equals(r.p("save"))) v.is_save = "1";
        Store.Employee owner = store.employee(w.employee_id);
        Store.Enterprise ent = store.enterprise(owner.enterprise_id);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(w.name)).append("</title></head><body><h1>").append(esc(w.name)).append("</h1><p>")
                .append(esc(owner.name)).append(" · ").append(esc(owner.title)).append(" · ").append(esc(ent.name))
                .append("</p><p>").append(esc(owner.mobile)).append("</p>");
        for (Store.Tab t : w.tabs) {
            html.append("<h2>").append(esc(t.tab_name)).append("</h2><ul>");
            for (String kid : t.tab_knowledge_ids) {
                Store.Knowledge k = store.knowledge(kid);
                if (k == null) continue;
                html.append("<li><a href=\"/WecardH5/show?id=").append(w.id).append("&openid=").append(esc(openid))
                        .append("&knowledge_id=").append(k.id).append("\">").append(esc(k.name)).append("</a></li>");
            }
            html.append("</ul>");
        }
        return new Html(html.append("</body></html>").toString());
    }

    private int perPage(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.p("per_page", "20").trim()));
        } catch (NumberFormatException e) {
            return 20;
        }
    }

    private Object log(Req r) {
        Store.WeCard w = mine(r);
        List<Store.Visit> visits = store.visitsOf(w.id);
        visits.sort(Comparator.comparing((Store.Visit v) -> v.ctime)
                .thenComparingLong(v -> Long.parseLong(v.id)).reversed());
        List<Object> records = new ArrayList<>();
        for (Store.Visit v : visits) {
            int num = 0;
            for (Store.VisitView view : v.views) num += view.num;
            records.add(map("id", v.id, "ctime", v.ctime, "nickname", v.nickname, "head_imgurl", s.url(v.head_imgurl),
                    "num", String.valueOf(num), "is_save", v.is_save, "openid", v.openid, "wecard_share_id", v.id,
                    "wecard_id", w.id));
        }
        return paged(records, r.page("now_page"), perPage(r));
    }

    private Object logDetail(Req r) {
        Store.Employee me = r.me();
        String shareId = r.need("wecardShareId", "访问记录不存在");
        String openid = r.p("openid", "");
        Store.Visit visit = null;
        for (Store.Visit v : store.visits) if (v.id.equals(shareId) && v.openid.equals(openid)) visit = v;
        Store.WeCard w = visit == null ? null : store.wecard(visit.wecard_id);
        if (w == null || !w.employee_id.equals(me.id)) throw new Fail(NOT_FOUND, "访问记录不存在");
        List<Object> records = new ArrayList<>();
        for (Store.VisitView view : visit.views) {
            Store.Knowledge k = store.knowledge(view.knowledge_id);
            if (k == null) continue;
            records.add(map("rco_id", k.id, "rco_name", k.name, "time", String.valueOf(Math.round(view.seconds)),
                    "num", String.valueOf(view.num), "type", k.type, "format", k.format));
        }
        return paged(records, r.page("now_page"), perPage(r));
    }
}
