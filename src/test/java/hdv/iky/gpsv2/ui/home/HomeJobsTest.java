/*
 * Runs the home screen against canned host answers: the vehicle drawer built from the device list
 * and each vehicle's subscription, push messages and tokens handled by FCMService, and the
 * notification list. home() logs in, serves the vehicles, builds HomeActivity through an
 * ActivityController kept in a field, and closeHome tears that controller down after each test.
 * row lays out a RecyclerView by hand so its rows can be read and clicked. store writes dated
 * messages straight into the message DAO that the badge and the list read from.
 */
package hdv.iky.gpsv2.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.romdb.dao.FCMMessageDAO;
import hdv.iky.gpsv2.fcm.FCMService;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.notification.NotificationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** H1-H3: the home screen and its vehicle drawer, push messages and tokens, the notification list. */
public class HomeJobsTest extends HostsTest {

    /**
     * Built from DEVICE_D1 by swapping its id, plate and driver name, so each replaced text must
     * occur in DEVICE_D1 or the copy keeps d1's value.
     */
    static final String D2 = DEVICE_D1.replace("d1", "d2").replace("29A12345", "30B67890").replace("An", "Binh");
    static final String D3 = DEVICE_D1.replace("d1", "d3").replace("29A12345", "31C11111").replace("An", "Cuong");
    static final String REGISTERED = "{\"kq\":1,\"msg\":\"ok\"}";

    private ActivityController<HomeActivity> controller;

    @After
    public void closeHome() {
        // Only tests that called home() have a controller; the tests that build
        // NotificationActivity alone skip the teardown.
        if (controller != null) controller.pause().stop().destroy();
    }

    static String subscription(String id, int days, int active) {
        // Builds a subscription answer from ACTIVE_D1 by swapping the id, the 300 days and the
        // active flag; subscription("d2", -5, 1) gives d2 expired but active.
        return ACTIVE_D1.replace("d1", id).replace("300", String.valueOf(days)).replace("\"active\":1", "\"active\":" + active);
    }

    /** Logged in with these vehicles (d1 active); HomeActivity started as the login starts it. */
    private HomeActivity home(String... devices) throws InterruptedException {
        loggedIn();
        // Arrays.toString joins the device objects as "[a, b]", which is a valid JSON array.
        reply("/rest-module/device/get-devices.json", Arrays.toString(devices));
        // d1 is always served active, so the first vehicle opens on the map unless a test
        // overrides its answer.
        reply("/api/devices/getdeviceExp?id=d1", ACTIVE_D1);
        // The controller is kept so closeHome can pause, stop and destroy this activity after the
        // test.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        await(() -> shown(home) != null);
        return home;
    }

    static View row(Activity activity, int list, int i) {
        RecyclerView rv = activity.findViewById(list);
        // Measuring and laying out at 480 by 2000 makes the RecyclerView bind its rows; getChildAt
        // returns null for a row outside the laid-out ones.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(i);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        // The gcm.notification keys give the message a notification part with this title and body;
        // the data-only message in a later test leaves them out.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        return new RemoteMessage(bundle);
    }

    FCMMessageDAO messages() {
        return dataManager.getAppDatabase().fcmMessageDAO();
    }

