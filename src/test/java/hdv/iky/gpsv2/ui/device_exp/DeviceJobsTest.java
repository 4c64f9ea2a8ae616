/*
 * Drives the device screens of HomeActivity under Robolectric, with replies registered by path
 * through reply. devicesTab opens the devices tab and waits until the list holds the expected
 * count and the progress bar is gone; row and line read the RecyclerView after a forced layout.
 * Flows that change a device first pass a password dialog answered by password(); the tests rely
 * on "123456" being accepted and use feedEntryPwdTimeout to skip the dialog. Results are checked
 * through recorded requests (path, Authorization header, decoded form or JSON body), toasts,
 * dialogs, the top fragment and the Room tracking table.
 */
package hdv.iky.gpsv2.ui.device_exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.ui.device.DeviceFragment;
import hdv.iky.gpsv2.ui.device_add.DeviceAddFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D1-D5: the device list and search, adding, editing, deleting a device and its owner phones. */
public class DeviceJobsTest extends HostsTest {

    /**
     * created_at is month first with AM/PM, the format DataManagerTest's device records use too.
     */
    static final String DEVICE_D2 = "{\"_id\":\"d2\",\"created_at\":\"03/15/2019 , 09:05:10 AM\",\"license_plate\":\"30E67890\",\"driver\":\"Binh\",\"phone_number\":\"0961000029\",\"imei\":\"862118020000029\"}";
    static final String DEVICE_D3 = "{\"_id\":\"d3\",\"created_at\":\"11/02/2020 , 04:40:00 PM\",\"license_plate\":\"51F24680\",\"driver\":\"Dung\",\"phone_number\":\"0961000037\",\"imei\":\"862118020000037\"}";
    /**
     * A USSD read reply whose content lists two owner phones separated by a comma; the phone
     * screen fills its first two fields from it.
     */
    static final String USSD_READ = "{\"_id\":\"u1\",\"usd\":\"?\",\"res\":1,\"content\":\"0912345678,0987654321\"}";

    HomeActivity home;

    /**
     * The fragment Home currently shows; the tests follow navigation through it.
     */
    Fragment top() {
        return shown(home);
    }

    static void click(View view) {
        // performClick runs the listener at once, and idle then runs the fragment transactions and
        // dialogs it posted to the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(top().getView().findViewById(id));
    }

    void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /** The password dialog: types the password and presses OK. */
    static Dialog password(String password) {
        // Assumes the password dialog is the newest dialog; it is returned so a caller can check
        // that a wrong password left it open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etPassword)).setText(password);
        click(dialog.findViewById(R.id.btOK));
        return dialog;
    }

    RecyclerView list() {
        return home.findViewById(R.id.rcv_device_fragment_device_exp);
    }

