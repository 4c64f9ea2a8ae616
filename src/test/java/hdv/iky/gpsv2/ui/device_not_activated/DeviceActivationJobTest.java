/*
 * Walks through the activation cover shown over the map for device d1, which the pay-host answer
 * marks not activated while it is still far from expiry. Each test starts Home through coveredMap
 * and then acts on the shown fragment through top, view and click. click idles the main looper so
 * that queued work has finished before the next check. The success path sends a code to a phone,
 * fills six digits in the dialog, and expects the code check, the activation and a USSD push
 * before the map returns. The other tests cover a refused code and the send limit, which leaves a
 * countdown on the cover.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPCounter;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D6: a not-activated device is covered on the map until it is activated with an SMS code. */
public class DeviceActivationJobTest extends HostsTest {

    /**
     * active 0 with 300 days left, so the cover here comes from the activation flag and not from
     * expiry.
     */
    static final String NOT_ACTIVE_D1 = "{\"kq\":\"1\",\"msg\":{\"device_id\":\"d1\",\"status\":\"x\",\"date_exp\":\"2099-01-01T00:00:00.000Z\",\"days\":300,\"active\":0}}";
    /**
     * Answer to a code request that lets the code dialog open; the send-limit test reuses it for
     * each of its three sends.
     */
    static final String CODE_SENT = "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":0,\"SMSID\":\"s1\"}}";

    HomeActivity home;

    Fragment top() {
        return shown(home);
    }

