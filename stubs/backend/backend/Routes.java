/*
 * Endpoints of the backend stand-in (see BackendServer): each works on the in-memory store.
 */
package backend;

import static backend.BackendServer.ADDRESS;
import static backend.BackendServer.BREAKFAST;
import static backend.BackendServer.MERCHANT_DETAIL;
import static backend.BackendServer.MERCHANT_ITEM;
import static backend.BackendServer.NEWS_DETAIL;
import static backend.BackendServer.ORDER;
import static backend.BackendServer.RECIPE_DETAIL;
import static backend.BackendServer.RECIPE_ITEM;
import static backend.BackendServer.cityName;
import static backend.BackendServer.find;
import static backend.BackendServer.keep;
import static backend.BackendServer.merchant;
import static backend.BackendServer.money;
import static backend.BackendServer.nextId;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.pick;
import static backend.BackendServer.route;
import static backend.BackendServer.s;
import static backend.BackendServer.slice;
import static backend.BackendServer.table;
import static backend.BackendServer.toDouble;
import static backend.BackendServer.toInt;
import static backend.BackendServer.user;
import static backend.BackendServer.where;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Routes() {
    }

    static void register() {
        api();
        users();
        merchants();
        orders();
        addresses();
        comments();
        reading();
    }

    // ------------------------------------------------------------------ Api

    private static void api() {
        route("Api/init", r -> {
            String uuid = r.need("uuid");
            JsonObject d = find("devices", "uuid", uuid);
            if (d == null) {
                d = obj("id", String.valueOf(nextId("devices")), "uuid", uuid, "firsttime", now(TIME), "launches", 0);
                table("devices").add(d);
            }
            d.addProperty("device", r.get("device"));
            d.addProperty("source", r.get("source"));
            d.addProperty("os", r.get("os"));
            d.addProperty("lasttime", now(TIME));
            d.addProperty("launches", d.get("launches").getAsInt() + 1);
            return ok();
        });
        route("Api/checkversion", r -> {
            String v = r.need("v");
            JsonObject latest = null;
            for (JsonObject row : where("versions", "os", r.get("os").isEmpty() ? "android" : r.get("os"))) {
                if (latest == null || compareVersions(s(row, "version"), s(latest, "version")) > 0) {
                    latest = row;
                }
            }
            if (latest != null && compareVersions(s(latest, "version"), v) > 0) {
                return obj("status", "yes", "info", s(latest, "info"), "url", s(latest, "url"));
            }
            return obj("status", "no", "info", "已是最新版本", "url", "");
        });
        route("Api/ads", r -> {
            JsonObject list = new JsonObject();
            String now = now(TIME);
            for (JsonObject ad : table("ads")) {
                if (s(ad, "starttime").compareTo(now) <= 0 && s(ad, "endtime").compareTo(now) >= 0) {
                    list.add(String.valueOf(list.size()),
                            pick(ad, "id", "imageUrl", "title", "starttime", "endtime"));
                }
            }
            return obj("success", "yes", "count", list.size(), "ad", list.size() > 0 ? "1" : "0", "list", list);
        });
        route("Api/apps", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject app : table("apps")) {
                out.add(pick(app, "name", "desc", "url", "pic"));
            }
            return out;
        });
        route("Api/city", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject m : table("merchants")) {
                names.add(s(m, "city"));
            }
            JsonArray out = new JsonArray();
            names.forEach(out::add);
            return out;
        });
        route("Api/focus", r -> {
            String now = now(TIME);
            for (JsonObject f : table("focus")) {
                if (s(f, "starttime").compareTo(now) <= 0 && s(f, "endtime").compareTo(now) >= 0) {
                    return obj("focus", s(f, "pic"));
                }
            }
            return obj("focus", "");
        });
        route("Api/pm25", r -> {
            JsonObject city = find("cities", "name", cityName(r.need("city")));
            if (city == null) {
                return obj("status", "暂无该城市数据", "pm25", 0);
            }
            return obj("status", "yes", "pm25", city.get("pm25").getAsInt());
        });
        route("Api/weather", r -> {
            JsonObject city = find("cities", "number", r.need("city"));
            if (city == null) {
                throw new Fail("暂无该城市天气");
            }
            JsonObject w = city.getAsJsonObject("weather").deepCopy();
            LocalDate today = LocalDate.now();
            w.addProperty("date_y", today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
            w.addProperty("week", "星期" + "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1));
            return obj("status", "yes", "info", "", "weather", w);
        });
        route("Api/sendTime", r -> {
            JsonArray today = new JsonArray();
            JsonArray tomorrow = new JsonArray();
            String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            for (JsonObject slot : table("send_slots")) {
                String text = s(slot, "start") + "-" + s(slot, "end");
                if (s(slot, "start").compareTo(now) > 0) {
                    today.add(text);
                }
                tomorrow.add(text);
            }
            return obj("today", today, "tomorrow", tomorrow);
        });
        route("Api/sendPrice", r -> {
            // "/price/17.0" or the program's "/price17.0"
            String price = r.get("price");
            for (String seg : r.raw) {
                if (price.isEmpty() && seg.matches("price[0-9.]+")) {
                    price = seg.substring(5);
                }
            }
            double subtotal = toDouble(price, -1);
            if (subtotal < 0) {
                throw new Fail("价格不正确");
            }
            return obj("sendPrice", money(fee(subtotal)));
        });
    }

    /** The delivery fee for a subtotal: under 20 adds 2, over 50 adds 3, else nothing. */
    static double fee(double subtotal) {
        return subtotal < 20 ? 2 : subtotal > 50 ? 3 : 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ User

    private static void users() {
        route("User/sendSms", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("手机号码格式不正确");
            }
            int code = 100000 + RANDOM.nextInt(900000);
            table("sms_codes").add(obj("mobile", mobile, "code", code, "time", now(TIME)));
            System.out.println("[backend stand-in] SMS to " + mobile + ": 验证码 " + code);
            return obj("status", "yes", "code", code);
        });
        route("User/register", r -> {
            String username = r.need("username");
            String passwd = r.need("passwd");
            if (find("users", "username", username) != null) {
                throw new Fail("该用户名已注册");
            }
            String nickname = r.get("nickname").isEmpty() ? username : r.get("nickname");
            int uid = nextId("users");
            String salt = Long.toHexString(RANDOM.nextLong());
            table("users").add(obj("id", uid, "username", username, "nickname", nickname, "salt", salt,
                    "passwd", hash(salt, passwd), "uuid", r.get("uuid"), "avatar", "", "gender", "",
                    "createtime", now(TIME)));
            return obj("status", "yes", "uid", uid, "nickname", nickname);
        });
        route("User/login", r -> {
            JsonObject u = find("users", "username", r.need("username"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            if (!s(u, "passwd").equals(hash(s(u, "salt"), r.get("passwd")))) {
                throw new Fail("密码错误");
            }
            if (!r.get("uuid").isEmpty()) {
                u.addProperty("uuid", r.get("uuid"));
            }
            u.addProperty("lastlogin", now(TIME));
            return obj("status", "yes", "uid", u.get("id").getAsInt(), "nickname", s(u, "nickname"));
        });
        route("User/info", r -> {
            String uuid = r.need("uuid");
            JsonObject p = find("profiles", "uuid", uuid);
            if (p == null) {
                p = obj("uuid", uuid);
                table("profiles").add(p);
            }
            for (String k : new String[] {"work", "gender", "height", "weight", "birthday"}) {
                p.addProperty(k, r.get(k));
            }
            p.addProperty("updatetime", now(TIME));
            return ok();
        });
        route("User/avatar", r -> {
            String uid = r.need("uid");
            JsonObject u = user(uid);
            if (u == null) {
                throw new Fail("用户不存在");
            }
            String url = keep(r, "avatar", uid + "_" + System.nanoTime());
            u.addProperty("avatar", url);
            return obj("status", "yes", "uid", uid, "avatar", url);
        });
    }

    static String hash(String salt, String passwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((salt + ":" + passwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ Merchant, Breakfast

    private static void merchants() {
        route("Merchant/chainstore", r -> {
            JsonArray stores = new JsonArray();
            for (JsonObject c : table("chains")) {
                stores.add(pick(c, "id", "name"));
            }
            return obj("stores", stores);
        });
        route("Merchant12/index", r -> {
            double lat = toDouble(r.get("lat"), 0);
            double lng = toDouble(r.get("lng"), 0);
            boolean located = lat != 0 || lng != 0;
            String city = cityName(r.get("city"));
            String category = r.get("category");
            String store = r.get("store");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : table("merchants")) {
                if ((city.isEmpty() || cityName(s(m, "city")).equals(city))
                        && (category.isEmpty() || category.equals("0") || s(m, "category").equals(category))
                        && (store.isEmpty() || store.equals("0") || s(m, "chainid").equals(store))) {
                    JsonObject row = pick(m, MERCHANT_ITEM);
                    double meters = located ? meters(lat, lng, toDouble(s(m, "latitude"), 0),
                            toDouble(s(m, "longitude"), 0)) : 0;
                    row.addProperty("meters", meters);
                    row.addProperty("distance", !located ? "" : meters < 1000 ? Math.round(meters) + "m"
                            : String.format("%.1fkm", meters / 1000));
                    List<String> names = new ArrayList<>();
                    for (JsonObject b : where("breakfasts", "merchant", s(m, "id"))) {
                        names.add(s(b, "name").replace("/", " "));
                    }
                    row.addProperty("breakfasts", String.join("、", names.subList(0, Math.min(3, names.size()))));
                    rows.add(row);
                }
            }
            Comparator<JsonObject> near = Comparator.comparingDouble(o -> o.get("meters").getAsDouble());
            Comparator<JsonObject> byId = Comparator.comparingInt(o -> toInt(s(o, "id"), 0));
            Comparator<JsonObject> cost = Comparator.comparingDouble(o -> toDouble(s(o, "cost"), 0));
            String order = r.get("order");
            rows.sort(order.equals("cost-") ? cost.thenComparing(near)
                    : order.equals("cost+") ? cost.reversed().thenComparing(near)
                    : located ? near.thenComparing(byId) : byId);
            JsonArray lists = new JsonArray();
            for (JsonObject row : slice(rows, r.page())) {
                row.remove("meters");
                lists.add(row);
            }
            return obj("count", rows.size(), "lists", lists);
        });
        route("Merchant12/detail", r -> {
            JsonObject m = merchant(r.need("mid"));
            JsonArray categories = new JsonArray();
            for (JsonObject c : table("menu_categories")) {
                JsonArray items = new JsonArray();
                for (JsonObject b : where("breakfasts", "merchant", s(m, "id"))) {
                    if (s(b, "category").equals(s(c, "id"))) {
                        JsonObject item = pick(b, BREAKFAST);
                        item.addProperty("chainid", s(m, "chainid"));
                        items.add(item);
                    }
                }
                if (items.size() > 0) {
                    categories.add(obj("id", s(c, "id"), "name", s(c, "name"),
                            "breakfastNum", String.valueOf(items.size()), "breakfast", items));
                }
            }
            return obj("detail", pick(m, MERCHANT_DETAIL), "breakfast_categorys", categories);
        });
        route("Merchant/uploadInfo", r -> {
            r.ordered("mid", "uid", "lat", "lon", "address", "tel", "cost", "worktime", "feature", "scope");
            if (!r.get("mid").isEmpty()) { // empty: a new merchant published from the More screen
                merchant(r.get("mid"));
            }
            JsonObject row = obj("id", String.valueOf(nextId("merchant_uploads")), "kind", "info");
            for (String k : new String[] {"mid", "uid", "lat", "lon", "address", "tel", "cost", "worktime", "feature",
                    "scope"}) {
                row.addProperty(k, r.get(k));
            }
            row.addProperty("state", "pending");
            row.addProperty("createtime", now(TIME));
            table("merchant_uploads").add(row);
            return ok();
        });
        route("Merchant/uploadImg", r -> {
            merchant(r.need("mid"));
            String id = String.valueOf(nextId("merchant_uploads"));
            String url = keep(r, "merchant", r.get("mid") + "_" + id);
            table("merchant_uploads").add(obj("id", id, "kind", "image", "mid", r.get("mid"), "uid", r.get("uid"),
                    "desc", r.get("desc"), "lat", r.get("lat"), "lon", r.get("lon"), "pic", url, "state", "pending",
                    "createtime", now(TIME)));
            return obj("status", "yes", "uid", r.get("uid"), "avatar", url);
        });
        route("Breakfast/good", r -> {
            JsonObject b = find("breakfasts", "id", r.need("bid"));
            if (b == null) {
                throw new Fail("早餐不存在");
            }
            int nums = toInt(r.get("nums"), 1);
            b.addProperty("nums", String.valueOf(toInt(s(b, "nums"), 0) + Math.max(1, nums)));
            return ok();
        });
        route("Breakfast/uploadInfo", r -> {
            r.ordered("bid", "uid", "name", "price", "weight", "energy", "pro", "fa", "cb", "na", "ca");
            if (find("breakfasts", "id", r.need("bid")) == null) {
                throw new Fail("早餐不存在");
            }
            JsonObject row = obj("id", String.valueOf(nextId("breakfast_uploads")), "kind", "info");
            for (String k : new String[] {"bid", "uid", "name", "price", "weight", "energy", "pro", "fa", "cb", "na",
                    "ca"}) {
                row.addProperty(k, r.get(k));
            }
            row.addProperty("state", "pending");
            row.addProperty("createtime", now(TIME));
            table("breakfast_uploads").add(row);
            return ok();
        });
        route("Breakfast/uploadImg", r -> {
            if (find("breakfasts", "id", r.need("bid")) == null) {
                throw new Fail("早餐不存在");
            }
            String id = String.valueOf(nextId("breakfast_uploads"));
            String url = keep(r, "breakfast", r.get("bid") + "_" + id);
            table("breakfast_uploads").add(obj("id", id, "kind", "image", "bid", r.get("bid"), "uid", r.get("uid"),
                    "desc", r.get("desc"), "lat", r.get("lat"), "lon", r.get("lon"), "pic", url, "state", "pending",
                    "createtime", now(TIME)));
            return obj("status", "yes", "uid", r.get("uid"), "avatar", url);
        });
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ Order

    private static void orders() {
        route("Order/add", r -> {
            String uid = r.need("uid");
            if (user(uid) == null) {
                throw new Fail("用户不存在");
            }
            String mref = r.need("merchant");
            String mid = mref.startsWith("{") ? s(JsonParser.parseString(mref).getAsJsonObject(), "id") : mref;
            JsonObject m = merchant(mid);
            if (!s(m, "send").equals("1")) {
                throw new Fail("该商家暂不支持送餐");
            }
            if (r.get("realname").isEmpty() || r.get("phone").isEmpty()) {
                throw new Fail("请添加地址");
            }
            JsonElement sent;
            try {
                sent = JsonParser.parseString(r.need("breakfasts"));
            } catch (RuntimeException e) {
                throw new Fail("早餐数据不正确");
            }
            if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw new Fail("请选择早餐");
            }
            JsonArray items = new JsonArray();
            double subtotal = 0;
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject want = e.getAsJsonObject();
                JsonObject b = find("breakfasts", "id", s(want, "id"));
                if (b == null || !s(b, "merchant").equals(mid)) {
                    throw new Fail("早餐不存在: " + s(want, "name"));
                }
                int count = toInt(s(want, "orderNum").isEmpty() ? "1" : s(want, "orderNum"), 0);
                if (count < 1) {
                    throw new Fail("早餐数量不正确");
                }
                JsonObject item = pick(b, BREAKFAST);
                item.addProperty("chainid", s(m, "chainid"));
                item.addProperty("orderNum", String.valueOf(count));
                items.add(item);
                subtotal += toDouble(s(b, "price"), 0) * count;
            }
            for (JsonElement e : items) {
                JsonObject b = find("breakfasts", "id", s(e.getAsJsonObject(), "id"));
                b.addProperty("sale_num", String.valueOf(toInt(s(b, "sale_num"), 0)
                        + toInt(s(e.getAsJsonObject(), "orderNum"), 0)));
            }
            double fee = fee(subtotal);
            String orderno = r.get("orderno");
            while (orderno.isEmpty() || find("orders", "orderno", orderno) != null) {
                orderno = "QC" + now("MMddHHmmss") + String.format("%02d", RANDOM.nextInt(100));
            }
            // the place is one of the merchant's buildings (offices) or cells (residential areas)
            String place = r.get("building");
            boolean cell = r.get("cell").isEmpty() && contains(m.getAsJsonArray("cells"), place);
            JsonObject order = obj("id", String.valueOf(nextId("orders")), "orderno", orderno, "uid", uid,
                    "merchant", pick(m, MERCHANT_DETAIL), "realname", r.get("realname"), "phone", r.get("phone"),
                    "address", r.get("address"), "building", cell ? "" : place,
                    "cell", cell ? place : r.get("cell"), "createtime", now("yyyy-MM-dd HH:mm"),
                    "payway", r.get("payway"), "status", "nopay", "remark", r.get("remark"),
                    "delivery_time", r.get("delivery_time"), "breakfast_price", money(subtotal),
                    "send_price", money(fee), "other_price", "0", "total_price", money(subtotal + fee),
                    "breakfasts", items);
            table("orders").add(order);
            return obj("status", "yes", "orderno", orderno, "total_price", money(subtotal + fee));
        });
        route("Order/my", r -> {
            List<JsonObject> mine = where("orders", "uid", r.need("uid"));
            mine.sort(Comparator.comparingInt((JsonObject o) -> toInt(s(o, "id"), 0)).reversed());
            JsonArray orders = new JsonArray();
            for (JsonObject o : slice(mine, r.page())) {
                orders.add(pick(o, ORDER));
            }
            return obj("count", mine.size(), "orders", orders);
        });
        route("Order/detail", r -> {
            JsonObject o = find("orders", "orderno", r.need("orderno"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            return obj("status", "yes", "order", pick(o, ORDER));
        });
    }

    static boolean contains(JsonArray names, String name) {
        if (names != null && !name.isEmpty()) {
            for (JsonElement e : names) {
                if (e.getAsString().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ Address

    private static void addresses() {
        route("Address/add", r -> {
            String uid = r.need("uid");
            if (user(uid) == null) {
                throw new Fail("用户不存在");
            }
            if (r.get("realname").isEmpty() || r.get("address").isEmpty()) {
                throw new Fail("请填写完整的收货信息");
            }
            if (!r.get("phone").matches("\\d{11}")) {
                throw new Fail("手机号码格式不正确");
            }
            table("addresses").add(obj("id", String.valueOf(nextId("addresses")), "uid", uid,
                    "realname", r.get("realname"), "phone", r.get("phone"), "building", r.get("building"),
                    "address", r.get("address"), "fulladdress", r.get("building") + r.get("address"),
                    "createtime", now(TIME), "usedtime", System.currentTimeMillis()));
            return ok();
        });
        route("Address/my", r -> {
            List<JsonObject> mine = where("addresses", "uid", r.need("uid"));
            mine.sort(Comparator.comparingLong((JsonObject a) -> a.get("usedtime").getAsLong())
                    .thenComparingInt(a -> toInt(s(a, "id"), 0)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : slice(mine, r.page())) {
                JsonObject item = pick(a, ADDRESS);
                JsonArray serving = new JsonArray();
                for (JsonObject m : table("merchants")) {
                    if (contains(m.getAsJsonArray("buildings"), s(a, "building"))
                            || contains(m.getAsJsonArray("cells"), s(a, "building"))) {
                        serving.add(pick(m, MERCHANT_ITEM));
                    }
                }
                item.add("merchant", serving);
                out.add(item);
            }
            return obj("count", mine.size(), "address", out);
        });
        route("Address/del", r -> {
            String uid = r.need("uid");
            JsonObject a = find("addresses", "id", r.need("aid"));
            if (a == null) {
                throw new Fail("地址不存在");
            }
            if (!s(a, "uid").equals(uid)) {
                throw new Fail("不能删除他人的地址");
            }
            table("addresses").remove(a);
            return ok();
        });
        route("Address/updateTime", r -> {
            JsonObject a = find("addresses", "id", r.need("aid"));
            if (a == null) {
                throw new Fail("地址不存在");
            }
            a.addProperty("usedtime", System.currentTimeMillis());
            return ok();
        });
        route("Address/sendable", r -> {
            JsonObject m = merchant(r.need("mid"));
            JsonArray building = new JsonArray();
            JsonArray cell = new JsonArray();
            for (JsonElement e : m.has("buildings") ? m.getAsJsonArray("buildings") : new JsonArray()) {
                building.add(obj("name", e.getAsString()));
            }
            for (JsonElement e : m.has("cells") ? m.getAsJsonArray("cells") : new JsonArray()) {
                cell.add(obj("name", e.getAsString()));
            }
            return obj("building", building, "cell", cell);
        });
    }

    // ------------------------------------------------------------------ Comment

    private static void comments() {
        route("Comment/index", r -> {
            List<JsonObject> rows = where("comments", "mid", r.need("mid"));
            rows.sort(Comparator.comparingInt((JsonObject c) -> toInt(s(c, "id"), 0)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : slice(rows, r.page())) {
                JsonObject item = pick(c, "id", "uid", "nickname", "content", "score", "good", "createtime");
                JsonObject u = user(s(c, "uid"));
                JsonObject profile = u == null ? null : find("profiles", "uuid", s(u, "uuid"));
                String building = "";
                long used = -1;
                for (JsonObject a : where("addresses", "uid", s(c, "uid"))) {
                    if (a.get("usedtime").getAsLong() > used) {
                        used = a.get("usedtime").getAsLong();
                        building = s(a, "building");
                    }
                }
                item.add("user", obj("id", s(c, "uid"), "nickname", u == null ? s(c, "nickname") : s(u, "nickname"),
                        "avatar", s(u, "avatar"), "gender", s(profile, "gender"), "building", building));
                out.add(item);
            }
            return obj("count", rows.size(), "comments", out);
        });
        route("Comment/add", r -> {
            JsonObject m = merchant(r.need("mid"));
            JsonObject u = user(r.need("uid"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            String content = r.need("content");
            int score = r.get("score").isEmpty() ? 3 : toInt(r.get("score"), 0);
            if (score < 1 || score > 5) {
                throw new Fail("评分不正确");
            }
            table("comments").add(obj("id", String.valueOf(nextId("comments")), "mid", s(m, "id"),
                    "uid", s(u, "id"), "nickname", s(u, "nickname"), "content", content, "score", score,
                    "good", "0", "createtime", String.valueOf(System.currentTimeMillis() / 1000)));
            List<JsonObject> all = where("comments", "mid", s(m, "id"));
            double sum = 0;
            for (JsonObject c : all) {
                sum += c.get("score").getAsInt();
            }
            m.addProperty("comments", String.valueOf(all.size()));
            m.addProperty("score", (int) Math.round(sum / all.size()));
            return ok();
        });
        route("Comment/good", r -> {
            JsonObject c = find("comments", "id", r.need("cid"));
            if (c == null) {
                throw new Fail("评论不存在");
            }
            c.addProperty("good", String.valueOf(toInt(s(c, "good"), 0) + 1));
            return ok();
        });
    }

    // ------------------------------------------------------------------ Recipe, Healthinfo, Alert, Feedback

    private static void reading() {
        route("Recipe/selected", r -> {
            JsonArray recipes = new JsonArray();
            for (JsonObject rc : where("recipes", "recommend", "1")) {
                recipes.add(pick(rc, "id", "name", "pic", "energy", "weight"));
            }
            List<JsonObject> liked = new ArrayList<>(table("breakfasts"));
            liked.sort(Comparator.comparingInt((JsonObject b) -> toInt(s(b, "nums"), 0)).reversed());
            JsonArray breakfasts = new JsonArray();
            for (JsonObject b : liked.subList(0, Math.min(6, liked.size()))) {
                JsonObject m = find("merchants", "id", s(b, "merchant"));
                JsonObject item = pick(b, "id", "merchant", "name", "price", "pic", "energy", "weight", "health_level");
                item.addProperty("good_nums", s(b, "nums"));
                item.addProperty("merchantName", s(m, "name"));
                item.addProperty("chainid", s(m, "chainid"));
                breakfasts.add(item);
            }
            return obj("selectedBreakfast", breakfasts, "selectedRecipe", recipes);
        });
        route("Recipe/index", r -> {
            String category = r.get("category");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rc : table("recipes")) {
                if (category.isEmpty() || category.equals("0") || s(rc, "category").equals(category)) {
                    rows.add(rc);
                }
            }
            rows.sort(Comparator.comparingInt(o -> toInt(s(o, "id"), 0)));
            JsonArray lists = new JsonArray();
            for (JsonObject rc : slice(rows, r.page())) {
                lists.add(pick(rc, RECIPE_ITEM));
            }
            return obj("count", rows.size(), "lists", lists);
        });
        route("Recipe/detail", r -> {
            JsonObject rc = find("recipes", "id", r.need("rid"));
            if (rc == null) {
                throw new Fail("菜谱不存在");
            }
            String rid = s(rc, "id");
            JsonArray foods = new JsonArray();
            int n = 0;
            for (JsonElement e : rc.getAsJsonArray("foods")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                String id = String.valueOf(toInt(rid, 0) * 100 + ++n);
                f.addProperty("id", id);
                f.addProperty("rid", rid);
                f.addProperty("fid", id);
                foods.add(f);
            }
            JsonArray steps = new JsonArray();
            n = 0;
            for (JsonElement e : rc.getAsJsonArray("steps")) {
                String id = String.valueOf(toInt(rid, 0) * 100 + ++n);
                steps.add(obj("id", id, "rid", rid, "content", e.getAsString(),
                        "pic", BackendServer.BASE + "/res/steps/" + id + ".png"));
            }
            return obj("detail", pick(rc, RECIPE_DETAIL), "foods", foods, "steps", steps);
        });
        route("Healthinfo/index", r -> {
            List<JsonObject> rows = newestFirst();
            JsonArray lists = new JsonArray();
            for (JsonObject a : slice(rows, r.page())) {
                lists.add(pick(a, "id", "title", "description", "pic", "views"));
            }
            return obj("count", rows.size(), "lists", lists);
        });
        route("Healthinfo/detail", r -> {
            JsonObject a = find("articles", "id", r.need("hid"));
            if (a == null) {
                throw new Fail("文章不存在");
            }
            a.addProperty("views", String.valueOf(toInt(s(a, "views"), 0) + 1));
            return obj("detail", pick(a, NEWS_DETAIL));
        });
        route("Healthinfo/checkUpdate", r -> {
            String since = since(r.get("d"));
            for (JsonObject a : table("articles")) {
                if (s(a, "createtime").compareTo(since) > 0) {
                    return obj("status", "yes");
                }
            }
            return obj("status", "no");
        });
        route("Alert/index", r -> {
            List<JsonObject> all = table("jokes");
            int k = Math.min(5, all.size());
            int start = all.isEmpty() ? 0 : LocalDate.now().getDayOfYear() * k % all.size();
            JsonArray jokes = new JsonArray();
            for (int i = 0; i < k; i++) {
                JsonObject j = all.get((start + i) % all.size());
                j.addProperty("views", String.valueOf(toInt(s(j, "views"), 0) + 1));
                jokes.add(pick(j, "id", "content", "views"));
            }
            return obj("count", jokes.size(), "jokes", jokes);
        });
        route("Alert/music", r -> {
            JsonArray lists = new JsonArray();
            for (JsonObject m : table("music")) {
                lists.add(pick(m, "name", "artist", "url"));
            }
            return obj("lists", lists);
        });
        route("Alert/sign", r -> new Reply(200, "text/html; charset=utf-8",
                signPage(r.get("s")).getBytes(StandardCharsets.UTF_8)));
        route("Feedback/index", r -> {
            String content = r.need("content");
            table("feedback").add(obj("id", String.valueOf(nextId("feedback")), "uid", r.get("uid"),
                    "content", content, "createtime", now(TIME)));
            return ok();
        });
    }

    private static List<JsonObject> newestFirst() {
        List<JsonObject> rows = new ArrayList<>(table("articles"));
        rows.sort(Comparator.comparing((JsonObject a) -> s(a, "createtime"))
                .thenComparingInt(a -> toInt(s(a, "id"), 0)).reversed());
        return rows;
    }

    /** The time sent by checkUpdate as "yyyy-MM-dd HH:mm:ss" (Unix seconds or ms, or a date); empty = ever. */
    static String since(String d) {
        if (d.matches("\\d{10}|\\d{13}")) {
            long ms = d.length() == 10 ? Long.parseLong(d) * 1000 : Long.parseLong(d);
            return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern(TIME));
        }
        if (d.matches("\\d{8}")) {
            return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) + " 00:00:00";
        }
        return d.matches("\\d{4}-\\d{2}-\\d{2}.*") ? d : "";
    }

    /** The horoscope page: the sign asked for, else today's sign, with links to the others. */
    static String signPage(String name) {
        JsonObject sign = find("signs", "name", name);
        String md = LocalDate.now().format(DateTimeFormatter.ofPattern("MMdd"));
        if (sign == null) {
            for (JsonObject g : table("signs")) {
                String from = s(g, "from");
                String to = s(g, "to");
                if (from.compareTo(to) <= 0 ? md.compareTo(from) >= 0 && md.compareTo(to) <= 0
                        : md.compareTo(from) >= 0 || md.compareTo(to) <= 0) {
                    sign = g;
                }
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>星座运势</title></head><body>");
        if (sign == null) {
            html.append("<p>没有该星座</p>");
        } else {
            String from = s(sign, "from");
            String to = s(sign, "to");
            html.append("<h3>").append(s(sign, "name")).append(" (")
                    .append(toInt(from.substring(0, 2), 0)).append('.').append(toInt(from.substring(2), 0)).append('-')
                    .append(toInt(to.substring(0, 2), 0)).append('.').append(toInt(to.substring(2), 0))
                    .append(")</h3><p>").append(LocalDate.now()).append(" 今日运势</p><p>")
                    .append(s(sign, "text")).append("</p><p>幸运数字：").append(s(sign, "lucky_number")).append("</p>");
        }
        html.append("<p>");
        for (JsonObject g : table("signs")) {
            html.append("<a href=\"/Alert/sign/s/").append(s(g, "name")).append("\">").append(s(g, "name"))
                    .append("</a> ");
        }
        return html.append("</p></body></html>").toString();
    }
}
