/*
 * Drives the home screen's vehicle map under Robolectric against stubbed server paths, checking
 * markers, the info window, polling, alerts and the floating buttons. Each test first calls a
 * startMap overload, which logs in, stubs the device list, the expiry check and optionally the
 * first cruise fix, builds HomeActivity and waits until the location tab shows a map that has
 * asked for a fix. Later fixes go through poll, which swaps the cruise reply, advances the main
 * looper ten seconds and waits on a condition. The map, button and vehicle helpers read the home
 * and location fields that startMap sets, so startMap must run first.
 */
package hdv.iky.gpsv2.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T1-T7: the map of the chosen vehicle and its buttons. */
public class TrackingJobsTest extends HostsTest {

    /**
     * Set by startMap and read by the map, button and vehicle helpers; those helpers throw a
     * NullPointerException if called before startMap.
     */
    private HomeActivity home;
    private LocationFragment location;

    /** A fix of tracker 862118020000011 at (lat, 105.8), made createdAgo ms ago. */
    public static String fix(String fwr, double lat, int acc, double vgp, int sos, long createdAgo) {
        // created is epoch milliseconds, so createdAgo 1000 gives a fix one second old; the same
        // instant fills the created field and, formatted yyMMddHHmmss in the default time zone,
        // the tim field.
        long created = System.currentTimeMillis() - createdAgo;
        // The _id joins created and lat, so two fixes built in the same millisecond still differ
        // when their latitudes differ; lon, gps and dev are the same in every fix.
        return "{\"_id\":\"f" + created + lat + "\",\"fwr\":\"" + fwr + "\",\"lat\":" + lat + ",\"lon\":105.8,\"acc\":" + acc
                + ",\"vgp\":" + vgp + ",\"sos\":" + sos + ",\"gps\":1,\"dev\":\"862118020000011\",\"created\":\"" + created
                + "\",\"tim\":\"" + new SimpleDateFormat("yyMMddHHmmss").format(new Date(created)) + "\"}";
    }

    /** Lets the main looper run what is due (ButterKnife takes one click a turn). */
    public static void idle() {
        // Runs only tasks already due at the current fake time; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        // Idling first lets a click handler that ignores clicks until the looper turns accept this
        // click.
        idle();
        view.performClick();
        // Idling again runs the work the click posted, so assertions right after tap see its
        // effect.
        idle();
    }

    /** The map's next poll, 10 s on, which finds the given fix; done tells when the app has taken it. */
    private void poll(String fix, BooleanSupplier done) throws InterruptedException {
        // The reply is replaced before the clock moves, so the poll that falls due gets this fix
        // and not the previous one.
        reply("/rest-module/cruise.json", fix);
        // Moves the paused main looper's clock forward 10 s, which makes the map's timed poll
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The answer can land after the looper step, so the caller's condition is awaited rather
        // than checked once.
        await(done);
    }

    private void pollFirmware(String fwr, long createdAgo) throws InterruptedException {
        // Latitude 21.0, acc 0, speed 30 and no SOS; the poll counts as taken once the map
        // fragment reports the new firmware string.
        poll(fix(fwr, 21.0, 0, 30, 0, createdAgo), () -> fwr.equals(mapFragment().getFirmwareVersion()));
    }

    private MapFragment mapFragment() {
        // The map fragment is a child of the location fragment, so it is looked up in that
        // fragment's child manager, not the activity's.
        return (MapFragment) location.getChildFragmentManager().findFragmentById(R.id.mapFragment);
    }

    /** Home as the login leaves it, on its map tab, once the map has taken the first fix (done). */
    private void startMap(String devices, String fix, BooleanSupplier done) throws InterruptedException {
        loggedIn();
        reply("/rest-module/device/get-devices.json", devices);
        reply("/api/devices/getdeviceExp", ACTIVE_D1);
        if (fix != null) reply("/rest-module/cruise.json", fix);
        // setup drives the activity through create, start and resume, which starts its requests.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Waits in order: first the location tab, then a ready map together with a recorded cruise
        // request, then the caller's condition.
        await(() -> shown(home) instanceof LocationFragment);
        location = (LocationFragment) shown(home);
        await(() -> map() != null && request("/rest-module/cruise.json") != null);
        await(done);
    }

    private void startMap(String devices, String fix) throws InterruptedException {
        // By default the map counts as started once it has drawn at least one marker.
        startMap(devices, fix, () -> !map().getMarkers().isEmpty());
    }

