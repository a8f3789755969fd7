/*
 * Stands in for the app's backend server: every endpoint of net/ApiService.java over HTTP on 127.0.0.1, form posts
 * in, JSON out, with sessions (cookie "sid"), users, offers and orders kept in memory. Airports, flights, drivers and
 * the coupons given at registration come from data.json beside this file. The SMS code checkPhone makes is written
 * to System.out. Answers of the BaseEncodeInfo endpoints carry their data as DesCrypto.encrypt(JSON text).
 * Fare rule: road km = straight-line km x 1.3 (one decimal), drive time = 1.5 min per road km; price of a class =
 *   ceil(base + per-km rate x road km): 经济 12 + 2.4/km, 舒适 18 + 3.2/km, 豪华 30 + 4.8/km.
 * Status rule, against pick time P, trip end E = P + drive time and now = clock + offset: 10 booked (now < P-24h),
 *   20 confirmed (< P-2h), 30 driver assigned (< P-30min), 40 driver on the way (< P), 66 on the trip (< E),
 *   80 done and invoiceable (< E+7 days, not invoiced), 90 closed (invoiced or later).
 * Danger rule: a trip ending within 5 km of a served airport is risky when use time + drive time is later than
 *   60 minutes before the plane time.
 */
package stubserver;

import com.alviren.client.trace.DesCrypto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    private static final String[] CLASSES = {"经济", "舒适", "豪华"};
    private static final String[] PRICE_KEYS = {"economy_univalence", "comfort_univalence", "luxury_univalence"};
    private static final double[][] FARES = {{12, 2.4}, {18, 3.2}, {30, 4.8}};
    private static final Map<String, String> STATUS = Map.of("10", "已预约", "20", "已确认", "30", "已派车",
            "40", "司机已出发", "66", "行程中", "80", "已完成", "90", "已结束");
    private static final Set<String> ENCRYPTED = Set.of("user_api/checkphone", "order_api/save_order",
            "order_api/share_travel", "order_api/dispatch", "order_api/order_list", "order_api/invoice_list",
            "user_api/coupon");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data = JsonParser.parseReader(new InputStreamReader(
            BackendServer.class.getResourceAsStream("data.json"), UTF_8)).getAsJsonObject();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> offers = new HashMap<>();
    private final Random random = new Random();
    private final long offset;
    private final HttpServer http;
    private int seq;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            this.code = code;
        }
    }

    private BackendServer(int port, long offset) throws IOException {
        this.offset = offset;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port, long clockOffsetMillis) {
        try {
            BackendServer server = new BackendServer(port, clockOffsetMillis);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the user's record (orders with their current status), or null for an unknown phone. */
    public synchronized JsonObject user(String phone) {
        JsonObject user = users.get(phone);
        if (user == null) {
            return null;
        }
        JsonObject copy = user.deepCopy();
        JsonArray orders = new JsonArray();
        for (JsonElement order : user.getAsJsonArray("orders")) {
            orders.add(view(order.getAsJsonObject()));
        }
        copy.add("orders", orders);
        return copy;
    }

    /** The SMS code last logged for the phone and not used yet, or null. */
    public synchronized String pendingCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Long.parseLong(args[1]) * 60000 : 0);
        System.out.println("stubserver listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^wechatmp/", "");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (route.isEmpty() && query.containsKey("a")) {
            route = query.get("c") + "/" + query.get("a");
        }
        Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        String sid = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            if (part.trim().startsWith("sid=")) {
                sid = part.trim().substring(4);
            }
        }
        if (sid == null || sid.isEmpty()) {
            sid = UUID.randomUUID().toString().replace("-", "");
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "lang=ch; Path=/");
        }
        byte[] bytes;
        synchronized (this) {
            JsonObject body = new JsonObject();
            sessions.putIfAbsent(sid, "");
            JsonElement out = null;
            int code = 0;
            try {
                out = answer(route, f, sid);
            } catch (Fail e) {
                code = e.code;
            } catch (IllegalArgumentException | IndexOutOfBoundsException | DateTimeException e) {
                code = 1103;
            }
            body.addProperty(route.equals("actives/dangerous_order") ? "recode" : "code", code);
            if (ENCRYPTED.contains(route)) {
                body.addProperty("data", DesCrypto.encrypt(GSON.toJson(out == null ? JsonNull.INSTANCE : out)));
            } else if (out != null) {
                body.add("data", out);
            }
            bytes = code == -1 ? null : GSON.toJson(body).getBytes(UTF_8);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonElement answer(String route, Map<String, String> f, String sid) {
        switch (route) {
            case "user_api/checkphone": {
                String phone = plain(f, "phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail(1103);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[stubserver] SMS code for " + phone + ": " + code);
                return obj("registed", users.containsKey(phone) ? 1 : 0);
            }
            case "user_api/login": {
                String phone = plain(f, "phone");
                if (!users.containsKey(phone)) {
                    throw new Fail(1107);
                }
                useCode(phone, plain(f, "code"));
                sessions.put(sid, phone);
                return null;
            }
            case "user_api/regist": {
                String phone = plain(f, "phone");
                if (users.containsKey(phone)) {
                    throw new Fail(1106);
                }
                useCode(phone, plain(f, "code"));
                users.put(phone, newUser(phone));
                sessions.put(sid, phone);
                return null;
            }
            case "airport/index": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("airports")) {
                    JsonObject a = e.getAsJsonObject();
                    list.add(obj("airport_code", a.get("code"), "airport", a.get("name"), "airport_x", a.get("lng"),
                            "airport_y", a.get("lat")));
                }
                return list;
            }
            case "airport/flight_number":
                return flights(f.getOrDefault("fnum", "").trim(), LocalDate.parse(f.getOrDefault("date", "").trim().split(" ")[0]));
            case "NewAgentOrderApi/productquery": {
                double km = roadKm(dbl(f, "DuseLocationLongitude"), dbl(f, "DuseLocationLatitude"),
                        dbl(f, "AuseLocationLongitude"), dbl(f, "AuseLocationLatitude"));
                String id = "OF" + (++seq);
                JsonObject offer = obj("offer_id", id, "mileage", km, "distance_time", round1(km * 1.5));
                for (int i = 0; i < 3; i++) {
                    offer.addProperty(PRICE_KEYS[i], (int) Math.ceil(FARES[i][0] + FARES[i][1] * km));
                }
                JsonObject kept = offer.deepCopy();
                for (String k : new String[]{"PatternType", "CityCode", "DuseLocationDetailAddress",
                        "DuseLocationLongitude", "DuseLocationLatitude", "AuseLocationDetailAddress",
                        "AuseLocationLongitude", "AuseLocationLatitude"}) {
                    kept.addProperty(k, f.getOrDefault(k, ""));
                }
                kept.addProperty("use_time", seconds(time(f.getOrDefault("UseTime", ""))));
                offers.put(id, kept);
                return offer;
            }
            case "NewAgentOrderApi/price_rule": {
                JsonObject offer = offers.get(f.getOrDefault("offer_id", ""));
                if (offer == null) {
                    throw new Fail(1111);
                }
                JsonArray rule = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    rule.add(obj("class", CLASSES[i], "base", FARES[i][0], "per_km", FARES[i][1],
                            "mileage", offer.get("mileage"), "price", offer.get(PRICE_KEYS[i])));
                }
                return rule;
            }
            case "actives/dangerous_order": {
                double[] on = coordinate(f.getOrDefault("on_coordinate", ""));
                double[] leave = coordinate(f.getOrDefault("leave_coordinate", ""));
                boolean toAirport = false;
                for (JsonElement e : data.getAsJsonArray("airports")) {
                    JsonObject a = e.getAsJsonObject();
                    toAirport |= km(leave[0], leave[1], a.get("lng").getAsDouble(), a.get("lat").getAsDouble()) < 5;
                }
                if (!toAirport) {
                    return new JsonPrimitive(false);
                }
                long arrival = seconds(time(f.getOrDefault("use_time", ""))) + (long) (roadKm(on[0], on[1], leave[0], leave[1]) * 90);
                return new JsonPrimitive(arrival > seconds(time(f.getOrDefault("plane_time", ""))) - 3600);
            }
            default:
                JsonObject me = users.get(sessions.get(sid));
                if (me == null) {
                    throw new Fail(route.matches("(user_api|order_api)/.*") ? 1102 : -1);
                }
                return account(route, f, me);
        }
    }

    private JsonElement account(String route, Map<String, String> f, JsonObject me) {
        long now = now() / 1000;
        switch (route) {
            case "order_api/save_order": {
                JsonObject offer = offers.get(f.getOrDefault("offer_id", ""));
                if (offer == null) {
                    throw new Fail(1111);
                }
                int cls = Arrays.asList(CLASSES).indexOf(f.getOrDefault("motorcycle_type", ""));
                if (cls < 0) {
                    throw new Fail(1117);
                }
                double price = offer.get(PRICE_KEYS[cls]).getAsDouble();
                double km = offer.get("mileage").getAsDouble();
                double money = price;
                String id = String.valueOf(++seq);
                String couponId = f.get("coupon_id");
                if (couponId != null) {
                    JsonObject coupon = coupon(me, couponId, cls, now);
                    money = Double.parseDouble(decimal(discount(coupon, price, km)));
                    coupon.addProperty("used", id);
                }
                String number = LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault())
                        .format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", seq);
                long pick = offer.get("use_time").getAsLong();
                boolean pickup = "1".equals(offer.get("PatternType").getAsString());
                JsonObject order = obj("id", id, "order_id", number, "order_num", number, "member_id", me.get("phone"),
                        "phone", me.get("phone"), "flight_num", f.getOrDefault("flight_num", ""),
                        "pick_type", f.getOrDefault("pick_type", ""), "motorcycle_type", CLASSES[cls],
                        "order_type", offer.get("PatternType"), "payment", f.getOrDefault("pay_type", ""),
                        "dangerous", f.getOrDefault("dangerous", "0"), "than_money", decimal(price),
                        "money", decimal(money), "coupon_id", couponId == null ? "" : couponId,
                        "coupon", decimal(price - money), "offer_id", offer.get("offer_id"),
                        "mileage", decimal(km), "distance", decimal(km), "distance_time", offer.get("distance_time").getAsString(),
                        "city", offer.get("CityCode"), "on_car_address", offer.get("DuseLocationDetailAddress"),
                        "on_car_address_x", offer.get("DuseLocationLongitude"), "on_car_address_y", offer.get("DuseLocationLatitude"),
                        "leave_car_address", offer.get("AuseLocationDetailAddress"),
                        "leave_car_address_x", offer.get("AuseLocationLongitude"), "leave_car_address_y", offer.get("AuseLocationLatitude"),
                        "createtime", String.valueOf(now), "pick_time", String.valueOf(pick),
                        "endtime", String.valueOf(pick + (long) (offer.get("distance_time").getAsDouble() * 60)),
                        "invoiced", "0", "if_evaluation", "0");
                me.getAsJsonArray("orders").add(order);
                String payData = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + number + "&total_amount="
                        + decimal(money) + "&subject=" + URLEncoder.encode((pickup ? "接机/" : "送机/") + CLASSES[cls] + "车", UTF_8);
                return obj("order_id", number, "pay_data", payData);
            }
            case "order_api/order_list": {
                boolean invoice = !f.getOrDefault("invoice", "").isEmpty();
                JsonArray list = new JsonArray();
                for (JsonElement e : me.getAsJsonArray("orders")) {
                    JsonObject order = view(e.getAsJsonObject());
                    if (!invoice || order.get("order_status").getAsString().equals("80")) {
                        list.add(order);
                    }
                }
                return list;
            }
            case "order_api/dispatch": {
                JsonObject order = order(me, f);
                if (!order.has("driver")) {
                    JsonArray pool = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("drivers")) {
                        if (e.getAsJsonObject().get("class").equals(order.get("motorcycle_type"))) {
                            pool.add(e);
                        }
                    }
                    JsonObject driver = pool.get(order.get("id").getAsInt() % pool.size()).getAsJsonObject().deepCopy();
                    driver.remove("class");
                    order.add("driver", driver);
                    order.add("driver_phone", driver.get("driver_phone"));
                }
                return order.get("driver");
            }
            case "order_api/share_travel": {
                JsonObject order = order(me, f);
                order.addProperty("shares", order.has("shares") ? order.get("shares").getAsInt() + 1 : 1);
                return obj("order_id", order.get("id"), "share", order.get("shares"));
            }
            case "order_api/modify_order_phone": {
                JsonObject order = order(me, f);
                order.addProperty("phone", nonBlank(f, "phone"));
                return null;
            }
            case "order_api/rate": {
                JsonObject order = order(me, f);
                int rate = Integer.parseInt(f.getOrDefault("rate", ""));
                if (rate < 1 || rate > 5) {
                    throw new Fail(1103);
                }
                me.getAsJsonArray("ratings").add(obj("order_id", order.get("id"), "rate", rate,
                        "content", f.getOrDefault("content", ""), "time", String.valueOf(now)));
                order.addProperty("if_evaluation", "1");
                return null;
            }
            case "order_api/create_invoice": {
                JsonObject invoice = obj("id", String.valueOf(++seq), "create_time", String.valueOf(now),
                        "type", nonBlank(f, "type"), "title_type", nonBlank(f, "title_type"), "title", nonBlank(f, "title"),
                        "title_num", plain(f, "title_num"), "email", plain(f, "email"), "order_ids", nonBlank(f, "order_ids"));
                if (invoice.get("title_num").getAsString().isBlank() || invoice.get("email").getAsString().isBlank()) {
                    throw new Fail(1103);
                }
                JsonArray orders = new JsonArray();
                BigDecimal sum = BigDecimal.ZERO;
                for (String id : f.get("order_ids").split("[,;\\s]+")) {
                    JsonObject order = order(me, Map.of("order_id", id));
                    if (!status(order).equals("80") || orders.contains(order)) {
                        throw new Fail(1112);
                    }
                    orders.add(order);
                    sum = sum.add(new BigDecimal(order.get("money").getAsString()));
                }
                for (JsonElement order : orders) {
                    order.getAsJsonObject().addProperty("invoiced", "1");
                }
                invoice.addProperty("money", sum.toPlainString());
                me.getAsJsonArray("invoices").add(invoice);
                return null;
            }
            case "order_api/invoice_list":
                return me.get("invoices");
            case "user_api/coupon": {
                JsonArray list = new JsonArray();
                for (JsonElement e : me.getAsJsonArray("coupons")) {
                    if (!e.getAsJsonObject().has("used")) {
                        list.add(e);
                    }
                }
                return list;
            }
            case "user_api/emergency_contact_number":
                if (!f.containsKey("temp")) {
                    boolean delete = f.getOrDefault("phone", "").isBlank() || f.getOrDefault("contact", "").isBlank();
                    me.add("contact", delete ? obj("phone", "", "contact", "", "auto_share", "0")
                            : obj("phone", f.get("phone").trim(), "contact", f.get("contact").trim(),
                            "auto_share", "1".equals(f.get("auto_share")) ? "1" : "0"));
                    return null;
                }
                return me.get("contact");
            case "user_api/user_position":
                if (!f.containsKey("temp")) {
                    me.addProperty("position", nonBlank(f, "position"));
                    return null;
                }
                return obj("position", me.get("position"));
            case "user_api/sos": {
                JsonObject order = order(me, f);
                me.getAsJsonArray("sos").add(obj("order_id", order.get("id"), "address", nonBlank(f, "address"),
                        "time", String.valueOf(now)));
                return null;
            }
            case "user_api/suggest":
                me.getAsJsonArray("suggestions").add(obj("content", nonBlank(f, "content"),
                        "context", f.getOrDefault("context", ""), "channel", f.getOrDefault("channel", ""),
                        "time", String.valueOf(now)));
                return null;
            default:
                throw new Fail(-1);
        }
    }

    private JsonObject newUser(String phone) {
        long start = now() / 1000;
        JsonArray coupons = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            long end = start + coupon.remove("days").getAsLong() * 86400;
            String carType = coupon.remove("car_type").getAsString();
            coupon.addProperty("id", String.valueOf(++seq));
            coupon.addProperty("start_time", String.valueOf(start));
            coupon.addProperty("end_time", String.valueOf(end));
            coupon.addProperty("rule", GSON.toJson(obj("UsefulLifeStart", String.valueOf(start),
                    "UsefulLifeEnd", String.valueOf(end), "CarType", carType)));
            coupons.add(coupon);
        }
        return obj("phone", phone, "position", "0", "contact", obj("phone", "", "contact", "", "auto_share", "0"),
                "coupons", coupons, "orders", new JsonArray(), "invoices", new JsonArray(), "ratings", new JsonArray(),
                "suggestions", new JsonArray(), "sos", new JsonArray());
    }

    // The user's unused coupon, valid now and for the car class; 1120 otherwise.
    private JsonObject coupon(JsonObject me, String id, int cls, long now) {
        for (JsonElement e : me.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            String carType = JsonParser.parseString(coupon.get("rule").getAsString()).getAsJsonObject().get("CarType").getAsString();
            if (coupon.get("id").getAsString().equals(id) && !coupon.has("used")
                    && coupon.get("start_time").getAsLong() <= now && now < coupon.get("end_time").getAsLong()
                    && (carType.isEmpty() || Arrays.asList(carType.split(",")).contains(String.valueOf(cls + 1)))) {
                return coupon;
            }
        }
        throw new Fail(1120);
    }

    // The price after the coupon: mode 1 percent (reduction held between discount_min and discount_max),
    // mode 2 money off, mode 3 the first discount_distance km free; never below 0.
    private static double discount(JsonObject coupon, double price, double km) {
        switch (coupon.get("coupon_mode").getAsString()) {
            case "1": {
                double reduced = price - price * number(coupon, "discount_percent");
                double max = number(coupon, "discount_max");
                double min = number(coupon, "discount_min");
                reduced = max != 0 && reduced > max ? max : Math.max(reduced, min);
                return Math.max(price - reduced, 0);
            }
            case "2":
                return Math.max(price - number(coupon, "discount_money"), 0);
            default:
                double free = number(coupon, "discount_distance");
                return km > free ? (km - free) * price / km : 0;
        }
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private JsonArray flights(String number, LocalDate day) {
        JsonArray legs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("flights")) {
            JsonObject leg = e.getAsJsonObject();
            if (leg.get("no").getAsString().equalsIgnoreCase(number)
                    && leg.get("days").getAsString().contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                legs.add(leg);
            }
        }
        JsonArray list = new JsonArray();
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault());
        for (JsonElement e : legs) {
            JsonObject leg = e.getAsJsonObject();
            JsonObject from = airport(leg.get("from").getAsString());
            JsonObject to = airport(leg.get("to").getAsString());
            LocalDateTime dep = day.atTime(LocalTime.parse(leg.get("dep").getAsString()));
            LocalDateTime arr = day.atTime(LocalTime.parse(leg.get("arr").getAsString()));
            arr = arr.isBefore(dep) ? arr.plusDays(1) : arr;
            list.add(obj("FlightNo", leg.get("no"), "FlightCompany", leg.get("company"),
                    "FlightDepcode", from.get("code"), "FlightArrcode", to.get("code"),
                    "FlightDeptimePlanDate", TIME.format(dep), "FlightArrtimePlanDate", TIME.format(arr),
                    "FlightDeptimeReadyDate", TIME.format(dep), "FlightArrtimeReadyDate", TIME.format(arr),
                    "FlightDeptimeDate", now.isBefore(dep) ? "" : TIME.format(dep),
                    "FlightArrtimeDate", now.isBefore(arr) ? "" : TIME.format(arr),
                    "FlightState", now.isBefore(dep) ? "计划" : now.isBefore(arr) ? "起飞" : "到达",
                    "ShareFlightNo", "", "StopFlag", legs.size() > 1 ? "1" : "0", "ShareFlag", "0",
                    "FlightDep", from.get("city"), "FlightArr", to.get("city"),
                    "FlightDepAirport", from.get("name"), "FlightArrAirport", to.get("name"),
                    "fcategory", "0", "org_timezone", "28800", "dst_timezone", "28800"));
        }
        return list;
    }

    private JsonObject airport(String code) {
        for (JsonElement e : data.getAsJsonArray("airports")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(code);
    }

    // The user's order named by field order_id (its id or its number); 1112 otherwise.
    private static JsonObject order(JsonObject me, Map<String, String> f) {
        String id = f.getOrDefault("order_id", "").trim();
        for (JsonElement e : me.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsString().equals(id) || order.get("order_num").getAsString().equals(id)) {
                return order;
            }
        }
        throw new Fail(1112);
    }

    private String status(JsonObject order) {
        long now = now() / 1000;
        long pick = order.get("pick_time").getAsLong();
        long end = order.get("endtime").getAsLong();
        if (order.get("invoiced").getAsString().equals("1") || now >= end + 7 * 86400) {
            return "90";
        }
        return now < pick - 86400 ? "10" : now < pick - 7200 ? "20" : now < pick - 1800 ? "30"
                : now < pick ? "40" : now < end ? "66" : "80";
    }

    private JsonObject view(JsonObject order) {
        JsonObject copy = order.deepCopy();
        String status = status(order);
        copy.addProperty("order_status", status);
        copy.addProperty("status", STATUS.get(status));
        return copy;
    }

    private void useCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) {
            throw new Fail(1108);
        }
        codes.remove(phone);
    }

    private long now() {
        return System.currentTimeMillis() + offset;
    }

    // A field the app sends DES-encrypted when need_encrypt is "1", in plain text.
    private static String plain(Map<String, String> f, String key) {
        String value = f.getOrDefault(key, "");
        return ("1".equals(f.get("need_encrypt")) ? DesCrypto.decrypt(value) : value).trim();
    }

    private static String nonBlank(Map<String, String> f, String key) {
        String value = f.getOrDefault(key, "").trim();
        if (value.isEmpty()) {
            throw new Fail(1103);
        }
        return value;
    }

    private static double dbl(Map<String, String> f, String key) {
        return Double.parseDouble(f.getOrDefault(key, ""));
    }

    // "longitude,latitude", as SystemUtil.latLngToString writes it.
    private static double[] coordinate(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.trim().replace(' ', 'T'));
    }

    private static long seconds(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double roadKm(double lng1, double lat1, double lng2, double lat2) {
        return round1(km(lng1, lat1, lng2, lat2) * 1.3);
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    // Money as the app shows it: at most two decimals, cut like the app cuts.
    private static String decimal(double value) {
        return BigDecimal.valueOf(Math.floor(value * 100 + 1e-6) / 100).stripTrailingZeros().toPlainString();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return map;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty((String) pairs[i], (Number) value);
            } else {
                o.addProperty((String) pairs[i], (String) value);
            }
        }
        return o;
    }
}
