// Stand-in for the app's server: HTTP plumbing (JDK HttpServer on 127.0.0.1), routing, {e,m,data} envelope, sessions, multipart, file serving and the test API.
package com.lormeno.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A small working replacement of the app's server: every API call is answered from the in-memory {@link Store}.
 * Start it, point the app at {@link #start()}'s URL (system property lormeno.baseUrl), and read state back for checks.
 */
public class StandInServer {

    public static final String DEFAULT_SEED = "stubs/server/com/lormeno/server/seed.json";
    static final String OK = "9999";
    static final String NOT_LOGGED_IN = "9001";
    static final String BAD_REQUEST = "9002";
    static final String NOT_FOUND = "9004";
    static final String FORBIDDEN = "9005";
    static final String UNKNOWN_MOBILE = "9016";

    /** An API handler: returns the envelope's data (or null), or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A failed call: the envelope's e and m. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler result sent as an HTML page instead of the envelope. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    /** A session: logged in (employeeId) or a pending registration (mobile, type, invitation). */
    static final class Session {
        final String token;
        String employeeId, pendingMobile, pendingType, pendingInvitation;
        boolean mobileVerified;

        Session(String token) {
            this.token = token;
        }
    }

    /** One request: merged query/form/multipart text parameters, raw body, uploaded files and the session. */
    final class Req {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Store.Upload> files = new LinkedHashMap<>();
        byte[] body = new byte[0];
        Session session;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String p(String name) {
            return params.get(name);
        }

        String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        String need(String name, String message) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(BAD_REQUEST, message);
            return v.trim();
        }

        int page(String name) {
            try {
                return Math.max(1, Integer.parseInt(p(name, "1").trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The logged-in employee, or null. */
        Store.Employee user() {
            return session == null || session.employeeId == null ? null : store.employee(session.employeeId);
        }

        /** The logged-in employee; fails with 请先登录 when there is none. */
        Store.Employee me() {
            Store.Employee e = user();
            if (e == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            return e;
        }

        Store.Employee admin() {
            Store.Employee e = me();
            if (!e.is_admin) throw new Fail(FORBIDDEN, "只有管理员可以操作");
            return e;
        }

        /** Starts a new session and hands its token to the client (header X-Token and cookie SID). */
        Session newSession() {
            Session s = new Session(store.letters(8) + store.digits(16));
            sessions.put(s.token, s);
            session = s;
            exchange.getResponseHeaders().set("X-Token", s.token);
            exchange.getResponseHeaders().add("Set-Cookie", "SID=" + s.token + "; Path=/");
            return s;
        }

        void endSession() {
            if (session != null) sessions.remove(session.token);
            session = null;
        }
    }

    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl = "http://127.0.0.1/";

    public StandInServer() {
        this(DEFAULT_SEED);
    }

    public StandInServer(String seedPath) {
        store = Store.load(seedPath);
        UserHandlers.register(this);
        ContentHandlers.register(this);
        WecardHandlers.register(this);
    }

    // ---- test API

    /** Starts listening on a random port of 127.0.0.1; returns the base URL "http://127.0.0.1:<port>/". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Everything the server holds (entities are live objects: synchronize on the store while reading them). */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The last code mailed to a QiDa e-mail address, or null. */
    public String emailCode(String email) {
        synchronized (store) {
            return store.emailCodes.get(email);
        }
    }

    /** Moves the server's clock forward (invitation codes expire by it). */
    public void advanceClock(long seconds) {
        store.advanceClock(seconds);
    }

    /** A visitor opens the we-card's share page. */
    public void recordVisit(String wecardId, String openid, String nickname) {
        synchronized (store) {
            WecardHandlers.visit(this, wecardId, openid, nickname, null, 0);
        }
    }

    /** A visitor of the we-card looks at one of its knowledge items for some seconds. */
    public void recordView(String wecardId, String openid, String knowledgeId, double seconds) {
        synchronized (store) {
            WecardHandlers.visit(this, wecardId, openid, null, knowledgeId, seconds);
        }
    }

    /** Offers an APK update (answer of /check/version without code); bytes are served at the returned url. */
    public String setVersion(int code, String name, String fileName, boolean force, byte[] bytes) {
        synchronized (store) {
            store.apkVersion = version(code, name, fileName, force, bytes);
            return url("/files/" + fileName);
        }
    }

    /** Offers hotfix patchVersion for installed version baseCode (answer of /check/version with code=baseCode). */
    public String setHotfix(int baseCode, int patchVersion, String fileName, byte[] bytes) {
        synchronized (store) {
            store.hotfixBaseCode = baseCode;
            store.hotfixVersion = version(baseCode, String.valueOf(patchVersion), fileName, false, bytes);
            return url("/files/" + fileName);
        }
    }

    private Store.Version version(int code, String name, String fileName, boolean force, byte[] bytes) {
        Store.Version v = new Store.Version();
        v.code = code;
        v.name = name;
        v.fileName = fileName;
        v.force = force;
        v.ptime = store.nowText();
        v.content = "版本 " + name + " 更新";
        store.files.put("/files/" + fileName, upload("/files/" + fileName, fileName, bytes));
        return v;
    }

    // ---- helpers for the handlers

    void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    private static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** Absolute URL of a server path ("/static/x.png"); absolute URLs and empty values pass through. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The server path of a URL this server handed out (uploads are stored by path). */
    String path(String urlOrPath) {
        if (urlOrPath == null) return null;
        return urlOrPath.startsWith(baseUrl) ? "/" + urlOrPath.substring(baseUrl.length()) : urlOrPath;
    }

    Store.Upload upload(String path, String name, byte[] bytes) {
        Store.Upload u = new Store.Upload();
        u.path = path;
        u.name = name;
        u.bytes = bytes;
        u.contentType = contentType(path);
        return u;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** curr_page, rows, pages, prev, next and the records of one page. */
    static Map<String, Object> paged(List<?> all, int page, int size) {
        int pages = (int) ((all.size() + (long) size - 1) / size);
        int from = (int) Math.min(all.size(), (page - 1L) * size);
        List<Object> records = new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
        return map("curr_page", page, "rows", all.size(), "pages", pages,
                "prev", Math.max(1, page - 1), "next", Math.min(Math.max(pages, 1), page + 1), "records", records);
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/upload/") || path.startsWith("/static/") || path.startsWith("/video/")
                    || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Req r = parse(ex);
            Handler h = path.startsWith("/doc/") ? routes.get("/doc") : routes.get(normalize(path));
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        gson.toJson(map("e", "404", "m", "接口不存在: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Object data;
            try {
                synchronized (store) {
                    data = h.handle(r);
                }
                envelope.put("e", OK);
                envelope.put("m", "操作成功");
            } catch (Fail f) {
                data = null;
                envelope.put("e", f.code);
                envelope.put("m", f.getMessage());
            }
            if (data instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) data).text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (data != null) envelope.put("data", data);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        Headers h = ex.getRequestHeaders();
        String token = h.getFirst("X-Token");
        if (token == null) token = cookie(h.getFirst("Cookie"), "SID");
        r.session = token == null ? null : sessions.get(token);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        String type = h.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(r, h.getFirst("Content-Type"));
        }
        return r;
    }

    private static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** multipart/form-data: text parts become parameters (Gson-quoted strings unquoted), file parts uploads. */
    private static void parseMultipart(Req r, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail(BAD_REQUEST, "上传格式错误");
        byte[] body = r.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            }
            if (name != null) {
                if (filename == null) {
                    String text = new String(content, StandardCharsets.UTF_8).trim();
                    if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                        text = text.substring(1, text.length() - 1);
                    }
                    r.params.put(name, text);
                } else {
                    Store.Upload u = new Store.Upload();
                    u.name = filename;
                    u.bytes = content;
                    r.files.put(name, u);
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) return kv[1].trim().replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Uploads, APK/patch files, generated images and sounds (/static/*.png, *.mp3) and videos (/video/*.mp4), with Range support. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            Store.Upload u = store.files.get(path);
            bytes = u == null ? null : u.bytes;
        }
        if (bytes == null && path.startsWith("/static/") && path.endsWith(".png")) {
            bytes = generated.computeIfAbsent(path, StandInServer::png);
        } else if (bytes == null && path.startsWith("/static/") && path.endsWith(".mp3")) {
            bytes = generated.computeIfAbsent(path, p -> mp3());
        } else if (bytes == null && path.startsWith("/video/") && path.endsWith(".mp4")) {
            bytes = generated.computeIfAbsent(path, StandInServer::mp4);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            ex.close();
            return;
        }
        Headers out = ex.getResponseHeaders();
        out.set("Content-Type", contentType(path));
        out.set("Accept-Ranges", "bytes");
        int from = 0, to = bytes.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] fromTo = range.substring(6).trim().split("-", 2);
            try {
                if (fromTo[0].isEmpty()) {
                    from = Math.max(0, bytes.length - Integer.parseInt(fromTo[1].trim()));
                } else {
                    from = Integer.parseInt(fromTo[0].trim());
                    if (fromTo.length > 1 && !fromTo[1].trim().isEmpty()) {
                        to = Math.min(to, Integer.parseInt(fromTo[1].trim()));
                    }
                }
                status = 206;
            } catch (NumberFormatException ignored) {
                // a malformed range is answered with the whole file
            }
            if (status == 206 && from > to) {
                out.set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            if (status == 206) out.set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        int length = to - from + 1;
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            out.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes, from, length);
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A 16x16 PNG in one colour derived from the path. */
    private static byte[] png(String path) {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = deflater.deflate(buf);
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] head = ByteBuffer.allocate(8).putInt(data.length).put(typeBytes).array();
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** One second of silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz). */
    private static byte[] mp3() {
        byte[] bytes = new byte[417 * 38];
        for (int i = 0; i < bytes.length; i += 417) {
            bytes[i] = (byte) 0xff;
            bytes[i + 1] = (byte) 0xfb;
            bytes[i + 2] = (byte) 0x90;
        }
        return bytes;
    }

    /** Some bytes that start like an MP4 file (an ftyp box); Robolectric's media player does not decode them. */
    private static byte[] mp4(String path) {
        byte[] bytes = new byte[4096];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, bytes, 0, ftyp.length);
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, bytes, ftyp.length, Math.min(name.length, bytes.length - ftyp.length));
        return bytes;
    }
}
