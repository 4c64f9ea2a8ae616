// Stand-in for the tracking and pay hosts of the app, for local runs; not a real server.
// One loopback port answers both hosts (their paths do not collide). Billing answers unpaid, and
// the stand-in SMS gateway writes each code to this console. Settings: -Dport (8080), -Ddata
// (the seed file, stubs/server/seed.json).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String BAD_LOGIN = "Invalid username and password combination";
    static final long TOKEN_LIFETIME_S = 30L * 24 * 3600;
    static final Pattern USSD_SET = Pattern.compile("\\+([0-9]*)\\*([0-9]*)\\*([0-9]*)#");
    static final DateTimeFormatter VNP_DATE =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());

    private final State s;
    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    StubServer(State state, int port) {
        this.s = state;
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8080);
        Path data = Path.of(System.getProperty("data", "stubs/server/seed.json"));
        StubServer stub = new StubServer(new State(data), port);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Stand-in tracking + pay host (not a real server) on http://127.0.0.1:" + port
                + "/ with data " + data.toAbsolutePath());
        System.out.println("Point the app at it: -Dgpsv2.tracking.url=http://127.0.0.1:" + port
                + "/ -Dgpsv2.pay.url=http://127.0.0.1:" + port + "/");
    }

    /** A failure answered with the host's error body: tracking {message,status}, pay {kq,msg}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What a handler needs of one request. */
    static class Req {
        String method, path, host, auth;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        JsonObject json = new JsonObject();
    }

    // region http
    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean pay = r.path.startsWith("/api/");
        int status = 200;
        Object reply;
        try {
            if (type.contains("json") && !body.isBlank()) {
                JsonElement e = JsonParser.parseString(body);
                if (!e.isJsonObject()) throw new Fail(400, "Dữ liệu không hợp lệ");
                r.json = e.getAsJsonObject();
            } else if (type.contains("form-urlencoded")) {
                parseForm(body, r.form);
            }
            if (r.path.equals("/vnpay/pay")) {
                vnpayPage(ex, r);
                return;
            }
            synchronized (s) {
                reply = route(r);
            }
        } catch (Fail f) {
            status = f.status;
            reply = pay ? obj("kq", 0, "msg", f.getMessage()) : obj("message", f.getMessage(), "status", f.status);
        } catch (RuntimeException e) {
            status = 400;
            String msg = "Dữ liệu không hợp lệ: " + e.getMessage();
            reply = pay ? obj("kq", 0, "msg", msg) : obj("message", msg, "status", 400);
        }
        System.out.println(r.method + " " + ex.getRequestURI() + " -> " + status);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(String value, String what) {
        if (value == null || value.isEmpty()) throw new Fail(400, "Thiếu " + what);
        return value;
    }

    private Object route(Req r) {
        switch (r.method + " " + r.path) {
            // tracking host
            case "POST /oauth2/token.json": return token(r);
            case "GET /oauth2/user-info.json": return userInfor(user(r));
            case "POST /oauth2/revoke.json": return revoke(r);
            case "POST /rest-module/register.json": return register(r);
            case "POST /rest-module/device/add.json": return deviceAdd(r);
            case "POST /rest-module/device/edit.json": return deviceEdit(r);
            case "POST /rest-module/device/delete.json": return deviceDelete(r);
            case "POST /rest-module/profile-update.json": return profileUpdate(r);
            case "GET /rest-module/device/get-devices.json": return devices(r);
            case "GET /rest-module/cruise.json": return cruise(r);
            case "GET /rest-module/cruise/get-histories.json": return histories(r);
            case "POST /rest-module/device-control/push.json": return control(r);
            case "POST /rest-module/change-password.json": return changePassword(r);
            case "POST /rest-module/ussd/push.json": return ussd(r);
            // pay host
            case "POST /api/users/FCM-registration-token": return pushToken(r, true);
            case "POST /api/users/FCM-delete-token": return pushToken(r, false);
            case "POST /api/users/user-change-password": return resetPassword(r);
            case "POST /api/SMS/OTPgencode-edit-username": return otpUsername(r);
            case "POST /api/SMS/OTPcheckcode-edit-username": return checkUsername(r);
            case "POST /api/SMS/OTPgencode": return otpGen(r);
            case "POST /api/SMS/OTPcheckcode": return otpCheck(r);
            case "POST /api/SMS/OTPcheckcode-resetpass": return otpReset(r);
            case "GET /api/devices/infor": return deviceInfor(r);
            case "GET /api/payments/get-payment-methods": user(r); return obj("kq", 1, "msg", s.seed.paymentMethods);
            case "GET /api/payments/order-details": return orderDetails(r);
            case "POST /api/payments/createorder": return createOrder(r);
            case "POST /api/devices/active": return activate(r);
            case "GET /api/exp/getExtendHistory": return extendHistory(r);
            case "GET /api/devices/getdeviceExp": return deviceExp(r);
            case "GET /api/ExtendServiceCategories": user(r); return obj("kq", 1, "msg", s.seed.plans);
            case "POST /api/users/delete": return deleteUser(r);
            default: throw new Fail(404, "Không có " + r.method + " " + r.path);
        }
    }
    // endregion

    // region sign-in
    /** The user of the request's token; a bad token fails with the host's 401 body. */
    private State.User user(Req r) {
        State.Token t = null;
        if (r.auth != null) {
            String[] parts = r.auth.trim().split("\\s+");
            t = s.tokens.get(parts[parts.length - 1]);
            if (t != null && parts.length == 2 && !parts[0].equalsIgnoreCase(t.type)) t = null;
        }
        State.User u = t == null || t.revoked || t.expires < System.currentTimeMillis() / 1000 ? null : s.userById(t.userId);
        if (u == null) throw new Fail(401, r.path.startsWith("/api/") ? "Phiên đăng nhập không hợp lệ" : BAD_LOGIN);
        return u;
    }

    private Object token(Req r) {
        String grant = need(r.form.get("grant_type"), "grant_type");
        State.User u;
        if (grant.equals("password")) {
            u = s.userByName(String.valueOf(r.form.get("username")));
            if (u == null || !u.password.equals(r.form.get("password"))) throw new Fail(401, BAD_LOGIN);
        } else if (grant.equals("refresh_token")) {
            String refresh = need(r.form.get("refresh_token"), "refresh_token");
            State.Token old = null;
            for (State.Token t : s.tokens.values()) if (t.refresh.equals(refresh)) old = t;
            u = old == null || old.revoked ? null : s.userById(old.userId);
            if (u == null) throw new Fail(400, "Invalid refresh token");
            old.refresh = "";
        } else {
            throw new Fail(400, "Unsupported grant type");
        }
        State.Token t = new State.Token();
        t.access = s.secret();
        t.refresh = s.secret();
        t.type = "Bearer";
        t.userId = u.id;
        t.expires = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S;
        s.tokens.put(t.access, t);
        return obj("access_token", t.access, "token_type", t.type, "expires_in", t.expires,
                "scope", "user", "refresh_token", t.refresh);
    }

    private Object revoke(Req r) {
        State.User u = user(r);
        State.Token t = s.tokens.get(need(r.form.get("token"), "token"));
        if (t == null || !t.userId.equals(u.id)) throw new Fail(400, "Invalid token");
        t.revoked = true;
        return obj();
    }

    private Object userInfor(State.User u) {
        return obj("language", u.language, "remember_me", u.remember_me, "phone", u.phone,
                "first_name", u.first_name, "last_name", u.last_name, "email", u.email, "name", u.name,
                "username", u.username, "sub", obj("oid", u.id));
    }

    private Object register(Req r) {
        JsonObject step1 = r.json.getAsJsonObject("step1");
        if (step1 == null) throw new Fail(400, "Thiếu step1");
        String username = need(str(step1, "username"), "username");
        String password = need(str(step1, "password"), "password");
        if (password.length() < 6) throw new Fail(400, "Mật khẩu phải có ít nhất 6 ký tự");
        if (s.userByName(username) != null) throw new Fail(409, "Tài khoản " + username + " đã tồn tại");
        State.User u = new State.User();
        u.id = s.newId();
        u.username = username;
        u.password = password;
        u.name = str(step1, "name") == null ? "" : str(step1, "name").trim();
        int sp = u.name.lastIndexOf(' ');
        u.first_name = u.name.substring(sp + 1);
        u.last_name = sp < 0 ? "" : u.name.substring(0, sp);
        u.email = str(step1, "email") == null ? "" : str(step1, "email");
        u.phone = str(step1, "phone") == null ? username : str(step1, "phone");
        s.seed.users.add(u);
        return obj("_id", u.id, "username", u.username);
    }

    private Object profileUpdate(Req r) {
        State.User u = user(r);
        Map<String, String> f = r.form;
        if (f.containsKey("first_name")) u.first_name = f.get("first_name");
        if (f.containsKey("last_name")) u.last_name = f.get("last_name");
        if (f.containsKey("phone")) u.phone = f.get("phone");
        if (f.containsKey("remember_me")) u.remember_me = f.get("remember_me");
        if (f.containsKey("email")) u.email = f.get("email");
        if (f.containsKey("language")) u.language = f.get("language");
        if (f.containsKey("first_name") || f.containsKey("last_name")) u.name = (u.last_name + " " + u.first_name).trim();
        return userInfor(u);
    }

    private Object changePassword(Req r) {
        State.User u = user(r);
        if (!u.password.equals(r.form.get("password_hash"))) throw new Fail(400, "Mật khẩu cũ không đúng");
        String pass = need(r.form.get("new_password"), "new_password");
        if (!pass.equals(r.form.get("confirm_new_password"))) throw new Fail(400, "Mật khẩu xác nhận không khớp");
        if (pass.length() < 6) throw new Fail(400, "Mật khẩu phải có ít nhất 6 ký tự");
        u.password = pass;
        return obj();
    }
    // endregion

    // region devices and fixes
    /** A device linked to the request's user; 404 otherwise. */
    private State.Tracker owned(State.User u, String id) {
        State.Tracker t = id == null ? null : s.trackerById(id);
        if (t == null || !u.id.equals(t.device.customer_id)) throw new Fail(404, "Không tìm thấy thiết bị " + id);
        return t;
    }

    private Object devices(Req r) {
        State.User u = user(r);
        List<State.Device> list = new ArrayList<>();
        for (State.Tracker t : s.seed.trackers) if (u.id.equals(t.device.customer_id)) list.add(t.device);
        return list;
    }

    private Object deviceInfor(Req r) {
        user(r);
        State.Tracker t = s.trackerByImei(need(r.query.get("imei"), "imei"));
        if (t == null) throw new Fail(404, "Không tìm thấy thiết bị có IMEI " + r.query.get("imei"));
        if (t.device.customer_id != null) throw new Fail(409, "Thiết bị đã được đăng ký cho một tài khoản");
        return obj("kq", 1, "msg", t.device);
    }

    private Object deviceAdd(Req r) {
        State.User u = user(r);
        State.Tracker t = s.trackerByImei(need(str(r.json, "imei"), "imei"));
        if (t == null) throw new Fail(404, "Không tìm thấy thiết bị có IMEI " + str(r.json, "imei"));
        if (t.device.customer_id != null) throw new Fail(409, "Thiết bị đã được đăng ký cho một tài khoản");
        t.device.customer_id = u.id;
        t.device.created_at = State.DEVICE_DATE.format(Instant.now());
        update(t.device, r.json);
        return t.device;
    }

    private void update(State.Device d, JsonObject body) {
        if (str(body, "phone_number") != null) d.phone_number = str(body, "phone_number");
        if (str(body, "license_plate") != null) d.license_plate = str(body, "license_plate");
        if (str(body, "driver") != null) d.driver = str(body, "driver");
        if (str(body, "device_category_id") != null) d.device_category_id = str(body, "device_category_id");
        if (str(body, "vehicle_category_id") != null) d.vehicle_category_id = str(body, "vehicle_category_id");
        d.updated_at = State.DEVICE_DATE.format(Instant.now());
    }

    private Object deviceEdit(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        update(t.device, r.json);
        return t.device;
    }

    private Object deviceDelete(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        t.device.customer_id = null;
        t.device.updated_at = State.DEVICE_DATE.format(Instant.now());
        return t.device;
    }

    private Object cruise(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        State.Location l = s.newest(t);
        if (l == null) throw new Fail(404, "Thiết bị chưa có dữ liệu vị trí");
        return l;
    }

    private Object histories(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        long from = Long.parseLong(need(r.query.get("date_from"), "date_from")) * 1000;
        long to = Long.parseLong(need(r.query.get("date_to"), "date_to")) * 1000;
        if (from > to) throw new Fail(400, "date_from phải trước date_to");
        List<State.Location> list = new ArrayList<>();
        List<State.Location> fixes = s.fixes(t);
        for (int i = fixes.size() - 1; i >= 0; i--) {
            State.Location l = fixes.get(i);
            if (l.at >= from && l.at <= to) list.add(l);
        }
        return list;
    }

    private State.Tracker online(Req r) {
        State.Tracker t = owned(user(r), r.form.get("id"));
        if (!s.online(t)) throw new Fail(404, "Thiết bị không trực tuyến");
        return t;
    }

    private Object control(Req r) {
        State.Tracker t = online(r);
        Map<String, String> command = new LinkedHashMap<>(r.form);
        command.put("at", String.valueOf(System.currentTimeMillis()));
        s.commands.add(command);
        if (r.form.containsKey("pro")) {
            t.sos = Integer.parseInt(need(r.form.get("key"), "key"));
            s.newest(t).sos = t.sos;
            System.out.println("SOS " + (t.sos == 1 ? "on" : "off") + " for device " + t.device._id);
        }
        return obj();
    }

    private Object ussd(Req r) {
        State.Tracker t = online(r);
        String usd = need(r.form.get("usd"), "usd");
        int typ = 0;
        if (!usd.equals("?")) {
            Matcher m = USSD_SET.matcher(usd);
            if (!m.matches()) throw new Fail(400, "Lệnh USSD không hợp lệ: " + usd);
            t.owners = new String[] {m.group(1), m.group(2), m.group(3)};
            typ = 1;
        }
        String now = String.valueOf(System.currentTimeMillis());
        return obj("_id", s.newId(), "_class", "ussd", "usd", usd, "res", 1,
                "content", String.join(",", t.owners), "dev", t.device.imei, "typ", typ,
                "created", now, "updated", now);
    }
    // endregion

    // region SMS codes and pay-host accounts
    /** The stand-in SMS gateway: the code goes to this console. */
    private Object sendCode(String purpose, String phone) {
        State.Otp otp = s.otps.computeIfAbsent(purpose + ":" + phone, k -> new State.Otp());
        otp.code = String.format("%06d", s.random.nextInt(1_000_000));
        otp.expires = System.currentTimeMillis() + 5 * State.MINUTE;
        System.out.println("SMS to " + phone + ": " + otp.code);
        Map<String, Object> esms = obj("CodeResult", "100", "CountRegenerate", otp.count++, "SMSID", s.newId());
        return obj("kq", 1, "msg", esms);
    }

    private void checkCode(String purpose, String phone, String code) {
        State.Otp otp = s.otps.get(purpose + ":" + phone);
        if (otp == null || code == null || !otp.code.equals(code)) throw new Fail(400, "Mã OTP không đúng");
        s.otps.remove(purpose + ":" + phone);
        if (otp.expires < System.currentTimeMillis()) throw new Fail(400, "Mã OTP đã hết hạn");
    }

    private Object otpGen(Req r) {
        String phone = need(str(r.json, "phoneNum"), "phoneNum");
        String action = need(str(r.json, "action"), "action");
        if (!action.equals("register") && !action.equals("reset")) throw new Fail(400, "action không hợp lệ");
        if (action.equals("reset") && s.userByName(phone) == null) throw new Fail(404, "Tài khoản " + phone + " không tồn tại");
        return sendCode(action, phone);
    }

    private Object otpCheck(Req r) {
        checkCode("register", need(str(r.json, "phoneNum"), "phoneNum"), str(r.json, "OTP"));
        return obj("kq", 1, "msg", "Xác thực thành công");
    }

    private Object otpReset(Req r) {
        String phone = need(r.form.get("username"), "username");
        State.User u = s.userByName(phone);
        if (u == null) throw new Fail(404, "Tài khoản " + phone + " không tồn tại");
        checkCode("reset", phone, r.form.get("OTP"));
        String reset = s.secret();
        s.resetTokens.put(reset, u.id);
        return obj("kq", 1, "msg", obj("passwordResetToken", reset));
    }

    private Object resetPassword(Req r) {
        String reset = need(str(r.json, "resetToken"), "resetToken");
        String pass = need(str(r.json, "newPass"), "newPass");
        State.User u = s.resetTokens.containsKey(reset) ? s.userById(s.resetTokens.get(reset)) : null;
        if (u == null) throw new Fail(400, "Mã đặt lại mật khẩu không hợp lệ");
        if (pass.length() < 6) throw new Fail(400, "Mật khẩu phải có ít nhất 6 ký tự");
        s.resetTokens.remove(reset);
        u.password = pass;
        return obj("kq", 1, "msg", "Đổi mật khẩu thành công");
    }

    private Object otpUsername(Req r) {
        user(r);
        String phone = need(str(r.json, "phoneNum"), "phoneNum");
        if (s.userByName(phone) != null) throw new Fail(409, "Tài khoản " + phone + " đã tồn tại");
        return sendCode("username", phone);
    }

    private Object checkUsername(Req r) {
        State.User u = user(r);
        String phone = need(str(r.json, "phoneNum"), "phoneNum");
        if (!u.username.equals(str(r.json, "username"))) throw new Fail(403, "Sai tên đăng nhập cũ");
        if (s.userByName(phone) != null) throw new Fail(409, "Tài khoản " + phone + " đã tồn tại");
        checkCode("username", phone, str(r.json, "OTP"));
        u.username = phone;
        return obj("kq", 1, "msg", "Đổi tên đăng nhập thành công");
    }

    private Object pushToken(Req r, boolean add) {
        State.User u = user(r);
        if (!u.id.equals(str(r.json, "userID"))) throw new Fail(403, "userID không khớp với phiên đăng nhập");
        String token = str(r.json, "token");
        u.pushTokens.remove(token);
        if (add && token != null && !token.isEmpty()) u.pushTokens.add(token);
        return obj("kq", 1, "msg", add ? "Đã lưu token" : "Đã xóa token");
    }

    private Object deleteUser(Req r) {
        State.User u = user(r);
        if (!u.id.equals(str(r.json, "id"))) throw new Fail(403, "id không khớp với phiên đăng nhập");
        s.seed.users.remove(u);
        for (State.Token t : s.tokens.values()) if (t.userId.equals(u.id)) t.revoked = true;
        s.resetTokens.values().removeIf(u.id::equals);
        for (State.Tracker t : s.seed.trackers) if (u.id.equals(t.device.customer_id)) t.device.customer_id = null;
        return obj("kq", 1, "msg", "Đã xóa tài khoản");
    }
    // endregion

    // region subscriptions and orders
    private Object deviceExp(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        State.Subscription sub = t.subscription;
        Map<String, Object> m = obj("device_id", t.device._id, "active", sub.active);
        if (sub.active == 0 || sub.expMillis == null) {
            m.put("status", "inactive");
            m.put("days", 0);
        } else {
            long days = Math.floorDiv(sub.expMillis - System.currentTimeMillis(), State.DAY);
            m.put("status", days < 0 ? "expired" : "active");
            m.put("date_exp", State.PAY_DATE.format(Instant.ofEpochMilli(sub.expMillis)));
            m.put("days", days);
        }
        return obj("kq", 1, "msg", m);
    }

    private Object activate(Req r) {
        State.Tracker t = owned(user(r), str(r.json, "id"));
        State.Subscription sub = t.subscription;
        int active = r.json.has("active") ? r.json.get("active").getAsInt() : 1;
        if (active != 0 && sub.active == 0 && sub.expMillis == null) {
            sub.expMillis = Instant.now().atZone(ZoneId.systemDefault()).plusMonths(sub.months).toInstant().toEpochMilli();
        }
        sub.active = active;
        return obj("kq", 1, "msg", active != 0 ? "Đã kích hoạt thiết bị" : "Đã ngừng kích hoạt thiết bị");
    }

    private Object extendHistory(Req r) {
        State.Tracker t = owned(user(r), r.query.get("id"));
        List<Object> list = new ArrayList<>();
        for (int i = s.seed.orders.size() - 1; i >= 0; i--) {
            State.Order o = s.seed.orders.get(i);
            if (o.deviceID.equals(t.device._id)) {
                State.Plan p = s.plan(o.packageID);
                list.add(obj("code", o.code, "name", p.name, "status", o.status, "price", p.price,
                        "time", p.time, "createdAt", State.PAY_DATE.format(Instant.ofEpochMilli(o.createdMillis))));
            }
        }
        return obj("kq", 1, "msg", list);
    }

    private Object orderDetails(Req r) {
        State.User u = user(r);
        State.Order o = s.findOrder(need(r.query.get("code"), "code"));
        if (o == null) throw new Fail(404, "Không tìm thấy đơn hàng " + r.query.get("code"));
        owned(u, o.deviceID);
        return obj("kq", 1, "msg", orderDetail(o));
    }

    private Map<String, Object> orderDetail(State.Order o) {
        State.Plan p = s.plan(o.packageID);
        State.PayMethod m = s.method(o.methodID);
        Map<String, Object> d = obj("code", o.code, "name", p.name, "price", p.price, "time", p.time,
                "status", o.status, "paymethod", m.name, "payUrl", o.payUrl);
        for (State.Bank b : m.banks) {
            if (b.id.equals(o.bankID)) {
                String content = o.note == null || o.note.isEmpty() ? o.code : o.note;
                d.put("bankInfor", obj("id", b.id, "name", b.name, "accountNumber", b.accountNumber,
                        "owner", b.owner, "branch", b.branch, "content", content));
            }
        }
        d.put("createdAt", State.PAY_DATE.format(Instant.ofEpochMilli(o.createdMillis)));
        return d;
    }

    /** Billing answers unpaid: the order is stored waiting for payment (status 3) and stays so. */
    private Object createOrder(Req r) {
        State.User u = user(r);
        State.Tracker t = owned(u, need(str(r.json, "deviceID"), "deviceID"));
        State.Plan p = s.plan(need(str(r.json, "packageID"), "packageID"));
        if (p == null || p.price <= 0) throw new Fail(404, "Không tìm thấy gói dịch vụ " + str(r.json, "packageID"));
        State.PayMethod m = s.method(need(str(r.json, "methodID"), "methodID"));
        if (m == null) throw new Fail(404, "Không tìm thấy phương thức thanh toán " + str(r.json, "methodID"));
        String bankID = str(r.json, "bankID");
        if (m.type.equals("bank") && m.banks.stream().noneMatch(b -> b.id.equals(bankID))) {
            throw new Fail(400, "Ngân hàng không hợp lệ: " + bankID);
        }
        String requestID = need(str(r.json, "requestID"), "requestID");
        State.Order o = null;
        for (State.Order old : s.seed.orders) if (requestID.equals(old.requestID)) o = old;
        if (o == null) {
            o = new State.Order();
            o.createdMillis = System.currentTimeMillis();
            o.code = s.newOrderCode(o.createdMillis);
            o.requestID = requestID;
            o.deviceID = t.device._id;
            o.packageID = p.id;
            o.methodID = m.id;
            o.bankID = m.type.equals("bank") ? bankID : null;
            o.note = str(r.json, "note");
            o.status = 3;
            if (m.type.equals("VNPay")) {
                String host = r.host == null ? "127.0.0.1:" + port : r.host;
                o.payUrl = "http://" + host + "/vnpay/pay?code=" + o.code;
            }
            s.seed.orders.add(o);
        }
        if (!m.type.equals("momo")) return obj("kq", 1, "msg", orderDetail(o));
        // For momo the reply carries fixed merchant fields: partner code STANDIN, merchant code
        // STANDIN01 and fee 0. A real MoMo order instead carries the merchant's own registered
        // codes. The amount is the plan price as stored, and the order id is the order code.
        return obj("kq", 1, "msg", obj("partnerCode", "STANDIN", "merchantName", "GPS tracking (stand-in)",
                "merchantCode", "STANDIN01", "merchantNameLabel", "Nhà cung cấp", "amount", p.price, "fee", 0,
                "orderId", o.code, "orderLabel", "Mã đơn hàng",
                "description", p.name + " - " + t.device.license_plate, "requestId", o.requestID,
                "requestType", "capture", "extraData", "", "language", "vi"));
    }

    /**
     * The VNPay pay page of the stand-in: it pays nothing and sends the app's return link with
     * response code 24 (cancelled), so the order stays unpaid.
     */
    private void vnpayPage(HttpExchange ex, Req r) throws IOException {
        String link;
        synchronized (s) {
            State.Order o = r.query.get("code") == null ? null : s.findOrder(r.query.get("code"));
            if (o == null || o.payUrl == null) {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>Không tìm thấy đơn hàng</body></html>");
                return;
            }
            State.Plan p = s.plan(o.packageID);
            // The return link has fixed values: bank code STANDIN, an empty bank transaction
            // number, card type ATM and response code 24. It also has no vnp_SecureHash, unlike
            // VNPay, which signs its return parameters and reports a paid order with code 00.
            // vnp_Amount is the price times 100, as VNPay expects; a plan priced 150000 gives
            // vnp_Amount=15000000.
            link = "gpsv2://vnpay/return?vnp_TxnRef=" + enc(o.code) + "&vnp_Amount=" + p.price * 100
                    + "&vnp_OrderInfo=" + enc("Thanh toan don hang " + o.code + " - " + p.name)
                    + "&vnp_PayDate=" + VNP_DATE.format(Instant.now()) + "&vnp_BankCode=STANDIN"
                    + "&vnp_BankTranNo=&vnp_CardType=ATM&vnp_ResponseCode=24";
        }
        System.out.println("VNPay stand-in: order " + r.query.get("code") + " not paid (24), back to " + link);
        ex.getResponseHeaders().set("Location", link);
        send(ex, 302, "text/html; charset=utf-8", "<html><body>Giao dịch chưa được thanh toán. <a href=\""
                + link.replace("&", "&amp;") + "\">Quay lại ứng dụng</a></body></html>");
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
    // endregion
}