    private void startMap(String fix) throws InterruptedException {
        startMap("[" + DEVICE_D1 + "]", fix);
    }

    private GoogleMap map() {
        return mapFragment().getMap();
    }

    private void button(int id) {
        tap(location.getView().findViewById(id));
    }

    private void chooseVehicle(int position) {
        RecyclerView rv = home.findViewById(R.id.rvDevice);
        // A RecyclerView has no child views until measured and laid out, and
        // findViewHolderForAdapterPosition would then return null; a 600 by 2000 box gives room
        // for the rows the tests choose.
        rv.measure(0, 0);
        rv.layout(0, 0, 600, 2000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void dialogButton(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent);
    }

    private void smsApp() throws Exception {
        // Registers a made-up messaging activity for ACTION_VIEW with the sms scheme; without the
        // default category an implicit intent would not resolve to it, and tests that skip this
        // method have no messaging app at all.
        ComponentName sms = new ComponentName("sms.app", "sms.app.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("sms");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, filter);
    }

    /** The SMS the app handed to the messaging app: "number: body". */
    private String smsSent() {
        // Each call consumes the next started intent, so consecutive calls read consecutive SMS.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The app starts a chooser; the SMS intent itself is the chooser's EXTRA_INTENT.
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For an sms:0987654321 uri the scheme-specific part is the number, giving for example
        // "0987654321: TIMXE".
        return sms.getData().getSchemeSpecificPart() + ": " + sms.getStringExtra("sms_body");
    }

    private long count(String pathPrefix) {
        // Matches by prefix, so requests carrying a query such as ?id=d1 are counted too.
        return requests.stream().filter(r -> r.getPath().startsWith(pathPrefix)).count();
    }

    private static String device(String id, String plate, String phone) {
        // Copies DEVICE_D1 with its quoted id, plate and phone swapped; device("d2", "30E67890",
        // "0987654322") yields a second vehicle that differs only in these three values.
        return DEVICE_D1.replace("\"d1\"", "\"" + id + "\"").replace("29A12345", plate).replace("0987654321", phone);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void T1_vehiclePosition_withInfoWindow_isRefreshedEvery10s() throws Exception {
        // sos 1 is what makes the SOS title visible in the info window below.
        startMap(fix("4.0.2", 21.0, 0, 30, 1, 1000));

        // the first fix is drawn without waiting for the first poll
        assertEquals(1, map().getMarkers().size());
        Marker bike = map().getMarkers().get(0);
        assertEquals(R.drawable.ic_marker_current, bike.getIcon().getResourceId());
        assertEquals(bike, map().getInfoWindowMarker());
        View window = map().getInfoWindowView();
        assertEquals("Chạy xe 30.0km/h", text(window, R.id.tvStatus));
        assertEquals("21.0, 105.8", text(window, R.id.tvLatLng));
        assertEquals("Không tìm thấy địa chỉ", text(window, R.id.tvAddress));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tvTitleSOS).getVisibility());
        // The first position request carries the token stored by loggedIn.
        assertEquals("Bearer a1", request("/rest-module/cruise.json?id=d1").getHeader("Authorization"));
        // Exactly one cruise request so far proves the first marker came from the initial request,
        // not from a timed poll.
        assertEquals(1, count("/rest-module/cruise.json"));

        // A second fix 0.001 degrees further north, newer, at speed 40 and without SOS; the wait
        // ends when the map holds two markers.
        poll(fix("4.0.2", 21.001, 0, 40, 0, 0), () -> map().getMarkers().size() == 2);
        List<Marker> markers = map().getMarkers();
        assertEquals(2, markers.size());
        // The camera follows the newest fix.
        assertEquals(21.001, map().getCameraPosition().target.latitude, 1e-9);
        // the earlier fix becomes an arrow heading north, the path joins both
        assertTrue(markers.get(0).getIcon().getBitmap() != null);
        assertEquals(90f, markers.get(0).getRotation(), 0.5f);
        // The last polyline drawn holds exactly the two fix positions.
        assertEquals(2, map().getPolylines().get(map().getPolylines().size() - 1).getPoints().size());
        assertEquals("Chạy xe 40.0km/h", text(map().getInfoWindowView(), R.id.tvStatus));
        assertEquals(View.GONE, map().getInfoWindowView().findViewById(R.id.tvTitleSOS).getVisibility());
        // An active vehicle leaves the cover view hidden.
        assertEquals(View.GONE, location.getView().findViewById(R.id.rlCover).getVisibility());
    }

    @Test
    public void T1_expiredOrNotActivatedVehicle_isCoveredInsteadOfTracked() throws Exception {
        // d2's expiry reply differs from ACTIVE_D1 in one value and d3's carries active 0; each
        // gets its own path with the id query.
        reply("/api/devices/getdeviceExp?id=d2", ACTIVE_D1.replace("d1", "d2").replace("300", "-1"));
        reply("/api/devices/getdeviceExp?id=d3", ACTIVE_D1.replace("d1", "d3").replace("\"active\":1", "\"active\":0"));
        startMap("[" + DEVICE_D1 + "," + device("d2", "30E67890", "0987654322") + "," + device("d3", "51F11111", "0987654323") + "]",
                fix("4.0.2", 21.0, 0, 30, 0, 1000));

        chooseVehicle(1);
        Fragment top = shown(home);
        assertTrue(top instanceof DeviceExpiredFragment);
        assertEquals("Thiết bị 30E67890 đã hết hạn sử dụng", text(top.getView(), R.id.tvTitleWarning));
        // A full poll interval passes after choosing the expired vehicle, yet no position is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(request("/rest-module/cruise.json?id=d2"));

        chooseVehicle(2);
        top = shown(home);
        assertTrue(top instanceof DeviceNotActivatedFragment);
        // Choosing the next vehicle replaces the expired screen instead of stacking another one on
        // it.
        assertEquals(0, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DeviceExpiredFragment).count());
    }

