/*
 * Drives the settings tab of Home and the screens it opens: password change, profile edit,
 * username change by SMS code, account deletion, logout and the supplier page. Each test calls
 * settings first, then opens a row with open, fills fields with type and presses buttons with
 * click, which idles the main looper between clicks. Profile saves and deletion pass a password
 * gate, answered by enterPassword on the latest dialog, so that helper must follow the click that
 * opened the dialog. The failure tests check that refused requests leave the stored user, token
 * and screen as they were.
 */
package hdv.iky.gpsv2.ui.infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.ui.changepass.ChangePassFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.user_infor.UserInforFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A5-A10: the settings tab of Home and the screens it opens. */
public class SettingsJobsTest extends HostsTest {

    /**
     * Profile answer whose username equals its phone; a6 expects the username edit button hidden
     * for it, and other tests swap in a username that is not a phone.
     */
    static final String PROFILE = "{\"username\":\"0912345678\",\"name\":\"An Nguyen\",\"first_name\":\"Nguyen\",\"last_name\":\"An\",\"email\":\"an@example.com\",\"phone\":\"0912345678\",\"language\":\"vi\",\"remember_me\":\"1\",\"sub\":{\"oid\":\"u1\"}}";

    private HomeActivity home;

    /** Home with the settings tab chosen from the tab bar. */
    private void settings() throws InterruptedException {
        // Home is kept in a field because screen, the toasts and the activity checks all read from
        // it.
        home = startHome();
        home.findViewById(R.id.navigation_setting).performClick();
        await(() -> screen() instanceof InforFragment);
    }

    private Fragment screen() {
        return shown(home);
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the main looper ran. */
    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int row, Class<? extends Fragment> type) throws InterruptedException {
        click(screen().getView(), row);
        // Waits both for the new screen type and for its view, since the tests read fields from
        // the view right away.
        await(() -> type.isInstance(screen()) && screen().getView() != null);
    }

    private void type(int id, String text) {
        ((TextView) screen().getView().findViewById(id)).setText(text);
    }

    /** The password dialog asked for by the 30-minute gate, answered. */
    private void enterPassword(String password) {
        // Takes whichever dialog is latest, so the call must follow the click that opened the
        // gate.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btOK).performClick();
    }

    @Test
    public void a5_changePassword_setsItOnTheServer_revokesTheToken_andStoresIt() throws Exception {
        // Empty bodies are enough for the change and the revoke.
        reply("/rest-module/change-password.json", "");
        reply("/oauth2/revoke.json", "");
        settings();
        open(R.id.tvChangePassFragmentInfor, ChangePassFragment.class);
        type(R.id.etOldPass, "123456");
        type(R.id.etNewPass, "654321");
        type(R.id.etConfirmPass, "654321");
        click(screen().getView(), R.id.btChangePass);
        await(() -> screen() instanceof InforFragment);

        // Form body in which the old password goes in password_hash.
        assertEquals("password_hash=123456&new_password=654321&confirm_new_password=654321",
                request("/rest-module/change-password.json").getBody().readUtf8());
        // The session's access token a1 is revoked after the change.
        assertEquals("token_type_hint=access_token&token=a1", request("/oauth2/revoke.json").getBody().readUtf8());
        assertEquals(home.getString(R.string.change_pass_success), ShadowToast.getTextOfLatestToast());
        // The stored token is expired (expires_in 0) and the new password replaces the stored one.
        assertEquals(0, prefs.getToken().getExpires_in());
        assertEquals("654321", prefs.getUser().getPassword());
    }

