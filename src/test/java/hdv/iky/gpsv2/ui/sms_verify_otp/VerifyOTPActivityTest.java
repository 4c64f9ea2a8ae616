/*
 * Tests VerifyOTPActivity, started by start() with the extras its callers pass: the phone and
 * action, plus a user when registering. One test shortens the resend countdown through
 * timeoutSeconds, resends, and checks the new code request and the restarted countdown. The other
 * fills the six code boxes, fails the check three times, and then expects the OK button to lock
 * behind a countdown that blocks any further request. click drains the main looper after each tap
 * so toasts and requests can be checked.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.UserRegister;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The code screen both SMS flows (A3, A4) share: resend, and the checks of a typed code. */
public class VerifyOTPActivityTest extends HostsTest {

    /** The screen as RegisterActivity / ForgetPasswordActivity start it. */
    private VerifyOTPActivity start(String action) {
        Intent intent = new Intent(app, VerifyOTPActivity.class);
        intent.putExtra(OTPgencode.class.getName(), new OTPgencode("0987000111", action));
        // Only registration carries a UserRegister; the reset flow has the phone and action alone.
        if (action.equals("register")) {
            UserRegister user = new UserRegister();
            user.setUsername("0987000111");
            intent.putExtra(UserRegister.class.getName(), user);
        }
        return Robolectric.buildActivity(VerifyOTPActivity.class, intent).setup().get();
    }

    private void click(VerifyOTPActivity verify, int id) {
        verify.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resend_afterTheCountdown_asksANewCodeForTheSamePhoneAndAction_andCountsDownAgain() throws Exception {
        reply("/api/SMS/OTPgencode", "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":1,\"SMSID\":\"s2\"}}");
        VerifyOTPActivity verify = start("reset");
        TextView resend = verify.findViewById(R.id.btResend);
        await(() -> resend.getText().toString().endsWith(" giây"));
        assertFalse(resend.isEnabled());
        // Cutting the remaining time lets the countdown finish after about a second instead of a
        // full minute.
        verify.timeoutSeconds = 1;   // the rest of the minute
        await(() -> resend.isEnabled() && verify.getString(R.string.button_resend).equals(resend.getText().toString()));

        click(verify, R.id.btResend);
        await(() -> request("/api/SMS/OTPgencode") != null);
        // The resend must repeat the same phone and action it was started with.
        assertEquals("{\"phoneNum\":\"0987000111\",\"action\":\"reset\"}", request("/api/SMS/OTPgencode").getBody().readUtf8());
        assertFalse(resend.isEnabled());
        // After a resend the countdown restarts near a full minute, 50–59 seconds, not from the
        // shortened value.
        await(() -> resend.getText().toString().matches("5\\d giây"));
    }

    @Test
    public void checkCode_answersEmptyBoxesAndWrongCodes_andAfterThreeTriesWaitsOutTheMinute() throws Exception {
        reply("/api/SMS/OTPcheckcode", 400, "{\"kq\":0,\"msg\":\"mã OTP không đúng\"}");
        VerifyOTPActivity verify = start("register");
        ((TextView) verify.findViewById(R.id.inputCode1)).setText("1");
        click(verify, R.id.btOK);
        assertEquals(verify.getString(R.string.otp_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.size());

        // With box 1 already holding "1", filling the rest with "9" makes the code 199999.
        int[] boxes = {R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        for (int box : boxes)
            ((TextView) verify.findViewById(box)).setText("9");
        for (int i = 1; i <= 3; i++) {
            int tries = i;
            click(verify, R.id.btOK);
            // The empty-box toast counts as the first one, so after try n there are 1 + n toasts.
            await(() -> ShadowToast.shownToastCount() == 1 + tries);
            assertEquals("Mã OTP không đúng", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("{\"phoneNum\":\"0987000111\",\"OTP\":\"199999\"}", request("/api/SMS/OTPcheckcode").getBody().readUtf8());
        TextView ok = verify.findViewById(R.id.btOK);
        // After the third wrong code the OK button is expected to lock, showing a 00:00–00:59
        // countdown.
        await(() -> !ok.isEnabled() && ok.getText().toString().matches("00:[0-5]\\d giây"));
        click(verify, R.id.btOK);
        // The click on the locked button adds no request, so the count stays at the three checks,
        // and nothing is opened.
        assertEquals(3, requests.size());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