    void store(String body, long hoursAgo) {
        FCMMessage message = new FCMMessage("Xe 29A12345", body);
        // A negative hoursAgo dates the message in the future.
        message.setCreatedAt(new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)));
        messages().insert(message);
    }

    @Test
    public void h1_home_listsTheVehicles_andTheMapFollowsTheChosenOne() throws Exception {
        // d2 is expired (-5 days) and d3 not activated (active 0), while home() serves d1 active.
        reply("/api/devices/getdeviceExp?id=d2", subscription("d2", -5, 1));
        reply("/api/devices/getdeviceExp?id=d3", subscription("d3", 300, 0));
        HomeActivity home = home(DEVICE_D1, D2, D3);

        // d1, the first vehicle, is the chosen one at start and names the map title.
        assertEquals(3, dataManager.getMixDeviceList().size());
        assertEquals("d1", prefs.getMixDevice().get_id());
        assertEquals("Giám sát xe: 29A12345", text(home, R.id.tvTitle));
        View d1 = row(home, R.id.rvDevice, 0), d2 = row(home, R.id.rvDevice, 1), d3 = row(home, R.id.rvDevice, 2);
        assertTrue(d1.isSelected());
        assertEquals("Biển số xe: 30B67890", text(d2, R.id.tvDevice));
        assertEquals("Lái xe: Binh", text(d2, R.id.tvDriver));
        assertEquals("Ngày hết hạn: 01/01/2099", text(d1, R.id.tvExpiry));
        assertEquals("Hết hạn sử dụng", text(d2, R.id.tvExpiry));
        assertEquals(home.getString(R.string.device_not_activated), text(d3, R.id.tvExpiry));
        // Only the active, unexpired vehicle keeps a non-red expiry text; expired and
        // not-activated rows are red.
        assertNotEquals(Color.RED, ((TextView) d1.findViewById(R.id.tvExpiry)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) d2.findViewById(R.id.tvExpiry)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) d3.findViewById(R.id.tvExpiry)).getCurrentTextColor());

        d2.performClick();
        // The choice is stored at once on click, while the expired cover for d2 arrives later and
        // is awaited.
        assertEquals("d2", prefs.getMixDevice().get_id());
        await(() -> shown(home) instanceof DeviceExpiredFragment);
        // Clearing the record makes the awaited cruise request for d1 come from choosing d1 again.
        requests.clear();
        row(home, R.id.rvDevice, 0).performClick();
        await(() -> shown(home) instanceof LocationFragment && request("/rest-module/cruise.json?id=d1") != null);

        home.findViewById(R.id.navigation_cruise).performClick();
        await(() -> shown(home) instanceof CruiseFragment);
        // On the cruise tab the title takes the tab's wording, and an expired vehicle chosen there
        // is covered too.
        assertEquals("Hành trình xe: 29A12345", text(home, R.id.tvTitle));
        row(home, R.id.rvDevice, 1).performClick();
        await(() -> shown(home) instanceof DeviceExpiredFragment);
    }

    @Test
    public void aChangedVehicleList_keepsTheChosenVehicleWithItsNewData_orFallsBackToTheFirst() throws Exception {
        reply("/api/devices/getdeviceExp?id=d2", subscription("d2", 300, 1));
        HomeActivity home = home(DEVICE_D1, D2);
        row(home, R.id.rvDevice, 1).performClick();
        // The title follows the choice at once; the cruise data for d2 is loaded afterwards.
        assertEquals("Giám sát xe: 30B67890", text(home, R.id.tvTitle));
        await(() -> request("/rest-module/cruise.json?id=d2") != null);

        // The refreshed list keeps d2 under a new plate.
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "," + D2.replace("30B67890", "30B99999") + "]");
        home.refreshDevice();
        await(() -> "30B99999".equals(prefs.getMixDevice().getLicense_plate()));
        // The choice is kept by id and takes the new plate, and its row stays selected.
        assertEquals("d2", prefs.getMixDevice().get_id());
        assertEquals("Giám sát xe: 30B99999", text(home, R.id.tvTitle));
        assertTrue(row(home, R.id.rvDevice, 1).isSelected());

        // With d2 gone the choice falls back to the first vehicle.
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "]");
        home.refreshDevice();
        await(() -> "d1".equals(prefs.getMixDevice().get_id()));
        assertEquals("Giám sát xe: 29A12345", text(home, R.id.tvTitle));
        assertTrue(row(home, R.id.rvDevice, 0).isSelected());
    }

    @Test
    public void h2_aPushMessageIsShownStoredAndCounted_andANewTokenIsStoredAndRegistered() throws Exception {
        reply("/api/users/FCM-registration-token", REGISTERED);
        HomeActivity home = home(DEVICE_D1);
        // The service is built apart from Home, as the messaging library would start it, while
        // Home is open.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onMessageReceived(message("Xe 29A12345", "Xe bắt đầu chạy"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's channel exists under the id push_notification_id, and tapping it
        // opens HomeActivity.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("push_notification_id", notification.getChannelId());
        assertEquals("Xe bắt đầu chạy", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The message is also stored unread, and the open Home shows a badge of 1.
        assertEquals("Xe bắt đầu chạy", messages().getAllUnRead().get(0).getBody());
        assertEquals("1", text(home, R.id.tvNotificationCounter));
        assertEquals(View.VISIBLE, home.findViewById(R.id.CardViewNotificationCounter).getVisibility());

        service.onNewToken("tok-2");
        // The token is stored at once but marked updated only after the registration request,
        // whose body pairs user u1 with the token.
        assertEquals("tok-2", prefs.getFCMToken().getToken());
        await(() -> prefs.getFCMToken().isUpdated());
        assertEquals("{\"userID\":\"u1\",\"token\":\"tok-2\"}", request("/api/users/FCM-registration-token").getBody().readUtf8());
    }

    @Test
    public void aMessageWithoutANotificationPartIsDropped_andATokenBeforeLoginIsRegisteredByHome() throws Exception {
        reply("/api/users/FCM-registration-token", REGISTERED);
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        Bundle data = new Bundle();
        data.putString("status", "parking");
        // A bundle with only data keys has no notification part, and the token arrives before any
        // login.
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("tok-1");

        // Nothing is shown or stored and no request is made; the token waits in prefs.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertTrue(messages().getAll().isEmpty());
        assertEquals("tok-1", prefs.getFCMToken().getToken());
        assertTrue(requests.isEmpty());

        home(DEVICE_D1);
        // Once Home starts after login, it registers the waiting token.
        await(() -> request("/api/users/FCM-registration-token") != null);
        assertEquals("{\"userID\":\"u1\",\"token\":\"tok-1\"}", request("/api/users/FCM-registration-token").getBody().readUtf8());
    }

    @Test
    public void h3_theNotificationIconListsTheMessagesNewestFirst_marksThemRead_andClearsTheBadge() throws Exception {
        // Two unread messages, two hours and one hour old, make the badge 2.
        store("Xe chạy", 2);
        store("Xe dừng", 1);
        HomeActivity home = home(DEVICE_D1);
        assertEquals("2", text(home, R.id.tvNotificationCounter));

        home.findViewById(R.id.notificationIcon).performClick();
        NotificationActivity list = next(home, NotificationActivity.class);
        // Newest first: the one-hour-old message is row 0; opening the list marks every message
        // read.
        assertEquals("Xe dừng", text(row(list, R.id.rcv_notification, 0), R.id.tvContentItemNotification));
        assertEquals("Xe chạy", text(row(list, R.id.rcv_notification, 1), R.id.tvContentItemNotification));
        assertTrue(messages().getAllUnRead().isEmpty());

        // After a pause and resume of Home the badge is hidden, as no unread message is left.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.CardViewNotificationCounter).getVisibility());
    }

    @Test
    public void theList_prunesMessagesOlderThanSevenDays_datedAhead_orUndated() throws Exception {
        store("recent", 1);
        // 7 * 24 + 12 is 180 hours, inside seven days, and is kept; 8 * 24 + 1 is 193 hours and is
        // pruned.
        store("seven and a half days", 7 * 24 + 12);
        store("eight days", 8 * 24 + 1);
        // -48 hours dates it two days ahead, which is pruned as well.
        store("two days ahead", -48);
        FCMMessage undated = new FCMMessage("Xe 29A12345", "undated");
        // A null date is pruned too.
        undated.setCreatedAt(null);
        messages().insert(undated);
        // Starting the list alone, without Home, is enough for it to prune and mark read.
        Robolectric.buildActivity(NotificationActivity.class).setup();

        List<String> kept = new ArrayList<>();
        for (FCMMessage m : messages().getAll()) {
            kept.add(m.getBody());
            // Every kept message has been marked read.
            assertEquals(1, m.getRead());
        }
        // sort(null) uses natural order, so the check does not depend on the DAO's order; "recent"
        // sorts before "seven and a half days".
        kept.sort(null);
        assertEquals(Arrays.asList("recent", "seven and a half days"), kept);
    }
}
