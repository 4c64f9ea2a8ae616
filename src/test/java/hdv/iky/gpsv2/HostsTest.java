package hdv.iky.gpsv2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.ui.home.HomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: both hosts are one MockWebServer reached through the gpsv2.*.url
 * settings, answering each path prefix as {@link #reply} says (the longest prefix wins; others get
 * 404) and recording every request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostsTest {

    protected static final String DEVICE_D1 = "{\"_id\":\"d1\",\"created_at\":\"09/07/2018 , 01:21:35 PM\",\"license_plate\":\"29A12345\",\"driver\":\"An\",\"phone_number\":\"0987654321\",\"imei\":\"862118020000011\"}";
    protected static final String ACTIVE_D1 = "{\"kq\":\"1\",\"msg\":{\"device_id\":\"d1\",\"status\":\"active\",\"date_exp\":\"2099-01-01T00:00:00.000Z\",\"days\":300,\"active\":1}}";

    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> routes = new ConcurrentHashMap<>();
    protected MockWebServer server;
    protected Application app;
    protected DataManager dataManager;
    protected PreferencesHelper prefs;

    @Before
    public void setUpHosts() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String best = null;
                for (String prefix : routes.keySet())
                    if (request.getPath().startsWith(prefix) && (best == null || prefix.length() > best.length()))
                        best = prefix;
                if (best == null)
                    return new MockResponse().setResponseCode(404).setBody("{\"message\":\"not found\",\"status\":404}");
                String[] reply = routes.get(best);
                return new MockResponse().setResponseCode(Integer.parseInt(reply[0])).setBody(reply[1]);
            }
        });
        server.start();
        System.setProperty("gpsv2.tracking.url", server.url("/").toString());
        System.setProperty("gpsv2.pay.url", server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        dataManager = SupervisorApplication.get(app).getComponent().dataManager();
        // AppDatabase keeps one instance per process, so tables may hold an earlier test's rows
        dataManager.logout();
        prefs = dataManager.getPreferencesHelper();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * ButterKnife's click debounce is static and set again by a runnable on the main looper, which
     * Robolectric drops between tests; without this a test ending right after a click would leave
     * every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDownHosts() throws Exception {
        System.clearProperty("gpsv2.tracking.url");
        System.clearProperty("gpsv2.pay.url");
        server.shutdown();
    }

    protected void reply(String pathPrefix, int code, String body) {
        routes.put(pathPrefix, new String[]{String.valueOf(code), body});
    }

    protected void reply(String pathPrefix, String body) {
        reply(pathPrefix, 200, body);
    }

    /** The last request whose path starts with the prefix, or null. */
    protected RecordedRequest request(String pathPrefix) {
        RecordedRequest found = null;
        for (RecordedRequest r : requests)
            if (r.getPath().startsWith(pathPrefix)) found = r;
        return found;
    }

    /** Lets the main looper and the network run until done holds (about ten seconds at most). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs what the user does, waits for the request at the path prefix and lets its answer reach
     * the main looper; an exception that would crash the app there fails the test.
     */
    protected void answeredWithoutCrash(String pathPrefix, Runnable steps) throws InterruptedException {
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        steps.run();
        await(() -> request(pathPrefix) != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    protected static Token token(long expiresIn) {
        Token token = new Token();
        token.setAccess_token("a1");
        token.setToken_type("Bearer");
        token.setExpires_in((int) expiresIn);
        return token;
    }

    /** The state a login leaves: user 0912345678 (oid u1) with a token live for an hour. */
    protected void loggedIn() {
        prefs.setUser(new User("0912345678", "123456"));
        prefs.setToken(token(System.currentTimeMillis() / 1000 + 3600));
        prefs.setUserInfo(new Gson().fromJson("{\"username\":\"0912345678\",\"name\":\"An\",\"sub\":{\"oid\":\"u1\"}}", UserInfor.class));
    }

    /** Logged in with one active vehicle d1; HomeActivity started as LoginActivity starts it, its first tab shown. */
    protected HomeActivity startHome() throws InterruptedException {
        loggedIn();
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "]");
        reply("/api/devices/getdeviceExp", ACTIVE_D1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        await(() -> shown(home) != null);
        return home;
    }

    /** The screen Home's container shows. */
    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the given one started, built and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