    @Test
    public void T1_expiredToken_isRenewedWithTheStoredLogin_beforeThePositionIsAsked() throws Exception {
        startMap(fix("4.0.2", 21.0, 0, 30, 0, 1000));
        // The stored token's time lies one minute in the past, so the next poll has to renew it.
        prefs.setToken(token(System.currentTimeMillis() / 1000 - 60));
        // The renewed token's expires_in lies an hour ahead.
        reply("/oauth2/token.json", "{\"access_token\":\"a2\",\"token_type\":\"Bearer\",\"expires_in\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}");
        // The cruise count before the poll, compared after it.
        long asked = count("/rest-module/cruise.json");

        // This poll only renews the token with the stored username and password; no position is
        // asked in the same turn and the marker count stays at one.
        poll(fix("4.0.2", 21.001, 0, 30, 0, 0), () -> "a2".equals(prefs.getToken().getAccess_token()));
        assertTrue(request("/oauth2/token.json").getBody().readUtf8().contains("username=0912345678&password=123456"));
        assertEquals(asked, count("/rest-module/cruise.json"));
        assertEquals(1, map().getMarkers().size());

        // The following poll asks for the position with the renewed token and draws the second
        // marker.
        poll(fix("4.0.2", 21.001, 0, 30, 0, 0), () -> map().getMarkers().size() == 2);
        assertEquals("Bearer a2", request("/rest-module/cruise.json").getHeader("Authorization"));
        assertEquals(2, map().getMarkers().size());
    }

