/*
 * Stand-in for the app's backend (the real server cannot be had). A small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson, keeping an in-memory store seeded from stubs/backend/seed.json
 * and doing the work each endpoint names. The app reaches it through the JVM's proxy settings
 * (http.proxyHost/http.proxyPort), so every host in the app's URLs lands here; routing is on the
 * path alone, ThinkPHP style: /Module/action/key/value/... (the endpoints are in Routes.java).
 * Failures answer in the app's form: "status" (and "info") hold a short Chinese message.
 *
 * Tables (table(name) gives the live rows):
 *   seeded:  versions, cities (pm25 and weather per city), chains, merchants (with their delivery
 *            buildings and cells), menu_categories, breakfasts (menus: merchant, category, likes
 *            "nums", sales "sale_num"), recipes (with foods and steps), articles, jokes, music,
 *            signs, ads, apps, focus, send_slots
 *   kept:    users, sms_codes, devices, profiles, addresses, orders, comments, feedback,
 *            merchant_uploads, breakfast_uploads (uploaded image bytes are served at their "pic")
 * Rows without a "pic" get one under /res/...; any image path under /res/ is answered with a
 * generated PNG, music paths with a generated WAV tone, .apk paths with an empty zip.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    /** Host written into the URLs this server hands out (any host reaches it). */
    static final String BASE = "http://www.api-server.example";
    static final int PAGE = 10;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, List<JsonObject>> TABLES = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static int port;
    private static boolean seeded;

    /** Bean field lists: replies carry exactly these keys. */
    static final String[] MERCHANT_ITEM = {"id", "name", "tel", "send", "score", "pic", "cost", "worktime",
            "chainid", "address", "description", "city", "district", "area", "longitude", "latitude", "scope",
            "feature"};
    static final String[] MERCHANT_DETAIL = {"id", "name", "tel", "send", "notification", "score", "cost", "pic",
            "worktime", "chainid", "address", "description", "editor", "createtime", "updatetime", "city",
            "district", "area", "longitude", "latitude", "category", "scope", "comments", "feature"};
    static final String[] BREAKFAST = {"id", "name", "price", "thumb", "pic", "pro", "nums", "ca", "chainid",
            "energy", "health_level", "merchant", "na", "weight", "cb", "fa"};
    static final String[] ORDER = {"id", "orderno", "merchant", "uid", "realname", "address", "building", "cell",
            "phone", "createtime", "payway", "status", "remark", "delivery_time", "breakfast_price", "send_price",
            "other_price", "total_price", "breakfasts"};
    static final String[] ADDRESS = {"id", "uid", "realname", "phone", "address", "building", "createtime",
            "fulladdress"};
    static final String[] RECIPE_ITEM = {"id", "name", "level", "energy", "category", "description", "pic",
            "cooktime", "appraise"};
    static final String[] RECIPE_DETAIL = {"id", "name", "category", "description", "pic", "appraise", "cooktime",
            "level", "cal", "author", "ca", "cb", "energy", "fa", "pro", "na", "recommend", "weight", "createtime",
            "updatetime"};
    static final String[] NEWS_DETAIL = {"id", "title", "category", "content", "author", "description", "pic",
            "views", "createtime", "updatetime"};

    private BackendServer() {
    }

    // ------------------------------------------------------------------ test-facing API

    /**
     * Starts the server once (per class loader: Robolectric sandboxes each load their own copy) on a
     * free loopback port and points the JVM's HTTP proxy at it. Every call re-points the proxy, so
     * the copy last started is the one the app talks to.
     */
    public static synchronized int start() {
        if (server == null) {
            if (!seeded) {
                reset();
            }
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            port = server.getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Re-seeds the store from stubs/backend/seed.json; kept tables and uploads start empty. */
    public static synchronized void reset() {
        String file = System.getProperty("user.dir") + "/stubs/backend/seed.json";
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("seed data not readable: " + file, e);
        }
        TABLES.clear();
        FILES.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new CopyOnWriteArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            TABLES.put(e.getKey(), rows);
        }
        seeded = true;
        for (String kind : new String[] {"merchants", "breakfasts", "recipes", "articles"}) {
            for (JsonObject row : table(kind)) {
                if (!row.has("pic")) {
                    row.addProperty("pic", BASE + "/res/" + kind + "/" + s(row, "id") + ".png");
                }
                if (kind.equals("breakfasts") && !row.has("thumb")) {
                    row.addProperty("thumb", BASE + "/res/breakfasts/thumb_" + s(row, "id") + ".png");
                }
            }
        }
    }

    /** The live rows of a store table (created empty if unknown). */
    public static List<JsonObject> table(String name) {
        synchronized (BackendServer.class) {
            if (!seeded) {
                reset();
            }
            return TABLES.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int p = start();
        System.out.println("backend stand-in on 127.0.0.1:" + p + " (use it as the HTTP proxy)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Route {
        Object handle(Req r);
    }

    /** A failure in the app's form: status (and info) carry a short message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: decoded path pairs, query and form fields merged; file = uploaded bytes, if any. */
    static final class Req {
        final List<String> raw;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] file;

        Req(List<String> raw) {
            this.raw = raw;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) {
                throw new Fail("缺少参数" + key);
            }
            return v;
        }

        int page() {
            return Math.max(1, toInt(get("page"), 1));
        }

        /**
         * Values read by the known key order, for paths whose raw values may hold '/' or be empty:
         * a value runs up to the next expected key.
         */
        void ordered(String... keys) {
            int from = 0;
            for (int k = 0; k < keys.length; k++) {
                int at = raw.subList(from, raw.size()).indexOf(keys[k]);
                if (at < 0) {
                    continue;
                }
                at += from;
                int end = raw.size();
                for (int n = k + 1; n < keys.length && end == raw.size(); n++) {
                    int next = raw.subList(at + 1, raw.size()).indexOf(keys[n]);
                    if (next >= 0) {
                        end = at + 1 + next;
                    }
                }
                params.put(keys[k], decode(String.join("/", raw.subList(at + 1, end)), true));
                from = end;
            }
        }
    }

    private static void serve(HttpExchange ex) {
        Reply reply;
        try {
            synchronized (BackendServer.class) {
                reply = dispatch(ex);
            }
        } catch (Fail f) {
            reply = json(200, fail(f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(200, fail("服务器错误"));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private static Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        List<String> segs = new ArrayList<>();
        for (String s : (path == null ? "" : path).split("/", -1)) {
            segs.add(s);
        }
        if (!segs.isEmpty() && segs.get(0).isEmpty()) {
            segs.remove(0);
        }
        String last = segs.isEmpty() ? "" : segs.get(segs.size() - 1).toLowerCase();
        if (last.matches(".*\\.(png|jpe?g|gif|wav|mp3|apk)")) {
            return file(decode(path, false), last);
        }
        String module = segs.isEmpty() ? "" : segs.get(0);
        String action = segs.size() > 1 ? segs.get(1) : "index";
        int first = 2;
        Route route = ROUTES.get((module + "/" + action).toLowerCase());
        if (route == null && segs.size() > 1) {
            route = ROUTES.get((module + "/index").toLowerCase());
            first = 1;
        }
        if (route == null) {
            return json(404, fail("接口不存在"));
        }
        Req r = new Req(segs.subList(Math.min(first, segs.size()), segs.size()));
        for (int i = 0; i < r.raw.size(); i += 2) {
            String key = decode(r.raw.get(i), true);
            String value = i + 1 < r.raw.size() ? r.raw.get(i + 1) : "";
            r.params.put(key, decode(value, !key.equals("order")));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.params);
        }
        body(ex, r);
        Object out = route.handle(r);
        if (out instanceof Reply) {
            return (Reply) out;
        }
        return json(200, (JsonElement) out);
    }

    /** Reads the request body: urlencoded fields, multipart fields and file, or a raw image body. */
    private static void body(HttpExchange ex, Req r) throws IOException {
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            data = in.readAllBytes();
        }
        if (data.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (imageType(data) != null) {
            r.file = data;
        } else if (type.toLowerCase().startsWith("multipart/") && type.contains("boundary=")) {
            multipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim(), r);
        } else {
            form(new String(data, StandardCharsets.UTF_8), r.params);
            for (String v : r.params.values()) {
                if (r.file == null && v.length() > 64) {
                    try {
                        byte[] b = Base64.getMimeDecoder().decode(v);
                        r.file = imageType(b) != null ? b : null;
                    } catch (IllegalArgumentException ignored) {
                        // not an image field
                    }
                }
            }
        }
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            into.put(k, decode(eq < 0 ? "" : pair.substring(eq + 1), true));
        }
    }

    private static void multipart(byte[] data, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(data, delim, start);
            if (next < 0 || start >= data.length) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
                int end = Math.max(headEnd + 4, next - 2);
                byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, end);
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=") || imageType(content) != null) {
                    if (r.file == null) {
                        r.file = content;
                    }
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Percent-decodes UTF-8; '+' is a space where plus is set (URLEncoder's form). */
    static String decode(String raw, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length() && Character.digit(raw.charAt(i + 1), 16) >= 0
                    && Character.digit(raw.charAt(i + 2), 16) >= 0) {
                b.write(Character.digit(raw.charAt(i + 1), 16) * 16 + Character.digit(raw.charAt(i + 2), 16));
                i += 2;
            } else if (c == '+' && plus) {
                b.write(' ');
            } else if (c < 0x100) {
                b.write(c);
            } else {
                byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                b.write(u, 0, u.length);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject fail(String message) {
        return obj("status", message, "info", message);
    }

    static JsonObject ok() {
        return obj("status", "yes", "info", "");
    }

    // ------------------------------------------------------------------ store helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    /** A copy of row with just the given keys (those present). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (row.has(k)) {
                o.add(k, row.get(k).deepCopy());
            }
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double toDouble(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (!value.isEmpty() && s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (s(row, key).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    static int nextId(String table) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, toInt(s(row, "id"), 0));
        }
        return max + 1;
    }

    /** Rows of the given 1-based page, PAGE to a page. */
    static <T> List<T> slice(List<T> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    static String money(double v) {
        return new DecimalFormat("0.0#").format(v);
    }

    static String cityName(String name) {
        String n = name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    static JsonObject user(String uid) {
        return find("users", "id", uid);
    }

    static JsonObject merchant(String mid) {
        JsonObject m = find("merchants", "id", mid);
        if (m == null) {
            throw new Fail("商家不存在");
        }
        return m;
    }

    /** The uploaded image: kept under /Uploads/kind/, served back at the URL returned. */
    static String keep(Req r, String kind, String name) {
        String type = r.file == null ? null : imageType(r.file);
        if (type == null) {
            throw new Fail("图片为空");
        }
        String path = "/Uploads/" + kind + "/" + name + (type.equals("image/png") ? ".png" : ".jpg");
        FILES.put(path, r.file);
        return BASE + path;
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') {
            return "image/webp";
        }
        return null;
    }

    // ------------------------------------------------------------------ files

    private static Reply file(String path, String name) {
        byte[] kept = FILES.get(path);
        if (kept != null) {
            return new Reply(200, imageType(kept), kept);
        }
        if (!path.startsWith("/res/")) {
            return json(404, fail("文件不存在"));
        }
        int hash = path.hashCode();
        if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            return new Reply(200, "audio/wav", wav(330 + Math.floorMod(hash, 400)));
        }
        if (name.endsWith(".apk")) {
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 'P';
            emptyZip[1] = 'K';
            emptyZip[2] = 5;
            emptyZip[3] = 6;
            return new Reply(200, "application/vnd.android.package-archive", emptyZip);
        }
        return new Reply(200, "image/png", png(160, 120, 0x404040 | (hash & 0xbfbfbf)));
    }

    /** A solid PNG with a darker frame. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                pixels.write(0);
                for (int x = 0; x < w; x++) {
                    int c = x < 4 || y < 4 || x >= w - 4 || y >= h - 4 ? (rgb >> 1) & 0x7f7f7f : rgb;
                    pixels.write(c >> 16 & 0xff);
                    pixels.write(c >> 8 & 0xff);
                    pixels.write(c & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(pixels.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[] {8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", z.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** One second of a sine tone, 8 kHz 16-bit mono WAV. */
    static byte[] wav(int hz) {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            b.putShort((short) (6000 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        }
        return b.array();
    }

    static void route(String name, Route r) {
        ROUTES.put(name.toLowerCase(), r);
    }

    static {
        Routes.register();
    }
}
