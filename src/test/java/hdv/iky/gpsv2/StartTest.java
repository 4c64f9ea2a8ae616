/*
 * Starts the app from the manifest's launcher against the mock hosts of HostsTest and checks where
 * it goes from the stored login state. A token that has run out makes the login screen log in
 * again with the stored user. A live token skips that request and moves straight to Home, which
 * loads the vehicles and registers the stored push token.
 */
package hdv.iky.gpsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.login.LoginActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A1: the host starts the manifest's launcher. */
public class StartTest extends HostsTest {

    /**
     * Asserts that the launcher is LoginActivity, then builds it with that same intent, as the
     * host would start it.
     */
    private LoginActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    @Test
    public void withoutLiveToken_reLoginFails_andTheFormShowsTheLastUsername() throws Exception {
        // The token path rejects every login with 401, so the re-login below must fail.
        reply("/oauth2/token.json", 401, "{\"message\":\"Invalid username and password combination\",\"status\":401}");
        prefs.setUser(new User("0912345678", "123456"));
        // expires_in holds an epoch second here: now minus 60 means the token ran out a minute
        // ago.
        prefs.setToken(token(System.currentTimeMillis() / 1000 - 60));

        LoginActivity login = launch();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Tài khoản hoặc mật khẩu không chính xác", ShadowToast.getTextOfLatestToast());
        // The second field of the form body is the username, so the re-login sent the stored user.
        assertEquals("username=0912345678", requests.get(0).getBody().readUtf8().split("&")[1]);
        assertEquals("0912345678", ((EditText) login.findViewById(R.id.etUser)).getText().toString());
        // A failed login stays on the form and starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withStoredUserAndLiveToken_goesToHome_whichRegistersThePushToken() throws Exception {
        loggedIn();
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "]");
        reply("/api/devices/getdeviceExp", ACTIVE_D1);
        reply("/api/users/FCM-registration-token", "{\"kq\":1,\"msg\":\"ok\"}");
        FCMToken fcmToken = new FCMToken();
        fcmToken.setToken("fcm-1");
        prefs.setFCMToken(fcmToken);

        LoginActivity login = launch();
        // Once the main looper has run, LoginActivity has sent nothing, because a live token needs
        // no token request.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.isEmpty());
        HomeActivity home = next(login, HomeActivity.class);
        // Waits for Home's first tab and for the push token registration, which come back
        // asynchronously.
        await(() -> shown(home) instanceof LocationFragment
                && request("/api/users/FCM-registration-token") != null);

        RecordedRequest reg = request("/api/users/FCM-registration-token");
        // The registration carries the stored bearer token and a JSON body with the user's sub.oid
        // (u1) and the stored token fcm-1.
        assertEquals("Bearer a1", reg.getHeader("Authorization"));
        assertEquals("{\"userID\":\"u1\",\"token\":\"fcm-1\"}", reg.getBody().readUtf8());
        // The title comes from the licence plate of the only vehicle, d1.
        assertEquals("Giám sát xe: 29A12345", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvDevice)).getAdapter().getItemCount());
    }
}
