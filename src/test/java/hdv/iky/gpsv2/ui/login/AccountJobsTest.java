/*
 * Walks the account screens under Robolectric from LoginActivity on, stubbing server paths and
 * checking the request bodies the app sends, what it stores in prefs and which activity it starts
 * next. Static helpers type into views, click with a looper turn and read started intents; next
 * moves each test on to the activity that the previous screen started, so the flows run login,
 * register or forgotten password, code check, password change and login again.
 */
package hdv.iky.gpsv2.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayActivity;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordActivity;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.register.RegisterActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A2-A4: log in, register and reset a forgotten password, from the login screen on. */
public class AccountJobsTest extends HostsTest {

    /**
     * The user-info reply; its sub.oid u1 is what login must store.
     */
    static final String USER_INFO = "{\"username\":\"0912345678\",\"name\":\"An\",\"email\":\"an@example.com\",\"phone\":\"0912345678\",\"sub\":{\"oid\":\"u1\"}}";

    static String tokenJson() {
        // expires_in is epoch seconds one hour ahead, so the token counts as valid during the
        // test.
        return "{\"access_token\":\"t2\",\"token_type\":\"Bearer\",\"expires_in\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"refresh_token\":\"r2\"}";
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void typeCode(Activity a, String code) {
        // The code must have at least six characters, one per box; a shorter code throws
        // StringIndexOutOfBoundsException in substring.
        int[] boxes = {R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        for (int i = 0; i < 6; i++)
            type(a, boxes[i], code.substring(i, i + 1));
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the main looper ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without this turn the click handler would ignore the next click in the same test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertStarted(Activity from, Class<?> type) {
        // Consumes the started intent, so a second call checks the one after it.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static boolean started(Activity a) {
        // Peeks without consuming, so assertStarted can still read the same intent afterwards.
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void a2_logIn_storesTokenAndUser_fetchesTheUserInfo_andOpensHome() throws Exception {
        reply("/oauth2/token.json", tokenJson());
        reply("/oauth2/user-info.json", USER_INFO);
        LoginActivity login = login();
        type(login, R.id.etUser, "0912345678");
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btLogin);
        // Done once any activity has been started.
        await(() -> started(login));

        // The token request is a password grant carrying the typed credentials.
        assertTrue(request("/oauth2/token.json").getBody().readUtf8().startsWith("grant_type=password&username=0912345678&password=123456"));
        assertEquals("Bearer t2", request("/oauth2/user-info.json").getHeader("Authorization"));
        assertEquals("t2", prefs.getToken().getAccess_token());
        // The typed password is kept in prefs as well as the token.
        assertEquals("123456", prefs.getUser().getPassword());
        assertEquals("u1", prefs.getUserInfor().getSub().getOid());
        assertStarted(login, HomeActivity.class);
    }

    @Test
    public void logIn_answersEmptyFields_andShowsAServerMessageAsItIs() throws Exception {
        reply("/oauth2/token.json", 403, "{\"message\":\"Tài khoản đã bị khóa\",\"status\":403}");
        LoginActivity login = login();
        // Empty user and empty password are each answered by a toast, and neither sends a request.
        click(login, R.id.btLogin);
        assertEquals(login.getString(R.string.login_error_input_user), ShadowToast.getTextOfLatestToast());
        type(login, R.id.etUser, "0912345678");
        click(login, R.id.btLogin);
        assertEquals(login.getString(R.string.login_error_input_pass), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        type(login, R.id.etPassword, "123456");
        click(login, R.id.btLogin);
        // The server's message is shown as it is, the progress bar is hidden again and nothing is
        // started.
        await(() -> "Tài khoản đã bị khóa".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.llProcessbar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void a3_register_withAnSmsCode_createsTheAccount_andLoginLogsIn() throws Exception {
        reply("/api/SMS/OTPgencode", "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":0,\"SMSID\":\"s1\"}}");
        reply("/api/SMS/OTPcheckcode", "{\"kq\":1,\"msg\":\"ok\"}");
        reply("/rest-module/register.json", "{\"_id\":\"u2\",\"username\":\"0987000111\"}");
        LoginActivity login = login();
        click(login, R.id.btRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.etNameRegisterActivity, "Binh");
        type(register, R.id.etPhoneRegisterActivity, "0987000111");
        type(register, R.id.etPass, "secret1");
        // A mismatched retyped password is refused before any request.
        type(register, R.id.etRetypePassRegisterActivity, "secret2");
        click(register, R.id.btRegister);
        assertEquals(register.getString(R.string.register_error_input_retype_pass), ShadowToast.getTextOfLatestToast());
        type(register, R.id.etRetypePassRegisterActivity, "secret1");
        click(register, R.id.btRegister);
        await(() -> started(register));
        // The code request names the action register.
        assertEquals("{\"phoneNum\":\"0987000111\",\"action\":\"register\"}", request("/api/SMS/OTPgencode").getBody().readUtf8());

        VerifyOTPActivity verify = next(register, VerifyOTPActivity.class);
        // The code screen shows the phone carried from registration.
        assertEquals("0987000111", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        typeCode(verify, "123456");
        click(verify, R.id.btOK);
        await(() -> started(verify));
        assertEquals("{\"phoneNum\":\"0987000111\",\"OTP\":\"123456\"}", request("/api/SMS/OTPcheckcode").getBody().readUtf8());
        // Registration sends the typed name, phone and password, with an email built from the
        // phone.
        assertEquals("{\"step1\": {\"username\":\"0987000111\",\"password\":\"secret1\",\"phone\":\"0987000111\",\"name\":\"Binh\",\"email\":\"0987000111@gmail.com\"}}",
                request("/rest-module/register.json").getBody().readUtf8());

        reply("/oauth2/token.json", tokenJson());
        reply("/oauth2/user-info.json", USER_INFO);
        // The login screen opened after registration logs in by itself with the new account, with
        // no click.
        LoginActivity again = next(verify, LoginActivity.class);
        await(() -> started(again));
        assertTrue(request("/oauth2/token.json").getBody().readUtf8().contains("username=0987000111&password=secret1"));
        assertStarted(again, HomeActivity.class);
    }

    @Test
    public void a4_resetAForgottenPassword_withAnSmsCode_thenLoginLogsInWithIt() throws Exception {
        reply("/api/SMS/OTPgencode", "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":0,\"SMSID\":\"s1\"}}");
        reply("/api/SMS/OTPcheckcode-resetpass", "{\"kq\":1,\"msg\":{\"passwordResetToken\":\"rt1\"}}");
        reply("/api/users/user-change-password", "{\"kq\":1,\"msg\":\"ok\"}");
        LoginActivity login = login();
        click(login, R.id.btForgetPassword);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        // A phone that is too short is refused with a toast.
        type(forget, R.id.etPhone, "09123");
        click(forget, R.id.btOK);
        assertEquals(forget.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.etPhone, "0912345678");
        click(forget, R.id.btOK);
        await(() -> started(forget));
        assertEquals("{\"phoneNum\":\"0912345678\",\"action\":\"reset\"}", request("/api/SMS/OTPgencode").getBody().readUtf8());

        VerifyOTPActivity verify = next(forget, VerifyOTPActivity.class);
        typeCode(verify, "654321");
        click(verify, R.id.btOK);
        await(() -> started(verify));
        // The reset check is form-encoded, unlike the JSON code request.
        assertEquals("OTP=654321&username=0912345678", request("/api/SMS/OTPcheckcode-resetpass").getBody().readUtf8());

        // the user leaves before a failed change is answered, and the app carries on
        Intent toChange = shadowOf(verify).getNextStartedActivity();
        reply("/api/users/user-change-password", 500, "Internal Server Error");
        // The failing reply is stubbed, and the screen is clicked and then destroyed before it is
        // answered.
        answeredWithoutCrash("/api/users/user-change-password", () -> {
            ActivityController<ChangePwdPayActivity> left = Robolectric.buildActivity(ChangePwdPayActivity.class, toChange).setup();
            type(left.get(), R.id.etPass, "newpass1");
            type(left.get(), R.id.etRetypePass, "newpass1");
            left.get().findViewById(R.id.btOK).performClick();
            left.pause().stop().destroy();
        });

        reply("/api/users/user-change-password", "{\"kq\":1,\"msg\":\"ok\"}");
        ChangePwdPayActivity change = Robolectric.buildActivity(ChangePwdPayActivity.class, toChange).setup().get();
        type(change, R.id.etPass, "newpass1");
        type(change, R.id.etRetypePass, "newpass");
        click(change, R.id.btOK);
        assertEquals(change.getString(R.string.register_error_input_retype_pass), ShadowToast.getTextOfLatestToast());
        type(change, R.id.etRetypePass, "newpass1");
        click(change, R.id.btOK);
        await(() -> started(change));
        // The change sends the new password with the reset token from the code check.
        assertEquals("{\"newPass\":\"newpass1\",\"resetToken\":\"rt1\"}", request("/api/users/user-change-password").getBody().readUtf8());

        reply("/oauth2/token.json", tokenJson());
        reply("/oauth2/user-info.json", USER_INFO);
        // Login then opens by itself and logs in with the new password.
        LoginActivity again = next(change, LoginActivity.class);
        await(() -> started(again));
        assertTrue(request("/oauth2/token.json").getBody().readUtf8().contains("username=0912345678&password=newpass1"));
        assertStarted(again, HomeActivity.class);
    }
}
