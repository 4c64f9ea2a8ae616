package hdv.iky.gpsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.login.LoginActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A1: the host starts the manifest's launcher; both hosts are a MockWebServer reached through the
 * gpsv2.*.url settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private Application app;
    private PreferencesHelper prefs;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                if (path.startsWith("/oauth2/token.json"))
                    return new MockResponse().setResponseCode(401)
                            .setBody("{\"message\":\"Invalid username and password combination\",\"status\":401}");
                if (path.startsWith("/rest-module/device/get-devices.json"))
                    return new MockResponse().setBody("[{\"_id\":\"d1\",\"created_at\":\"09/07/2018 , 01:21:35 PM\",\"license_plate\":\"29A12345\",\"driver\":\"An\"}]");
                if (path.startsWith("/api/devices/getdeviceExp"))
                    return new MockResponse().setBody("{\"kq\":\"1\",\"msg\":{\"device_id\":\"d1\",\"status\":\"ok\",\"date_exp\":\"2099-01-01T00:00:00.000Z\",\"days\":300,\"active\":1}}");
                if (path.startsWith("/api/users/FCM-registration-token"))
                    return new MockResponse().setBody("{\"kq\":1,\"msg\":\"ok\"}");
                return new MockResponse().setResponseCode(404).setBody("{\"message\":\"not found\",\"status\":404}");
            }
        });
        server.start();
        System.setProperty("gpsv2.tracking.url", server.url("/").toString());
        System.setProperty("gpsv2.pay.url", server.url("/").toString());

        app = RuntimeEnvironment.getApplication();
        DataManager dataManager = SupervisorApplication.get(app).getComponent().dataManager();
        // AppDatabase keeps one instance per process, so tables may hold an earlier test's rows
        dataManager.logout();
        prefs = dataManager.getPreferencesHelper();
        prefs.setUser(new User("0912345678", "123456"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("gpsv2.tracking.url");
        System.clearProperty("gpsv2.pay.url");
        server.shutdown();
    }

    private LoginActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean requested(String path) {
        return requests.stream().anyMatch(r -> r.getPath().startsWith(path));
    }

    private static Token token(long expiresIn) {
        Token token = new Token();
        token.setAccess_token("a1");
        token.setToken_type("Bearer");
        token.setExpires_in((int) expiresIn);
        return token;
    }

    @Test
    public void withoutLiveToken_reLoginFails_andTheFormShowsTheLastUsername() throws Exception {
        prefs.setToken(token(System.currentTimeMillis() / 1000 - 60));

        LoginActivity login = launch();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Tài khoản hoặc mật khẩu không chính xác", ShadowToast.getTextOfLatestToast());
        assertEquals("username=0912345678", requests.get(0).getBody().readUtf8().split("&")[1]);
        assertEquals("0912345678", ((EditText) login.findViewById(R.id.etUser)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withStoredUserAndLiveToken_goesToHome_whichRegistersThePushToken() throws Exception {
        prefs.setToken(token(System.currentTimeMillis() / 1000 + 3600));
        prefs.setUserInfo(new Gson().fromJson("{\"username\":\"0912345678\",\"sub\":{\"oid\":\"u1\"}}", UserInfor.class));
        FCMToken fcmToken = new FCMToken();
        fcmToken.setToken("fcm-1");
        prefs.setFCMToken(fcmToken);

        LoginActivity login = launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(requests.isEmpty());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof LocationFragment
                && requested("/api/users/FCM-registration-token"));

        RecordedRequest reg = requests.stream().filter(r -> r.getPath().startsWith("/api/users/FCM-registration-token")).findFirst().get();
        assertEquals("Bearer a1", reg.getHeader("Authorization"));
        assertEquals("{\"userID\":\"u1\",\"token\":\"fcm-1\"}", reg.getBody().readUtf8());
        assertEquals("Giám sát xe: 29A12345", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvDevice)).getAdapter().getItemCount());
    }
}