    @Test
    public void T2_startStopAndPark_raiseAlerts_whileTheMapPolls() throws Exception {
        startMap(fix("4.0.2", 21.0, 0, 30, 0, 1000));

        // Speed 0 with acc 0 stores one alert; the next fix with acc 1 and speed 0 stores a
        // second; alerts are stored in arrival order.
        poll(fix("4.0.2", 21.001, 0, 0, 0, 0), () -> dataManager.getAppDatabase().fcmMessageDAO().getAll().size() == 1);
        poll(fix("4.0.2", 21.001, 1, 0, 0, 0), () -> dataManager.getAppDatabase().fcmMessageDAO().getAll().size() == 2);

        List<FCMMessage> stored = dataManager.getAppDatabase().fcmMessageDAO().getAll();
        assertEquals(2, stored.size());
        assertEquals("Xe 29A12345 đã dừng", stored.get(0).getBody());
        assertEquals("Xe 29A12345 đang đỗ", stored.get(1).getBody());
        // Index 0 of the notification list is checked against the second (parking) alert.
        Notification alert = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Cảnh báo", shadowOf(alert).getContentTitle().toString());
        assertEquals("Xe 29A12345 đang đỗ", shadowOf(alert).getContentText().toString());
        // The badge counts both stored alerts.
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.tvNotificationCounter));
    }

    @Test
    public void T3_mapType_switchesBetweenNormalAndSatellite_onBothMaps() throws Exception {
        startMap(fix("4.0.2", 21.0, 0, 30, 0, 1000));

        // The same button toggles between satellite and normal on each tap.
        button(R.id.btn_map_tyle);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map().getMapType());
        button(R.id.btn_map_tyle);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map().getMapType());

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_cruise);
        await(() -> shown(home) instanceof CruiseFragment);
        Fragment cruise = shown(home);
        SupportMapFragment cruiseMap = (SupportMapFragment) cruise.getChildFragmentManager().findFragmentById(R.id.mapFragmentCruise);
        await(() -> cruiseMap.getMap() != null);
        tap(cruise.getView().findViewById(R.id.btn_map_tyle));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, cruiseMap.getMap().getMapType());
    }

    @Test
    public void T4_findCar_sendsTIMXE_toTheTrackersPhone() throws Exception {
        smsApp();
        startMap(fix("4.0.2", 21.0, 0, 30, 0, 1000));

        // The action asks for confirmation first and sends nothing until OK is tapped.
        button(R.id.material_design_floating_action_location);
        assertEquals("Chức năng tìm xe được điều khiển qua SMS. Bạn muốn thực hiện chức năng này?", dialogText());
        dialogButton(R.id.btOK);

        assertEquals("0987654321: TIMXE", smsSent());
    }

    @Test
    public void T4_findCar_answersNoPhone_aBadPhone_andNoMessagingApp() throws Exception {
        // Three vehicles: d1 with no phone, d2 with a five-digit phone and d3 with the template's
        // phone; smsApp is not called, so no messaging app exists.
        startMap("[" + device("d1", "29A12345", "") + "," + device("d2", "30E67890", "12345") + "," + DEVICE_D1.replace("d1", "d3") + "]",
                fix("4.0.2", 21.0, 0, 30, 0, 1000));

        // No phone gives a toast and no dialog.
        button(R.id.material_design_floating_action_location);
        assertEquals("Thiết bị chưa có số điện thoại, không gửi được SMS", ShadowToast.getTextOfLatestToast());

        chooseVehicle(1);
        button(R.id.material_design_floating_action_location);
        // A malformed phone gives a dialog instead of a toast.
        assertEquals("Số điện thoại của thiết bị không hợp lệ", dialogText());

        chooseVehicle(2);
        button(R.id.material_design_floating_action_location);
        // With a valid phone but no app to send it, the dialog names the command and number to
        // send by hand, and nothing is started.
        dialogButton(R.id.btOK);
        assertTrue(dialogText().endsWith("\"TIM XE\" gửi tới SĐT thiết bị 0987654321"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void T5_sos_onNewFirmware_goesThroughTheServer() throws Exception {
        reply("/rest-module/device-control/push.json", "");
        // Firmware 3.1.13 takes the server path, not SMS.
        startMap(fix("3.1.13", 21.0, 0, 30, 0, 1000));

        button(R.id.material_design_floating_action_sos);
        assertEquals("Bật hoặc tắt chế độ SOS trên thiết bị?", dialogText());
        dialogButton(R.id.btSOSActivate);
        await(() -> request("/rest-module/device-control/push.json") != null);
        // key=1 turns SOS on; the exit button below sends key=0.
        assertEquals("id=d1&type=1&pro=1&key=1", request("/rest-module/device-control/push.json").getBody().readUtf8());

        // A 500 answer's message is shown as a toast as it is.
        reply("/rest-module/device-control/push.json", 500, "{\"message\":\"Thiết bị không phản hồi\",\"status\":500}");
        button(R.id.material_design_floating_action_sos);
        dialogButton(R.id.btSOSExit);
        await(() -> "Thiết bị không phản hồi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("id=d1&type=1&pro=1&key=0", request("/rest-module/device-control/push.json").getBody().readUtf8());
        // The server path starts no SMS.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void T6_directions_openNavigationToTheVehicle() throws Exception {
        // With the cruise path answering 404 the map gets no fix, so startMap waits on nothing.
        reply("/rest-module/cruise.json", 404, "{\"message\":\"not found\",\"status\":404}");
        startMap("[" + DEVICE_D1 + "]", null, () -> true);

        button(R.id.material_design_floating_action_direction);
        assertEquals("Vị trí xe không xác định", ShadowToast.getTextOfLatestToast());

        // Once a fix arrives, the direction button opens navigation to its latitude and the fixed
        // longitude 105.8.
        poll(fix("4.0.2", 21.0285, 0, 30, 0, 1000), () -> map().getMarkers().size() == 1);
        button(R.id.material_design_floating_action_direction);
        Intent navigation = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("google.navigation:q=21.0285,105.8", navigation.getDataString());
    }

    @Test
    public void T7_phonesOwnPosition_isMarked_andStaysMarkedAfterAVehicleChoiceOrAScreenOverTheMap() throws Exception {
        startMap(fix("4.0.2", 21.0, 0, 30, 0, 1000));
        Location phone = new Location(LocationManager.NETWORK_PROVIDER);
        phone.setLatitude(21.5);
        phone.setLongitude(105.5);
        phone.setTime(System.currentTimeMillis());

        // A phone location from the network provider adds a marker titled phone with its own icon.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(phone);
        idle();
        Marker marker = map().getMarkers().stream().filter(m -> "phone".equals(m.getTitle())).findFirst().get();
        assertEquals(R.drawable.ic_marker_phone, marker.getIcon().getResourceId());
        assertEquals(21.5, marker.getPosition().latitude, 1e-9);

        chooseVehicle(0);
        // Choosing a vehicle redraws the map; the bike marker shows the redraw finished before the
        // phone moves again.
        await(() -> map().getMarkers().stream().anyMatch(m -> "bike".equals(m.getTitle())));
        phone.setLatitude(21.6);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(phone);
        idle();
        marker = map().getMarkers().stream().filter(m -> "phone".equals(m.getTitle())).findFirst().get();
        assertEquals(21.6, marker.getPosition().latitude, 1e-9);

        // and after a screen opened over the map is closed again
        button(R.id.fab_action_settings);
        home.getOnBackPressedDispatcher().onBackPressed();
        await(() -> location.getView() != null && map() != null && !map().getMarkers().isEmpty());
        phone.setLatitude(21.7);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(phone);
        idle();
        marker = map().getMarkers().stream().filter(m -> "phone".equals(m.getTitle())).findFirst().get();
        assertEquals(21.7, marker.getPosition().latitude, 1e-9);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void sos_goesBySmsOnOldFirmware_andIsRefusedWhenTheFirmwareIsUnknown() throws Exception {
        smsApp();
        // 3.1.12 sends SOS on and exit as SMS to the tracker's phone.
        startMap(fix("3.1.12", 21.0, 0, 30, 0, 1000));

        button(R.id.material_design_floating_action_sos);
        dialogButton(R.id.btSOSActivate);
        assertEquals("0987654321: SOS", smsSent());
        button(R.id.material_design_floating_action_sos);
        dialogButton(R.id.btSOSExit);
        assertEquals("0987654321: THOAT", smsSent());

        // Kept to prove that an unknown firmware opens no new dialog.
        Object dialog = ShadowDialog.getLatestDialog();
        pollFirmware("", 0);
        button(R.id.material_design_floating_action_sos);
        // With the firmware unknown, the SOS button only shows a toast and sends no push.
        assertEquals("Không truy xuất được thông tin thiết bị", ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(request("/rest-module/device-control/push.json"));
    }

    @Test
    public void phoneSettings_needNewOrListedFirmware_andATrackerHeardFromInTheLast5Minutes() throws Exception {
        // 3.2.14 is refused outright.
        startMap(fix("3.2.14", 21.0, 0, 30, 0, 1000));
        button(R.id.fab_setting_phone);
        assertEquals("Thiết bị không hỗ trợ chức năng này", ShadowToast.getTextOfLatestToast());

        // 3.1.14 is listed in AppConstants.FW_VERSION_SUPPORT_API_SOS
        pollFirmware("3.1.14", 5 * 60_000 + 5_000);
        button(R.id.fab_setting_phone);
        assertEquals("Thiết bị đang mất kết nối, vui lòng thử lại sau", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof LocationFragment);

        // A 4.x firmware heard from four minutes ago opens the phone settings screen.
        pollFirmware("4.0.0", 4 * 60_000);
        button(R.id.fab_setting_phone);
        assertTrue(shown(home) instanceof UserPhoneFragment);
    }

    @Test
    public void fixAtZeroZero_isNotDrawn() throws Exception {
        // Both coordinates are 0; the map starts once the app's toast appears instead of a marker.
        startMap("[" + DEVICE_D1 + "]", fix("4.0.2", 0, 0, 30, 0, 1000).replace("105.8", "0"),
                () -> "Không thể lấy được toạ độ xe.".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(map().getMarkers().isEmpty());
        // The direction button treats a fix at 0, 0 as no position.
        button(R.id.material_design_floating_action_direction);
        assertEquals("Vị trí xe không xác định", ShadowToast.getTextOfLatestToast());
    }
}
