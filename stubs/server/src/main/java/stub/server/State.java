// Stand-in for the tracking and pay hosts of the app, for local runs; not a real server.
// This file holds the state of one run: what the seed file gives, and what requests change.
package stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class State {
    static final long MINUTE = 60_000L;
    static final long DAY = 86_400_000L;
    static final DateTimeFormatter DEVICE_DATE =
            DateTimeFormatter.ofPattern("MM/dd/yyyy , hh:mm:ss a", Locale.US).withZone(ZoneId.systemDefault());
    static final DateTimeFormatter PAY_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter TIM =
            DateTimeFormatter.ofPattern("yyMMddHHmmss").withZone(ZoneId.systemDefault());

    static class User {
        String id, username, password, first_name, last_name, name, email, phone;
        String language = "1", remember_me = "1";
        List<String> pushTokens = new ArrayList<>();
    }

    /** Exactly the keys of the app's Device. */
    static class Device {
        String _id, created_at, device_category_id, customer_id, vehicle_category_id, phone_number,
                imei, version, license_plate, driver, updated_at;
    }

    static class Track {
        double lat, lon;
        int hours, endMinutesAgo;
        String pattern;
        boolean live;
    }

    static class Subscription {
        int active, months;
        Integer daysLeft;
        transient Long expMillis;
    }

    /** A tracker by IMEI; linked to a user when its device has a customer_id. */
    static class Tracker {
        Device device;
        String fwr;
        String[] owners;
        Track track;
        Subscription subscription;
        transient int sos;
        transient List<Location> fixes = new ArrayList<>();
        transient long nextAt;
        transient double lat, lon, heading, mil;
        transient Random rnd;
    }

    /** Exactly the keys of the app's Location. */
    static class Location {
        String _id, fwr, tim, cid, dev, created;
        int acc, gic, sat, onl, sig, opt, spo, sos, gps;
        double an1, lon, mil, hdp, vgp, lat;
        transient long at;
    }

    static class Plan {
        String id, name;
        long price;
        int time;
    }

    static class Bank {
        String id, name, owner, branch, content;
        long accountNumber;
    }

    static class PayMethod {
        String id, name, type;
        List<Bank> banks = new ArrayList<>();
    }

    static class Order {
        String code, requestID, deviceID, packageID, methodID, bankID, note, payUrl;
        int status;
        Integer daysAgo;
        transient long createdMillis;
    }

    static class Token {
        String access, refresh, type, userId;
        long expires;
        boolean revoked;
    }

    static class Otp {
        String code;
        long expires;
        int count;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Tracker> trackers = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<PayMethod> paymentMethods = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    final long start = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final Seed seed;
    final Map<String, Token> tokens = new HashMap<>();
    /** Key: purpose + ":" + phone; purposes register, reset, username. */
    final Map<String, Otp> otps = new HashMap<>();
    /** Reset token to user id. */
    final Map<String, String> resetTokens = new HashMap<>();
    final List<Map<String, String>> commands = new ArrayList<>();
    private int idCounter;

    State(Path data) throws IOException {
        seed = new Gson().fromJson(Files.readString(data, StandardCharsets.UTF_8), Seed.class);
        for (Tracker t : seed.trackers) {
            Subscription s = t.subscription;
            if (s.active != 0 && s.daysLeft != null) s.expMillis = start + s.daysLeft * DAY;
            t.fixes = new ArrayList<>();
            t.rnd = new Random(t.device.imei.hashCode());
            t.lat = t.track.lat;
            t.lon = t.track.lon;
            t.heading = t.rnd.nextInt(360);
            long end = (start - t.track.endMinutesAgo * MINUTE) / MINUTE * MINUTE;
            t.nextAt = end - t.track.hours * 60 * MINUTE;
            generate(t, end);
        }
        for (Order o : seed.orders) {
            o.createdMillis = start - (o.daysAgo == null ? 0 : o.daysAgo) * DAY;
            o.code = newOrderCode(o.createdMillis);
            if (o.requestID == null) o.requestID = o.deviceID + o.createdMillis;
        }
    }

    String newId() {
        return String.format("%08x%04x%012x", System.currentTimeMillis() / 1000, ++idCounter & 0xffff,
                random.nextLong() & 0xffffffffffffL);
    }

    String secret() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    /** Order codes are the creation time in ms, so they sort as their dates do. */
    String newOrderCode(long millis) {
        long code = millis;
        while (findOrder(String.valueOf(code)) != null) code++;
        return String.valueOf(code);
    }

    // region look-ups
    User userById(String id) {
        for (User u : seed.users) if (u.id.equals(id)) return u;
        return null;
    }

    User userByName(String username) {
        for (User u : seed.users) if (u.username.equals(username)) return u;
        return null;
    }

    Tracker trackerById(String id) {
        for (Tracker t : seed.trackers) if (t.device._id.equals(id)) return t;
        return null;
    }

    Tracker trackerByImei(String imei) {
        for (Tracker t : seed.trackers) if (t.device.imei.equals(imei)) return t;
        return null;
    }

    Plan plan(String id) {
        for (Plan p : seed.plans) if (p.id.equals(id)) return p;
        return null;
    }

    PayMethod method(String id) {
        for (PayMethod m : seed.paymentMethods) if (m.id.equals(id)) return m;
        return null;
    }

    /** By its code, or by the request id it was created with (the app asks so when createorder sent no order). */
    Order findOrder(String code) {
        for (Order o : seed.orders) if (code.equals(o.code) || code.equals(o.requestID)) return o;
        return null;
    }
    // endregion

    // region fixes
    /** Brings a live tracker's fixes up to now, one fix a minute, and returns them oldest first. */
    List<Location> fixes(Tracker t) {
        if (t.track.live) generate(t, System.currentTimeMillis());
        return t.fixes;
    }

    Location newest(Tracker t) {
        List<Location> list = fixes(t);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Online = the newest fix is at most five minutes old. */
    boolean online(Tracker t) {
        Location l = newest(t);
        return l != null && System.currentTimeMillis() - l.at <= 5 * MINUTE;
    }

    /**
     * Each hour of a "drive" track: 25 minutes driving, 10 stopped with the engine on, 25 parked.
     * A "parked" track stays put. Status as the app reads it: acc 0 and vgp > 0 driving, acc 0
     * stopped, otherwise parked.
     */
    private void generate(Tracker t, long until) {
        for (; t.nextAt <= until; t.nextAt += MINUTE) {
            long minuteOfHour = (t.nextAt / MINUTE) % 60;
            boolean drive = "drive".equals(t.track.pattern);
            int acc = drive && minuteOfHour < 35 ? 0 : 1;
            double speed = 0;
            if (drive && minuteOfHour < 25) {
                speed = 20 + t.rnd.nextInt(31);
                move(t, speed * 1000 / 60);
            }
            Location l = new Location();
            l._id = newId();
            l.at = t.nextAt;
            l.acc = acc;
            l.fwr = t.fwr;
            l.an1 = Math.round((acc == 0 ? 13.8 : 12.4) * 10 + t.rnd.nextInt(3)) / 10.0;
            l.sat = 7 + t.rnd.nextInt(6);
            l.lat = Math.round(t.lat * 1e6) / 1e6;
            l.lon = Math.round(t.lon * 1e6) / 1e6;
            l.onl = 1;
            l.sig = 18 + t.rnd.nextInt(14);
            l.mil = Math.round(t.mil * 10) / 10.0;
            l.hdp = (8 + t.rnd.nextInt(8)) / 10.0;
            l.vgp = speed;
            l.spo = (int) speed;
            l.sos = t.sos;
            l.tim = TIM.format(Instant.ofEpochMilli(t.nextAt));
            l.cid = "45204";
            l.dev = t.device.imei;
            l.created = String.valueOf(t.nextAt);
            l.gps = 1;
            t.fixes.add(l);
        }
    }

    /** Moves metres along a wandering heading that turns home beyond 4 km from the track's centre. */
    private void move(Tracker t, double metres) {
        double north = (t.track.lat - t.lat) * 111_320;
        double east = (t.track.lon - t.lon) * 111_320 * Math.cos(Math.toRadians(t.lat));
        if (Math.hypot(north, east) > 4000) {
            t.heading = Math.toDegrees(Math.atan2(east, north));
        } else {
            t.heading += t.rnd.nextGaussian() * 25;
        }
        double h = Math.toRadians(t.heading);
        t.lat += metres * Math.cos(h) / 111_320;
        t.lon += metres * Math.sin(h) / (111_320 * Math.cos(Math.toRadians(t.lat)));
        t.mil += metres / 1000;
    }
    // endregion
}