    @Test
    public void a6_editTheProfile_afterThePassword_savesItOnTheServer() throws Exception {
        reply("/oauth2/user-info.json", PROFILE);
        reply("/rest-module/profile-update.json", PROFILE.replace("an@example.com", "an@mail.vn"));
        settings();
        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        // The profile answer has filled the form once the email box shows it.
        await(() -> "an@example.com".equals(text(screen().getView(), R.id.etEmailFragmentmUserInfor)));
        assertEquals("An Nguyen", text(screen().getView(), R.id.etNameFragmentmUserInfor));
        // The username here is a phone, so its edit button is hidden.
        assertEquals(View.GONE, screen().getView().findViewById(R.id.btEdit).getVisibility());

        type(R.id.etEmailFragmentmUserInfor, "an@mail.vn");
        // Saving asks for the password first; 123456 is the one the gate accepts.
        click(screen().getView(), R.id.btSaveFragmentmUserInfor);
        enterPassword("123456");
        await(() -> request("/rest-module/profile-update.json") != null);
        await(() -> home.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        // Form-encoded, so @ becomes %40; every profile field is sent, with only the email
        // changed.
        assertEquals("first_name=Nguyen&last_name=An&phone=0912345678&remember_me=1&email=an%40mail.vn&language=vi",
                request("/rest-module/profile-update.json").getBody().readUtf8());
        assertEquals("an@mail.vn", prefs.getUserInfor().getEmail());
    }

    @Test
    public void a7_changeAUsernameThatIsNoPhone_intoAPhone_withAnSmsCode() throws Exception {
        reply("/oauth2/user-info.json", PROFILE.replace("\"username\":\"0912345678\"", "\"username\":\"an_nguyen\""));
        reply("/api/SMS/OTPgencode-edit-username", "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":0,\"SMSID\":\"s1\"}}");
        reply("/api/SMS/OTPcheckcode-edit-username", "{\"kq\":1,\"msg\":\"ok\"}");
        reply("/oauth2/revoke.json", "");
        settings();
        // A non-phone username plus feedEntryPwdTimeout: this test answers no password dialog, and
        // the save goes straight to the code request.
        prefs.setUser(new User("an_nguyen", "123456"));
        dataManager.feedEntryPwdTimeout();
        // three codes asked within the minute: the edit button waits out the rest of it
        dataManager.getOTPCounter();
        for (int i = 0; i < 3; i++) dataManager.setCounterInc();
        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        // Real time passes and the looper is drained, and the edit button is still hidden.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen().getView().findViewById(R.id.btEdit).getVisibility());
        home.onBackPressed();
        await(() -> screen() instanceof InforFragment);
        // Resetting and saving the counter lets the reopened profile offer the edit button.
        dataManager.getOTPCounter().reset();
        dataManager.saveOTPCounter();

        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        View view = screen().getView();
        assertEquals("an_nguyen", text(view, R.id.tvUserNameFragmentUserInfor));
        click(view, R.id.btEdit);
        // Edit unlocks the username field for typing.
        assertTrue(view.findViewById(R.id.tvUserNameFragmentUserInfor).isEnabled());
        type(R.id.tvUserNameFragmentUserInfor, "0987000111");
        click(view, R.id.btSaveFragmentmUserInfor);
        await(() -> request("/api/SMS/OTPgencode-edit-username") != null && ShadowDialog.getLatestDialog() != null);
        // The code goes to the new number, not to the old username.
        assertEquals("{\"phoneNum\":\"0987000111\"}", request("/api/SMS/OTPgencode-edit-username").getBody().readUtf8());

        Dialog otp = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        // Box i gets the digit i + 1, so the code checked is 123456.
        for (int i = 0; i < 6; i++)
            ((TextView) otp.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        otp.findViewById(R.id.btOK).performClick();
        await(() -> request("/oauth2/revoke.json") != null);
        await(() -> home.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        // The check sends the new phone, the code and the old username with the session's bearer
        // token.
        assertEquals("{\"phoneNum\":\"0987000111\",\"OTP\":\"123456\",\"username\":\"an_nguyen\"}",
                request("/api/SMS/OTPcheckcode-edit-username").getBody().readUtf8());
        assertEquals("Bearer a1", request("/api/SMS/OTPcheckcode-edit-username").getHeader("Authorization"));
        // The new username is stored and, after the revoke, the token is expired.
        assertEquals("0987000111", prefs.getUser().getUsername());
        assertEquals(0, prefs.getToken().getExpires_in());
    }

    @Test
    public void a8_deleteTheAccount_afterConfirmAndPassword_logsOut() throws Exception {
        reply("/oauth2/user-info.json", PROFILE);
        reply("/api/users/delete", "{\"kq\":1,\"msg\":\"ok\"}");
        settings();
        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        // Delete opens a confirm dialog, then the password gate.
        click(screen().getView(), R.id.btDeleteFragmentmUserInfor);
        ShadowDialog.getLatestDialog().findViewById(R.id.btOK).performClick();
        enterPassword("123456");
        await(() -> home.isFinishing());

        // The delete names user u1; afterwards the user is cleared and LoginActivity starts as
        // Home finishes.
        assertEquals("{\"id\":\"u1\"}", request("/api/users/delete").getBody().readUtf8());
        assertNull(prefs.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a9_logOut_deletesThePushTokenFirst_thenClearsTheUser() throws Exception {
        reply("/api/users/FCM-delete-token", "{\"kq\":1,\"msg\":\"ok\"}");
        // A stored push token makes logout delete it on the server before the user is cleared.
        FCMToken token = new FCMToken();
        token.setToken("fcm-1");
        prefs.setFCMToken(token);
        settings();
        click(screen().getView(), R.id.tvLogoutFragmentInfor);
        await(() -> home.isFinishing());

        assertEquals("{\"userID\":\"u1\",\"token\":\"fcm-1\"}", request("/api/users/FCM-delete-token").getBody().readUtf8());
        assertNull(prefs.getUser());
        assertNull(prefs.getUserInfor());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a10_supplierAddresses_areShown_andOneOpensInAMapsApp() throws Exception {
        settings();
        open(R.id.tvSupplierInforFragmentInfor, InforSupplierFragment.class);
        View view = screen().getView();
        // The second office row starts with its label, and clicking it fires an ACTION_VIEW intent
        // on that office's map link.
        assertTrue(text(view, R.id.office_addr_2).startsWith("Văn phòng HCM: "));
        click(view, R.id.office_addr_2);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://maps.example/office-2", intent.getDataString());
        // Close returns to the settings screen.
        click(view, R.id.btClose);
        await(() -> screen() instanceof InforFragment);
    }

    @Test
    public void changePassword_answersAWrongOldPasswordAMismatchAndAServerError() throws Exception {
        // The change request answers 400 with a server message in this test.
        reply("/rest-module/change-password.json", 400, "{\"message\":\"Mật khẩu cũ không đúng\",\"status\":400}");
        settings();
        open(R.id.tvChangePassFragmentInfor, ChangePassFragment.class);
        // Old password 12345 is refused with old_password_wrong even though new and confirm also
        // differ, so the old password is checked first.
        type(R.id.etOldPass, "12345");
        type(R.id.etNewPass, "654321");
        type(R.id.etConfirmPass, "654320");
        click(screen().getView(), R.id.btChangePass);
        assertEquals(home.getString(R.string.old_password_wrong), ShadowToast.getTextOfLatestToast());
        type(R.id.etOldPass, "123456");
        click(screen().getView(), R.id.btChangePass);
        // With the old password right, the mismatch is refused next; neither refusal sends a
        // request.
        assertEquals("Mật khẩu mới không giống nhau", ShadowToast.getTextOfLatestToast());
        assertNull(request("/rest-module/change-password.json"));

        type(R.id.etConfirmPass, "654321");
        click(screen().getView(), R.id.btChangePass);
        // The toast shows the HTTP status line, not the message in the 400 body.
        await(() -> "HTTP 400 Client Error".equals(ShadowToast.getTextOfLatestToast()));
        // A failed change revokes nothing, keeps the stored password and stays on the form.
        assertNull(request("/oauth2/revoke.json"));
        assertEquals("123456", prefs.getUser().getPassword());
        assertTrue(screen() instanceof ChangePassFragment);
    }

    @Test
    public void profilePasswordGate_answersAWrongPassword_andAsksNoMoreWithinHalfAnHour() throws Exception {
        reply("/oauth2/user-info.json", PROFILE);
        reply("/rest-module/profile-update.json", PROFILE);
        settings();
        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        // The save opens the gate; a wrong password leaves it open with password_wrong as helper
        // text.
        click(screen().getView(), R.id.btSaveFragmentmUserInfor);
        Dialog gate = ShadowDialog.getLatestDialog();
        enterPassword("000000");
        assertEquals(home.getString(R.string.password_wrong),
                ((TextInputLayout) gate.findViewById(R.id.etPasswordLayout)).getHelperText().toString());
        assertTrue(gate.isShowing());
        enterPassword("123456");
        await(() -> request("/rest-module/profile-update.json") != null);

        // Clearing the record makes the awaited update come from the second save.
        requests.clear();
        click(screen().getView(), R.id.btSaveFragmentmUserInfor);
        await(() -> request("/rest-module/profile-update.json") != null);
        // The latest dialog is still the same, now closed gate, so the second save within the half
        // hour opened no new dialog.
        assertEquals(gate, ShadowDialog.getLatestDialog());
        assertFalse(gate.isShowing());
    }

    @Test
    public void usernameCodeAndDelete_refusedByThePayHost_showItsMessage_andChangeNothing() throws Exception {
        reply("/oauth2/user-info.json", PROFILE.replace("\"username\":\"0912345678\"", "\"username\":\"an_nguyen\""));
        reply("/api/SMS/OTPgencode-edit-username", "{\"kq\":1,\"msg\":{\"CodeResult\":\"100\",\"CountRegenerate\":0,\"SMSID\":\"s1\"}}");
        // The code check answers 400 and the delete answers 403, each with a message the screen is
        // expected to show.
        reply("/api/SMS/OTPcheckcode-edit-username", 400, "{\"kq\":0,\"msg\":\"mã OTP không đúng\"}");
        reply("/api/users/delete", 403, "{\"kq\":0,\"msg\":\"id không khớp với phiên đăng nhập\"}");
        settings();
        prefs.setUser(new User("an_nguyen", "123456"));
        dataManager.feedEntryPwdTimeout();
        open(R.id.tvUserInforFragmentInfor, UserInforFragment.class);
        View view = screen().getView();
        click(view, R.id.btEdit);
        type(R.id.tvUserNameFragmentUserInfor, "0987000111");
        click(view, R.id.btSaveFragmentmUserInfor);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        otp.findViewById(R.id.btOK).performClick();
        // OK with all six boxes empty is answered with the otp_invalid toast.
        assertEquals(home.getString(R.string.otp_invalid), ShadowToast.getTextOfLatestToast());
        int[] boxes = {R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        for (int box : boxes)
            ((TextView) otp.findViewById(box)).setText("7");
        otp.findViewById(R.id.btOK).performClick();
        // The toast is the server msg with its first letter upper-cased, and the username stays as
        // it was.
        await(() -> "Mã OTP không đúng".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("an_nguyen", prefs.getUser().getUsername());
        assertNull(request("/oauth2/revoke.json"));

        click(view, R.id.btDeleteFragmentmUserInfor);
        ShadowDialog.getLatestDialog().findViewById(R.id.btOK).performClick();
        enterPassword("123456");
        // The delete refusal is shown the same way, upper-cased.
        await(() -> "Id không khớp với phiên đăng nhập".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("an_nguyen", prefs.getUser().getUsername());
        // Home stays open and no login screen is started.
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