    /**
     * Every click in these tests goes through here, so the main looper is always drained before
     * the next check runs.
     */
    void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return top().getView().findViewById(id);
    }

    /**
     * Types the phone into the cover and presses its OK button, which asks for an SMS code for
     * that number.
     */
    void sendCodeTo(String phone) {
        ((TextView) view(R.id.etMobilePhone)).setText(phone);
        click(view(R.id.bt_ok));
    }

    /** Home on the map of d1, which the pay host says is not activated: the cover is over the map. */
    void coveredMap() throws InterruptedException {
        reply("/api/devices/getdeviceExp?id=d1", NOT_ACTIVE_D1);
        home = startHome();
        await(() -> top() instanceof DeviceNotActivatedFragment && top().getView() != null);
    }

    @Test
    public void d6_activateWithAnSmsCode_thenTheMapShowsTheDevice() throws Exception {
        // Every host call of a full activation gets a success answer before Home starts.
        reply("/api/SMS/OTPgencode", CODE_SENT);
        reply("/api/SMS/OTPcheckcode", "{\"kq\":1,\"msg\":\"ok\"}");
        reply("/api/devices/active", "{\"kq\":1,\"msg\":\"ok\"}");
        reply("/rest-module/ussd/push.json", "{\"_id\":\"u1\",\"usd\":\"+0912345678**#\",\"res\":1,\"content\":\"0912345678\"}");
        coveredMap();
        assertEquals("Thiết bị 29A12345 chưa được kích hoạt", ((TextView) view(R.id.tvTitleWarning)).getText().toString());

        sendCodeTo("0912345678");
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The code request carries the typed phone and the register action.
        assertEquals("{\"phoneNum\":\"0912345678\",\"action\":\"register\"}", request("/api/SMS/OTPgencode").getBody().readUtf8());
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        // Box i gets the digit i + 1, so the code later checked is 123456.
        for (int i = 0; i < 6; i++)
            ((TextView) dialog.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        // d1 is switched to active before OK, so the map's next look at d1 no longer brings back
        // the cover.
        reply("/api/devices/getdeviceExp?id=d1", ACTIVE_D1);
        click(dialog.findViewById(R.id.btOK));
        // The USSD push is awaited as well as the map, so its request exists before its body is
        // read.
        await(() -> top() instanceof LocationFragment && request("/rest-module/ussd/push.json") != null);

        assertEquals("{\"phoneNum\":\"0912345678\",\"OTP\":\"123456\"}", request("/api/SMS/OTPcheckcode").getBody().readUtf8());
        assertEquals("{\"id\":\"d1\",\"active\":1}", request("/api/devices/active").getBody().readUtf8());
        // The body is form-encoded, so it is decoded before comparing; the USSD string is the
        // phone between + and **#.
        assertEquals("id=d1&usd=+0912345678**#", URLDecoder.decode(request("/rest-module/ussd/push.json").getBody().readUtf8(), "UTF-8"));
        assertTrue(dataManager.checkDeviceActivated());
        // Checks every fragment the manager holds, not only the shown one, so a cover left hidden
        // behind the map would also fail.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            assertFalse(f instanceof DeviceNotActivatedFragment);
    }

    @Test
    public void aWrongCode_isAnswered_andTheDeviceStaysCovered() throws Exception {
        reply("/api/SMS/OTPgencode", CODE_SENT);
        // The check answers 400 with a server message, which the second attempt should surface.
        reply("/api/SMS/OTPcheckcode", 400, "{\"kq\":0,\"msg\":\"mã OTP không đúng\"}");
        coveredMap();
        sendCodeTo("0912345678");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with all six boxes empty is answered with the otp_invalid toast.
        click(dialog.findViewById(R.id.btOK));
        assertEquals(home.getString(R.string.otp_invalid), ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6})
            ((TextView) dialog.findViewById(id)).setText("9");
        click(dialog.findViewById(R.id.btOK));
        // The expected toast is the server msg with its first letter upper-cased.
        await(() -> "Mã OTP không đúng".equals(ShadowToast.getTextOfLatestToast()));

        // A refused code leaves d1 not activated: no activation request was made and the cover
        // stays.
        assertNull(request("/api/devices/active"));
        assertTrue(top() instanceof DeviceNotActivatedFragment);
        assertFalse(dataManager.checkDeviceActivated());
    }

    @Test
    public void sendingCodes_anInvalidPhoneIsNotCounted_andAfterThreeSendsTheCoverCountsDownTheMinute() throws Exception {
        reply("/api/SMS/OTPgencode", CODE_SENT);
        coveredMap();
        // A five-digit number is answered with phone_number_error, and no code request is
        // recorded.
        sendCodeTo("12345");
        assertEquals(home.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(request("/api/SMS/OTPgencode"));
        for (int i = 1; i <= 3; i++) {
            // sent copies the loop counter into an effectively final local so the lambda can use
            // it; each pass waits until exactly that many code requests are recorded.
            int sent = i;
            sendCodeTo("0912345678");
            await(() -> requests.stream().filter(r -> r.getPath().startsWith("/api/SMS/OTPgencode")).count() == sent);
        }

        // The map opened again 50 s later: the cover counts down the rest of the minute instead.
        OTPCounter counter = prefs.getOTPCounter();
        // Three sends in a row are recorded in the stored counter.
        assertEquals(3, counter.getCounter());
        // Moving the counter's time back by 50 000 ms leaves about 10 s of the minute, so the
        // countdown is expected to show a single-digit count such as 00:09.
        counter.setTimeMillis(counter.getTimeMillis() - 50_000);
        prefs.setOTPCounter(counter);
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        // Switching to settings and back to the map rebuilds the map screen, which brings up the
        // cover again with the counter in its new state.
        tabs.setSelectedItemId(R.id.navigation_setting);
        tabs.setSelectedItemId(R.id.navigation_map);
        await(() -> top() instanceof DeviceNotActivatedFragment && top().getView() != null
                && view(R.id.tvTimeout).getVisibility() == View.VISIBLE);
        // While the countdown shows, the send button is hidden.
        assertEquals(View.GONE, view(R.id.bt_ok).getVisibility());
        assertTrue(((TextView) view(R.id.tvTimeout)).getText().toString().matches("00:0\\d giây"));
    }
}
