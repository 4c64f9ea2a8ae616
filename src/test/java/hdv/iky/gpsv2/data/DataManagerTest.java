/*
 * Exercises the DataManager that the application component builds, with both gpsv2 URL properties
 * pointed at one MockWebServer started fresh in setUp. Each network test queues canned bodies with
 * enqueue, runs a DataManager call synchronously through toBlocking().single(), and then checks
 * the requests recorded by the server, the PreferencesHelper state or the Room tables reached
 * through getAppDatabase(). Because both hosts share one server, takeRequest returns requests from
 * both hosts in the order they were sent. The helpers build token JSON whose expires_in the tests
 * fill with an absolute epoch second, store an hour-long token, and select a device by id.
 */
package hdv.iky.gpsv2.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hdv.iky.gpsv2.SupervisorApplication;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.OTPCounter;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.remote.IKYGPSApi;
import hdv.iky.gpsv2.data.romdb.dao.FCMMessageDAO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/**
 * DataManager as the application component builds it, both hosts answered by a MockWebServer
 * reached through the gpsv2.*.url settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Two device records for the Room join test; they share the same created_at, and only d1 gets
     * a subscription row there.
     */
    private static final String DEVICES = "[{\"_id\":\"d1\",\"created_at\":\"09/07/2018 , 01:21:35 PM\",\"license_plate\":\"59A-12345\"},"
            + "{\"_id\":\"d2\",\"created_at\":\"09/07/2018 , 01:21:35 PM\",\"license_plate\":\"59B-67890\"}]";

    private MockWebServer server;
    private DataManager dataManager;
    private PreferencesHelper prefs;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so responses queued by one test never reach another;
        // tearDown shuts it down and clears both properties.
        server = new MockWebServer();
        server.start();
        // url("/") carries the port picked by start(), so the properties can only be set after the
        // server has started.
        System.setProperty("gpsv2.tracking.url", server.url("/").toString());
        System.setProperty("gpsv2.pay.url", server.url("/").toString());
        // The DataManager is requested only after both properties point at this server.
        dataManager = SupervisorApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager();
        prefs = dataManager.getPreferencesHelper();
        // AppDatabase keeps one instance per process, so tables may hold an earlier test's rows
        dataManager.logout();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("gpsv2.tracking.url");
        System.clearProperty("gpsv2.pay.url");
        server.shutdown();
    }

    /**
     * expiresIn goes verbatim into expires_in; the tests pass now() + 3600 for a token valid for
     * an hour and now() - 1 for one that has already expired.
     */
    private static String token(String access, long expiresIn) {
        return "{\"access_token\":\"" + access + "\",\"token_type\":\"Bearer\",\"expires_in\":" + expiresIn
                + ",\"scope\":\"\",\"refresh_token\":\"r\"}";
    }

    /**
     * Epoch seconds, the unit the tests put into expires_in.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Writes an hour-long token straight into preferences, without any login request reaching the
     * server.
     */
    private void storeToken() {
        prefs.setToken(Token.objectFromData(token("abc", now() + 3600)));
    }

    /**
     * A bare Device carrying only the id, wrapped in a MixDevice; the expiry and activation checks
     * follow this selection, as the switch to d2 further down shows.
     */
    private static void selectDevice(DataManager dm, String id) {
        Device device = new Device();
        device.set_id(id);
        dm.setMixDevice(new MixDevice(device));
    }

    @Test
    public void login_storesTokenAndUserOnlyWhenAccepted() throws Exception {
        // A refused login answers 400 with the server's error JSON; the call must surface it as
        // retrofit's HttpException.
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"message\":\"Invalid username and password combination\",\"status\":400}"));
        try {
            dataManager.login("0912345678", "wrong", IKYGPSApi.clientId, IKYGPSApi.clientSecret).toBlocking().single();
            fail("a refused login must fail");
        } catch (HttpException e) {
            // The error body has the ErrorFromServer shape, so its message can be read back.
            assertTrue(ErrorFromServer.objectFromData(e.response().errorBody().string())
                    .getMessage().contains("Invalid username and password combination"));
        }
        // A refused login stores neither the user nor the token.
        assertNull(prefs.getUser());
        assertNull(prefs.getToken());

        server.enqueue(new MockResponse().setBody(token("abc", now() + 3600)));
        dataManager.login("0912345678", "secret1", IKYGPSApi.clientId, IKYGPSApi.clientSecret).toBlocking().single();

        // The first recorded request is the refused login, so the second one is this accepted
        // login.
        server.takeRequest();
        RecordedRequest request = server.takeRequest();
        assertEquals("/oauth2/token.json", request.getPath());
        String form = request.getBody().readUtf8();
        // The body is url-encoded form data carrying the password grant and the typed credentials.
        assertTrue(form.contains("grant_type=password") && form.contains("username=0912345678") && form.contains("password=secret1"));
        // The credentials are kept exactly as typed; the renewal test relies on them.
        assertEquals("0912345678", prefs.getUser().getUsername());
        assertEquals("secret1", prefs.getUser().getPassword());
        // The Authorization value joins token_type and access_token: "Bearer" plus "abc".
        assertEquals("Bearer abc", dataManager.getmToken().getAuthorization());
        assertTrue(dataManager.getmToken().isValid());
    }

    @Test
    public void expiredToken_isRenewedWithTheStoredLogin() throws Exception {
        // The login itself succeeds even though the token it receives has already expired.
        server.enqueue(new MockResponse().setBody(token("old", now() - 1)));
        dataManager.login("0912345678", "secret1", IKYGPSApi.clientId, IKYGPSApi.clientSecret).toBlocking().single();
        assertFalse(dataManager.getmToken().isValid());

        // a lifetime instead of an absolute expiry is already in the past
        server.enqueue(new MockResponse().setBody(token("short", 3600)));
        // getToken sees an invalid token and logs in again; expires_in 3600 read as an absolute
        // second still gives an invalid token.
        dataManager.getToken().toBlocking().single();
        assertFalse(dataManager.getmToken().isValid());

        // Only this third token, valid until an hour from now, ends the renewals.
        server.enqueue(new MockResponse().setBody(token("new", now() + 3600)));
        dataManager.getToken().toBlocking().single();
        // Skips the first login and the first renewal; the third request must repeat the stored
        // username and password.
        server.takeRequest();
        server.takeRequest();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("username=0912345678&password=secret1"));
        assertTrue(dataManager.getmToken().isValid());
        assertEquals("Bearer new", dataManager.getmToken().getAuthorization());
    }

    @Test
    public void history_keepsValidFixesNewestLast() throws Exception {
        // The server sends the fixes newest first and includes a fix at latitude and longitude 0.
        server.enqueue(new MockResponse().setBody("["
                + "{\"tim\":\"240301100300\",\"lat\":10.80,\"lon\":106.70},"
                + "{\"tim\":\"240301100200\",\"lat\":0,\"lon\":0},"
                + "{\"tim\":\"240301100100\",\"lat\":10.81,\"lon\":106.71}]"));

        // The token string goes as given into the Authorization header, and the two numbers go
        // unchanged into date_from and date_to.
        List<Location> fixes = dataManager.historyLocation("Bearer abc", "d1", 100, 200).toBlocking().single();

        // The 0,0 fix is dropped and the rest reversed: 240301100100 first, 240301100300 last.
        assertEquals(2, fixes.size());
        assertEquals("240301100100", fixes.get(0).getTim());
        assertEquals("240301100300", fixes.get(1).getTim());
        RecordedRequest request = server.takeRequest();
        assertEquals("/rest-module/cruise/get-histories.json?id=d1&date_from=100&date_to=200", request.getPath());
        assertEquals("Bearer abc", request.getHeader("Authorization"));
    }

    @Test
    public void expiryAndActivation_followTheStoredSubscription() throws Exception {
        // The stored token lets getDeviceExpiry and the checks run without a login request.
        storeToken();
        selectDevice(dataManager, "d1");
        // no subscription stored yet: neither expired nor blocked
        assertFalse(dataManager.checkDeviceExpired());
        assertTrue(dataManager.checkDeviceActivated());

        // days -3 with active 0 must read as expired and not activated once the row is stored.
        server.enqueue(new MockResponse().setBody("{\"kq\":\"1\",\"msg\":{\"device_id\":\"d1\",\"status\":\"expired\","
                + "\"date_exp\":\"2020-01-01T00:00:00.000Z\",\"days\":-3,\"active\":0}}"));
        // The call takes a token string and a device id; only the resulting path is checked, with
        // the id as the query parameter.
        PayDevice payDevice = dataManager.getDeviceExpiry("", "d1").toBlocking().single().getDeviceExpiry();
        assertEquals("/api/devices/getdeviceExp?id=d1", server.takeRequest().getPath());
        // Fetching alone changes nothing; the checks read what updatePayDevice stores.
        dataManager.updatePayDevice(payDevice);
        assertTrue(dataManager.checkDeviceExpired());
        assertFalse(dataManager.checkDeviceActivated());

        payDevice.setDays(30);
        payDevice.setActive(1);
        // Storing the same device_id again replaces the row, so the table still holds one row.
        dataManager.updatePayDevice(payDevice);
        assertFalse(dataManager.checkDeviceExpired());
        assertTrue(dataManager.checkDeviceActivated());
        assertEquals(1, dataManager.getAppDatabase().payDeviceDAO().getAll().size());

        // another device's subscription does not count for the selected one
        selectDevice(dataManager, "d2");
        assertFalse(dataManager.checkDeviceExpired());
        assertTrue(dataManager.checkDeviceActivated());
    }

    @Test
    public void password_isAskedAgainAfter30Minutes() {
        // Before any password entry is recorded, a password is required.
        assertTrue(dataManager.isEntryPwd());
        // Records the current time as the entry time, so the gate stays open for the next 30
        // minutes.
        dataManager.feedEntryPwdTimeout();
        assertFalse(dataManager.isEntryPwd());

        long now = System.currentTimeMillis();
        // 29 minutes ago is inside the window and 31 minutes ago is outside it.
        prefs.setPwdEntryTime(now - 29 * 60 * 1000L);
        assertFalse(dataManager.isEntryPwd());
        prefs.setPwdEntryTime(now - 31 * 60 * 1000L);
        assertTrue(dataManager.isEntryPwd());
        // An entry time in the future is not trusted and asks again.
        prefs.setPwdEntryTime(now + 60 * 1000L);
        assertTrue(dataManager.isEntryPwd());
    }

    @Test
    public void otpCounters_allowThreeCodesPerMinuteEachAndSurviveLogout() {
        // The first OTP counter allows two sends and blocks after the third within its minute.
        assertTrue(dataManager.getOTPCounter().verify());
        dataManager.setCounterInc();
        dataManager.setCounterInc();
        assertTrue(dataManager.getOTPCounter().verify());
        dataManager.setCounterInc();
        assertFalse(dataManager.getOTPCounter().verify());
        // The check counter is separate and still allows checks after the send counter is used up.
        assertTrue(dataManager.getOTPCheckCounter().verify());

        // Logging out does not reset the send counter.
        dataManager.logout();
        assertFalse(dataManager.getOTPCounter().verify());

        OTPCounter counter = dataManager.getOTPCounter();
        // Setting the counter's time 61 seconds back puts it outside the minute, and storing it
        // through prefs lets codes be sent again.
        counter.setTimeMillis(System.currentTimeMillis() - 61 * 1000L);
        prefs.setOTPCounter(counter);
        assertTrue(dataManager.getOTPCounter().verify());
    }

    @Test
    public void roomTables_joinDevicesWithTheirSubscriptions() throws Exception {
        storeToken();
        // Two copies are queued because getDevices is called twice; saving the same list twice
        // must still leave two devices, not four.
        server.enqueue(new MockResponse().setBody(DEVICES));
        server.enqueue(new MockResponse().setBody(DEVICES));
        dataManager.saveTrackingDevices(dataManager.getDevices().toBlocking().single());
        dataManager.saveTrackingDevices(dataManager.getDevices().toBlocking().single());
        PayDevice payDevice = new PayDevice();
        payDevice.setDevice_id("d1");
        payDevice.setDate_exp("2030-05-06T00:00:00.000Z");
        payDevice.setDays(100);
        payDevice.setActive(1);
        dataManager.updatePayDevice(payDevice);

        // Copied into a mutable list and sorted by id, because the order the join returns is not
        // relied on.
        List<MixDevice> mixDevices = new ArrayList<>(dataManager.getMixDeviceList());
        assertEquals(2, mixDevices.size());
        mixDevices.sort((a, b) -> a.get_id().compareTo(b.get_id()));
        assertEquals("59A-12345", mixDevices.get(0).getLicense_plate());
        assertEquals(1, mixDevices.get(0).getActive());
        // The stored date_exp 2030-05-06 is shown day first after the Vietnamese label.
        assertEquals("Ngày hết hạn: 06/05/2030", mixDevices.get(0).getDateExpString());
        // no subscription row: not activated, expiry estimated a year after creation
        assertTrue(mixDevices.get(1).isNotActivated());
        // created_at 09/07/2018 is read month first, so 7 September 2018; one year later gives
        // 07/09/2019 shown day first.
        assertEquals("Ngày hết hạn: 07/09/2019", mixDevices.get(1).getDateExpString());

        // Negative days replace the date with the expired text, while the row still exists.
        payDevice.setDays(-1);
        dataManager.updatePayDevice(payDevice);
        assertEquals("Hết hạn sử dụng", dataManager.getMixDeviceList().stream()
                .filter(m -> m.get_id().equals("d1")).findFirst().get().getDateExpString());
    }

    @Test
    public void pushMessages_keepTheirDateAndReadFlag() {
        // Works on the FCM message DAO directly, without going through DataManager.
        FCMMessageDAO dao = dataManager.getAppDatabase().fcmMessageDAO();
        FCMMessage first = new FCMMessage("Cảnh báo", "Xe 59A-12345 đang chạy");
        dao.insert(first);
        dao.insert(new FCMMessage("Cảnh báo", "Xe 59A-12345 đã dừng"));

        List<FCMMessage> unread = dao.getAllUnRead();
        assertEquals(2, unread.size());
        FCMMessage stored = unread.stream().filter(m -> m.getBody().endsWith("chạy")).findFirst().get();
        // The stored row keeps the createdAt value the message had when it was built, not a value
        // assigned on insert.
        assertEquals(first.getCreatedAt(), stored.getCreatedAt());

        // After deleting one row and marking all as read, no row is unread and the one left has
        // read = 1.
        dao.deleteByUid(stored.getUid());
        dao.updateAllRead();
        assertEquals(0, dao.getAllUnRead().size());
        assertEquals(1, dao.getAll().size());
        assertEquals(1, dao.getAll().get(0).getRead());
    }
}