    View row(int position) {
        RecyclerView rv = list();
        // An exact 1080 by 4000 layout, so holders are bound for every row the tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row as it reads: plate, driver, expiry or activation. */
    String line(int position) {
        View row = row(position);
        // Reads plate, driver and expiry text joined by spaces, matching the expected lines in the
        // tests.
        return text(row, R.id.txt_biensoxe) + " " + text(row, R.id.txt_tenlaixe) + " " + text(row, R.id.txt_expired_date);
    }

    static String form(RecordedRequest request) throws Exception {
        // Decoded, so the "?", "+", "*" and "#" of USSD commands compare literally.
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** Home with d1 chosen, then the devices tab listing the server's devices with their subscriptions. */
    void devicesTab(String devices, int count) throws InterruptedException {
        // Home is started first, then the devices reply is registered before the tab is selected.
        home = startHome();
        reply("/rest-module/device/get-devices.json", devices);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_device);
        // The fragment type, the row count and the hidden progress bar together mean that the list
        // and its subscriptions have finished loading.
        await(() -> top() instanceof DeviceExpFragment && list().getAdapter().getItemCount() == count
                && home.findViewById(R.id.llProcessbar).getVisibility() == View.GONE);
    }

    /** Types into the search field; the adapter filters off the main thread. */
    static void query(SearchView search, String text) throws InterruptedException {
        // submit is false, so only the text change triggers filtering.
        search.setQuery(text, false);
        filtered();
    }

    static void filtered() throws InterruptedException {
        // The sleep lets the background filter finish; idle then delivers its result on the main
        // thread.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void d1_list_showsExpiryAndActivation_andSearchNarrowsItByPlateOrDriver() throws Exception {
        // d2 has active 1 but days -3, and d3 has 300 days but active 0, so the two rows show the
        // expired and the not-activated cases.
        reply("/api/devices/getdeviceExp?id=d2", "{\"kq\":\"1\",\"msg\":{\"device_id\":\"d2\",\"status\":\"x\",\"date_exp\":\"2020-01-01T00:00:00.000Z\",\"days\":-3,\"active\":1}}");
        reply("/api/devices/getdeviceExp?id=d3", "{\"kq\":\"1\",\"msg\":{\"device_id\":\"d3\",\"status\":\"x\",\"date_exp\":\"2099-01-01T00:00:00.000Z\",\"days\":300,\"active\":0}}");
        devicesTab("[" + DEVICE_D1 + "," + DEVICE_D2 + "," + DEVICE_D3 + "]", 3);

        assertEquals("Danh sách thiết bị", text(home.findViewById(R.id.toolbar), R.id.tvTitle));
        assertEquals("29A12345 Lái xe: An Ngày hết hạn: 01/01/2099", line(0));
        assertEquals("30E67890 Lái xe: Binh Hết hạn sử dụng", line(1));
        // A not-activated device shows that text instead of its far expiry date.
        assertEquals("51F24680 Lái xe: Dung Thiết bị chưa kích hoạt", line(2));

        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_action).getActionView();
        View open = search.findViewById(androidx.appcompat.R.id.search_button);
        assertTrue(open.isShown());
        click(open);
        // Matching ignores case: "BINH" finds driver Binh, and "51f" finds plate 51F24680.
        query(search, "BINH");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("30E67890 Lái xe: Binh Hết hạn sử dụng", line(0));
        query(search, "51f");
        assertEquals("51F24680 Lái xe: Dung Thiết bị chưa kích hoạt", line(0));
        // The close button clears the query, and the full list of three comes back.
        click(search.findViewById(androidx.appcompat.R.id.search_close_btn));
        filtered();
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void d2_addADeviceByImei_looksItUp_confirms_andLinksIt() throws Exception {
        devicesTab("[" + DEVICE_D1 + "]", 1);
        // The lookup reply is D3's record with _id swapped for category ids, wrapped in kq and
        // msg.
        reply("/api/devices/infor", "{\"kq\":1,\"msg\":" + DEVICE_D3.replace("\"_id\":\"d3\",", "\"device_category_id\":\"1\",\"vehicle_category_id\":\"2\",") + "}");
        reply("/rest-module/device/add.json", DEVICE_D3);
        click(R.id.btAdd);
        // Adding asks for the password first; only the right one opens the add form.
        password("123456");
        assertTrue(top() instanceof DeviceAddFragment);

        // a refreshed token is the one the lookup sends
        Token refreshed = token(System.currentTimeMillis() / 1000 + 3600);
        // Only the access token changes, so the header must carry "a2" rather than the token
        // stored at start.
        refreshed.setAccess_token("a2");
        prefs.setToken(refreshed);
        type(R.id.etIMEIFragmentDeviceAdd, "862118020000037");
        click(R.id.btSaveFragmentDeviceAdd);
        // The confirm dialog is recognised by its tvIMEI view, because other dialogs may be newer
        // until the lookup returns.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvIMEI) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The lookup sends the IMEI as a query parameter together with the refreshed token.
        assertEquals("Bearer a2", request("/api/devices/infor?imei=862118020000037").getHeader("Authorization"));
        assertEquals("Biển số xe: 51F24680", text(confirm.getWindow().getDecorView(), R.id.tvLicensePlate));

        // Registered before OK, so the list reload after linking already finds both devices.
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "," + DEVICE_D3 + "]");
        click(confirm.findViewById(R.id.btOK));
        await(() -> top() instanceof DeviceExpFragment && list().getAdapter().getItemCount() == 2);
        // The add body carries the looked-up fields in this order, without _id or created_at.
        assertEquals("{\"device_category_id\":\"1\",\"vehicle_category_id\":\"2\",\"imei\":\"862118020000037\",\"phone_number\":\"0961000037\",\"driver\":\"Dung\",\"license_plate\":\"51F24680\"}",
                request("/rest-module/device/add.json").getBody().readUtf8());
    }

    @Test
    public void addingAnUnknownImei_orWithoutNetwork_isAnswered_andLinksNothing() throws Exception {
        devicesTab("[" + DEVICE_D1 + "]", 1);
        // kq 0 with a null msg is answered with the generic data_invalid toast.
        reply("/api/devices/infor", "{\"kq\":0,\"msg\":null}");
        // Opens the password gate for 30 minutes so that Add goes straight to the form.
        dataManager.feedEntryPwdTimeout();
        click(R.id.btAdd);
        type(R.id.etIMEIFragmentDeviceAdd, "862118029999999");
        click(R.id.btSaveFragmentDeviceAdd);
        await(() -> home.getString(R.string.data_invalid).equals(ShadowToast.getTextOfLatestToast()));

        // A 404 whose msg is text shows that text as the toast.
        reply("/api/devices/infor", 404, "{\"kq\":0,\"msg\":\"Không tìm thấy thiết bị\"}");
        click(R.id.btSaveFragmentDeviceAdd);
        await(() -> "Không tìm thấy thiết bị".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof DeviceAddFragment);
        // Neither failed lookup leads to a link request, and the form stays open.
        assertNull(request("/rest-module/device/add.json"));

        // found, but the network is gone when it is linked: the form stays
        reply("/api/devices/infor", "{\"kq\":1,\"msg\":" + DEVICE_D3 + "}");
        click(R.id.btSaveFragmentDeviceAdd);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvIMEI) != null);
        // The server stops after the lookup, so the link call fails; the wait ends when the
        // progress bar hides, and the form must still be shown.
        server.shutdown();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
        await(() -> home.findViewById(R.id.llProcessbar).getVisibility() == View.GONE);
        assertTrue(top() instanceof DeviceAddFragment);
    }

    @Test
    public void thePasswordGate_holdsAWrongPassword_andIsAskedAgainOnlyAfter30Minutes() throws Exception {
        devicesTab("[" + DEVICE_D1 + "]", 1);
        click(R.id.btAdd);
        // A wrong password keeps the dialog open with helper text and leaves the list screen in
        // place.
        Dialog dialog = password("654321");
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.password_wrong), ((TextInputLayout) dialog.findViewById(R.id.etPasswordLayout)).getHelperText().toString());
        assertTrue(top() instanceof DeviceExpFragment);
        // The same dialog is still the latest one, so it is retried with the right password.
        password("123456");
        assertTrue(top() instanceof DeviceAddFragment);

        // Within 30 minutes Add opens the form directly, and the latest dialog is still the old
        // one.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btAdd);
        assertTrue(top() instanceof DeviceAddFragment);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // An entry 31 minutes old closes the gate: Add stays on the list and shows a new password
        // dialog.
        prefs.setPwdEntryTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btAdd);
        assertTrue(top() instanceof DeviceExpFragment);
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void d3_editADevice_fromTheList_savesPlateDriverAndPhone() throws Exception {
        devicesTab("[" + DEVICE_D1 + "]", 1);
        reply("/rest-module/device/edit.json", DEVICE_D1.replace("29A12345", "29A99999"));
        // The row's edit button opens the device screen, titled with its plate.
        click(row(0).findViewById(R.id.ib_edit));
        assertTrue(top() instanceof DeviceFragment);
        assertEquals("Quản lý xe: 29A12345", text(home.findViewById(R.id.toolbar), R.id.tvTitle));
        type(R.id.etBSXFragmentDevice, "29A99999");
        click(R.id.btSaveFragmentDevice);
        // The password is asked only after Save.
        password("123456");
        await(() -> home.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        // The device id goes in the query, and the JSON body has the plate before the driver.
        assertEquals("/rest-module/device/edit.json?id=d1", request("/rest-module/device/edit.json").getPath());
        assertTrue(request("/rest-module/device/edit.json").getBody().readUtf8().contains("\"license_plate\":\"29A99999\",\"driver\":\"An\""));
        // The local tracking row takes the plate from the edit reply.
        assertEquals("29A99999", dataManager.getAppDatabase().trackingDeviceDAO().findByDeviceId("d1").getLicense_plate());
    }

    @Test
    public void d4_deleteADevice_afterConfirmAndPassword_unlinksIt() throws Exception {
        devicesTab("[" + DEVICE_D1 + "," + DEVICE_D2 + "]", 2);
        reply("/rest-module/device/delete.json", DEVICE_D2);
        dataManager.feedEntryPwdTimeout();
        click(row(1).findViewById(R.id.ib_edit));
        click(R.id.btDeleteFragmentDevice);
        // Confirming the delete leads to the password dialog; the list reply is registered before
        // it so the reload after deleting finds only d1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "]");
        password("123456");
        await(() -> top() instanceof DeviceExpFragment && list().getAdapter().getItemCount() == 1);

        assertEquals("/rest-module/device/delete.json?id=d2", request("/rest-module/device/delete.json").getPath());
        // The deleted device is removed from the local tracking table as well.
        assertNull(dataManager.getAppDatabase().trackingDeviceDAO().findByDeviceId("d2"));

        // the user leaves before the server answers, and the app carries on
        requests.clear();
        // Inside the block OK is clicked without idle, so back is pressed before the delete reply
        // is handled.
        answeredWithoutCrash("/rest-module/device/delete.json", () -> {
            click(row(0).findViewById(R.id.ib_edit));
            click(R.id.btDeleteFragmentDevice);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
            Dialog gate = ShadowDialog.getLatestDialog();
            ((TextView) gate.findViewById(R.id.etPassword)).setText("123456");
            gate.findViewById(R.id.btOK).performClick();
            home.onBackPressed();
        });
    }

    @Test
    public void d5_ownerPhones_fromTheList_areReadFromTheTracker_andWrittenToIt() throws Exception {
        devicesTab("[" + DEVICE_D1 + "," + DEVICE_D2 + "]", 2);
        reply("/rest-module/ussd/push.json", USSD_READ);
        click(row(1).findViewById(R.id.ib_user_phone));
        assertEquals("Quản lý xe: 30E67890", text(home.findViewById(R.id.toolbar), R.id.tvTitle));
        // Opening the phone screen reads from the tracker with usd=? for d2, and the wait ends
        // once the second phone is filled.
        await(() -> "0987654321".equals(text(top().getView(), R.id.etUserPhone2FragmentUserPhone)));
        assertEquals("id=d2&usd=?", form(request("/rest-module/ussd/push.json")));
        assertEquals("0912345678", text(top().getView(), R.id.etUserPhone1FragmentUserPhone));

        // After the write, the tracker reply also lists the third phone.
        reply("/rest-module/ussd/push.json", USSD_READ.replace("0987654321", "0987654321,0911222333"));
        type(R.id.etUserPhone3FragmentUserPhone, "0911222333");
        click(R.id.btSaveFragmentUserPhone);
        password("123456");
        await(() -> home.getString(R.string.config_success).equals(ShadowToast.getTextOfLatestToast()));
        // A write is "+" followed by the three phones joined by "*" and closed by "#".
        assertEquals("id=d2&usd=+0912345678*0987654321*0911222333#", form(request("/rest-module/ussd/push.json")));
    }

    @Test
    public void ownerPhones_anOfflineTracker_andInvalidPhones_areAnswered_andNothingIsWritten() throws Exception {
        devicesTab("[" + DEVICE_D1 + "]", 1);
        // A 404 on the read is shown as the device_not_online dialog.
        reply("/rest-module/ussd/push.json", 404, "{\"message\":\"Device offline\",\"status\":404}");
        dataManager.feedEntryPwdTimeout();
        click(row(0).findViewById(R.id.ib_user_phone));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.device_not_online), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent));
        // Requests sent so far; none of the invalid inputs below may add one.
        int sent = requests.size();

        // Cases in order: all empty, a short first phone, a short second phone and a non-numeric
        // third; 0912345678 counts as valid.
        String[][] phones = {{"", "", ""}, {"12345", "", ""}, {"0912345678", "0987", ""}, {"0912345678", "", "abc"}};
        int[] answers = {R.string.register_error_input_phone, R.string.user_phone_1_invalid, R.string.user_phone_2_invalid, R.string.user_phone_3_invalid};
        for (int i = 0; i < answers.length; i++) {
            type(R.id.etUserPhone1FragmentUserPhone, phones[i][0]);
            type(R.id.etUserPhone2FragmentUserPhone, phones[i][1]);
            type(R.id.etUserPhone3FragmentUserPhone, phones[i][2]);
            click(R.id.btSaveFragmentUserPhone);
            assertEquals(home.getString(answers[i]), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(sent, requests.size());
    }

    @Test
    public void fromTheMap_theSettingsAndPhoneButtons_openTheChosenDevice() throws Exception {
        long now = System.currentTimeMillis();
        // A current fix for d1 stamped now in yyMMddHHmmss with firmware 4.0.2.
        reply("/rest-module/cruise.json", "{\"_id\":\"l1\",\"acc\":1,\"fwr\":\"4.0.2\",\"lat\":21.0,\"lon\":105.8,\"tim\":\""
                + new SimpleDateFormat("yyMMddHHmmss").format(new Date(now)) + "\",\"dev\":\"d1\",\"created\":\"" + now + "\"}");
        reply("/rest-module/device/edit.json", DEVICE_D1.replace("An", "Binh"));
        reply("/rest-module/ussd/push.json", USSD_READ);
        home = startHome();
        dataManager.feedEntryPwdTimeout();
        MapFragment map = (MapFragment) top().getChildFragmentManager().findFragmentById(R.id.mapFragment);
        // Waits until the map has read the firmware version from the current fix before using the
        // buttons.
        await(() -> !map.getFirmwareVersion().isEmpty());

        click(R.id.fab_setting_phone);
        // If the phone screen does not open, the latest toast text is reported as the failure
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(), top() instanceof UserPhoneFragment);
        await(() -> "0912345678".equals(text(top().getView(), R.id.etUserPhone1FragmentUserPhone)));
        // The phone screen opened from the map reads from the chosen device, d1.
        assertEquals("id=d1&usd=?", form(request("/rest-module/ussd/push.json")));

        home.onBackPressed();
        await(() -> top() instanceof LocationFragment);
        // Settings opens the device screen filled with d1's plate; Save needs no password because
        // of the gate opened above.
        click(R.id.fab_action_settings);
        assertEquals("29A12345", text(top().getView(), R.id.etBSXFragmentDevice));
        type(R.id.etDriverFragmentDevice, "Binh");
        click(R.id.btSaveFragmentDevice);
        await(() -> home.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/rest-module/device/edit.json?id=d1", request("/rest-module/device/edit.json").getPath());
    }
}
