/*
 * Tests the extension order form under Robolectric. homeWithForms queues the history, plan and
 * payment method replies and opens the history; openForm clicks Home's action button and waits
 * until plans and methods have loaded; fill and pick choose entries by position; ok clicks the
 * submit button and drains the main looper. Each test then follows one method's path: bank or cash
 * to the order detail screen, MoMo through PaymentActivity and a faked MoMo app, and VNPay through
 * its confirm screen and the return link. The recorded createorder body is parsed to check which
 * ids were sent.
 */
package hdv.iky.gpsv2.ui.order_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MoMoInfor;
import hdv.iky.gpsv2.momo_partner_sdk.AppMoMoLib;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.momo_pay.PaymentActivity;
import hdv.iky.gpsv2.ui.order.OrderFragment;
import hdv.iky.gpsv2.ui.order.OrderHosts;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailFragment;
import hdv.iky.gpsv2.ui.vnpay.VNPayActivity;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** P3-P5: an extension order paid by bank transfer or cash, by MoMo, or by VNPay. */
public class OrderCreateJobsTest extends OrderHosts {

    /**
     * These are positions in the six-entry method list served by homeWithForms (m1 through m6), so
     * reordering that reply breaks every pick that uses them.
     */
    static final int BANK_M = 0, CASH = 1, MOMO = 2, VNPAY = 3, ZALOPAY = 4, BANK_WITHOUT_ACCOUNT = 5;
    /**
     * The first %s is the pay method; the second is extra JSON fields spliced in with their
     * leading comma, or empty. Status 3 is unpaid.
     */
    static final String DETAIL = "{\"kq\":1,\"msg\":{\"code\":\"2001\",\"name\":\"Gói 6 tháng\",\"price\":300000,\"time\":6,\"status\":3,\"paymethod\":\"%s\"%s}}";
    /**
     * The createorder reply for MoMo carries these payment fields instead of an order; orderId
     * 2001 and amount 300000 are what the MoMo request and result screen are checked against.
     */
    static final String MOMO_INFOR = "{\"partnerCode\":\"P1\",\"merchantName\":\"GPS\",\"merchantCode\":\"M1\",\"amount\":300000,\"fee\":0,"
            + "\"orderId\":\"2001\",\"description\":\"Gói 6 tháng - 29A12345\",\"requestId\":\"r1\",\"requestType\":\"capture\",\"language\":\"vi\"}";

    /** Home with the vehicle's history open; plans (one free, not offered) and the five methods are served. */
    HomeActivity homeWithForms() throws InterruptedException {
        reply("/api/exp/getExtendHistory", "{\"kq\":1,\"msg\":[]}");
        // The free plan p0 is expected to be filtered out, so the form offers one plan and
        // position 0 selects p6, which the bank test checks was sent as packageID.
        reply("/api/ExtendServiceCategories", "{\"kq\":\"1\",\"msg\":[{\"id\":\"p0\",\"name\":\"Dùng thử\",\"price\":0,\"time\":1},"
                + "{\"id\":\"p6\",\"name\":\"Gói 6 tháng\",\"price\":300000,\"time\":6}]}");
        // m1 is a bank method with one account and m6 is a bank method with none; the test that
        // uses m6 checks that no bankID is sent.
        reply("/api/payments/get-payment-methods", "{\"kq\":1,\"msg\":[{\"id\":\"m1\",\"name\":\"Chuyển khoản\",\"type\":\"bank\",\"banks\":["
                + BANK + "]},{\"id\":\"m2\",\"name\":\"Tiền mặt\",\"type\":\"cash\",\"banks\":[]},{\"id\":\"m3\",\"name\":\"Ví MoMo\",\"type\":\"momo\"},"
                + "{\"id\":\"m4\",\"name\":\"VNPay\",\"type\":\"VNPay\"},{\"id\":\"m5\",\"name\":\"ZaloPay\",\"type\":\"zalopay\"},"
                + "{\"id\":\"m6\",\"name\":\"Chuyển khoản khác\",\"type\":\"bank\",\"banks\":[]}]}");
        HomeActivity home = home();
        openHistory(home);
        return home;
    }

    /** Home's action button over the history opens the form, which loads plans, then methods. */
    View openForm(HomeActivity home) throws InterruptedException {
        assertTrue(home.findViewById(R.id.bt_action_activity_main).isShown());
        home.findViewById(R.id.bt_action_activity_main).performClick();
        // Plans load before methods, so waiting for the methods request and the hidden progress
        // bar means both lists are filled.
        await(() -> shown(home) instanceof OrderCreateFragment && request("/api/payments/get-payment-methods") != null
                && !home.findViewById(R.id.llProcessbar).isShown());
        return shown(home).getView();
    }

    static void pick(View form, int id, int position) {
        AutoCompleteTextView box = form.findViewById(id);
        // The item listener is called directly with null parent and view, so the form must pick
        // the entry by position alone.
        box.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    static void fill(View form, int method, String phone) {
        // Position 0 is the only plan offered, the 6-month one.
        pick(form, R.id.filledbox_service_plan, 0);
        pick(form, R.id.filledbox_payment_method, method);
        ((TextView) form.findViewById(R.id.tv_custom_phone)).setText(phone);
    }

    /** The form's button; the looper then runs what the click posted (ButterKnife lets the next click through). */
    static void ok(View form) {
        form.findViewById(R.id.bt_ok).performClick();
        // Idling runs the work the click posted, so toasts and requests from it can be checked
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    JsonObject sentOrder() {
        // Reads the recorded createorder request body as JSON so the ids the form sent can be
        // checked.
        return JsonParser.parseString(request("/api/payments/createorder").getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void extend_fromHomesActionButton_byBankTransfer_createsAnUnpaidOrder_andShowsIt() throws Exception {
        reply("/api/payments/createorder", String.format(DETAIL, "Chuyển khoản", ",\"bankInfor\":" + BANK));
        HomeActivity home = homeWithForms();
        View form = openForm(home);
        assertEquals("29A12345", text(form, R.id.filledbox_device));
        // One entry means the free plan was dropped from the two served.
        assertEquals(1, ((AutoCompleteTextView) form.findViewById(R.id.filledbox_service_plan)).getAdapter().getCount());

        fill(form, BANK_M, "0912345678");
        assertTrue(form.findViewById(R.id.ll_bank_infor).isShown());
        assertEquals("100000123456", text(form, R.id.tv_bank_account_number));
        // The transfer content is the plate and the typed phone joined by a space, and it is sent
        // as the order's note.
        assertEquals("29A12345 0912345678", text(form, R.id.tv_context));
        ok(form);
        await(() -> shown(home) instanceof OrderCreateDetailFragment);

        JsonObject sent = sentOrder();
        assertEquals("d1", sent.get("deviceID").getAsString());
        assertEquals("p6", sent.get("packageID").getAsString());
        assertEquals("m1", sent.get("methodID").getAsString());
        assertEquals("b1", sent.get("bankID").getAsString());
        assertEquals("29A12345 0912345678", sent.get("note").getAsString());
        // The request id is the device id d1 followed by digits.
        assertTrue(sent.get("requestID").getAsString().matches("d1\\d+"));
        View detail = shown(home).getView();
        assertEquals("2001", text(detail, R.id.tv_order_id));
        assertEquals("Chờ thanh toán", text(detail, R.id.tv_order_status));
        assertEquals("300.000 VNĐ", text(detail, R.id.tv_service_plan_price));
        // The looper clock is advanced two seconds to let the detail screen's delayed work run
        // before the progress bar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.findViewById(R.id.llProcessbar).isShown());
        detail.findViewById(R.id.bt_ok).performClick();
        await(() -> shown(home) instanceof OrderFragment);
    }

    @Test
    public void eachPaymentMethodType_takesItsWay_andAnUnsupportedOneSendsNothing() throws Exception {
        HomeActivity home = homeWithForms();
        View form = openForm(home);
        // The method at index 4 has a type the form does not handle: it must toast and send no
        // order.
        fill(form, ZALOPAY, "0912345678");
        ok(form);
        assertEquals("Phương thức thanh toán chưa được hỗ trợ", ShadowToast.getTextOfLatestToast());
        assertNull(request("/api/payments/createorder"));

        // A 500 on createorder must toast and keep the form open.
        reply("/api/payments/createorder", 500, "{\"kq\":0,\"msg\":\"Lỗi\"}");
        pick(form, R.id.filledbox_payment_method, CASH);
        ok(form);
        await(() -> "Tạo đơn hàng không thành công, vui lòng thử lại sau".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(home) instanceof OrderCreateFragment);

        // A bank method without an account sends no bank.
        requests.clear();
        pick(form, R.id.filledbox_payment_method, BANK_WITHOUT_ACCOUNT);
        ok(form);
        await(() -> request("/api/payments/createorder") != null && !home.findViewById(R.id.llProcessbar).isShown());
        JsonObject bankless = sentOrder();
        assertEquals("m6", bankless.get("methodID").getAsString());
        assertFalse(bankless.has("bankID"));

        // A reply without the order: the detail screen asks for it by the request id.
        reply("/api/payments/createorder", "{\"kq\":1}");
        reply("/api/payments/order-details", String.format(DETAIL, "Tiền mặt", ""));
        pick(form, R.id.filledbox_payment_method, CASH);
        ok(form);
        await(() -> shown(home) instanceof OrderCreateDetailFragment && request("/api/payments/order-details") != null);
        JsonObject sent = sentOrder();
        assertEquals("m2", sent.get("methodID").getAsString());
        assertFalse(sent.has("bankID"));
        // The lookup code is the requestID from the sent body, which ties the detail fetch to this
        // exact request.
        assertEquals("/api/payments/order-details?code=" + sent.get("requestID").getAsString(), request("/api/payments/order-details").getPath());
        await(() -> "Tiền mặt".equals(text(shown(home).getView(), R.id.tv_payment_method)));
    }

    @Test
    public void orderForm_asksForPlanMethodAndAValidPhone() throws Exception {
        HomeActivity home = homeWithForms();
        View form = openForm(home);
        String[] toasts = {"Vui lòng chọn gói dịch vụ", "Vui lòng chọn phương thức thanh toán",
                "Vui lòng nhập số điện thoại khách hàng", "Số điện thoại không hợp lệ"};
        // Each step fills one more field before clicking, so every click stops at the next check
        // in turn: plan, method, empty phone, then the five-digit phone "12345".
        for (int step = 0; step < 4; step++) {
            if (step == 1) pick(form, R.id.filledbox_service_plan, 0);
            if (step == 2) pick(form, R.id.filledbox_payment_method, CASH);
            if (step == 3) ((TextView) form.findViewById(R.id.tv_custom_phone)).setText("12345");
            ok(form);
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
        }
        // None of the four failed checks may reach the server.
        assertNull(request("/api/payments/createorder"));
    }

    /** The MoMo app installed: it answers what PaymentActivity asks with the given result. */
    PaymentActivity payWithMoMoApp(Intent start, int resultCode, Intent answer) {
        ResolveInfo momo = new ResolveInfo();
        momo.activityInfo = new ActivityInfo();
        momo.activityInfo.packageName = "com.mservice.momotransfer";
        momo.activityInfo.name = "MoMo";
        // Registering an activity for the MoMo payment action lets PaymentActivity find an app to
        // ask; until a test calls this, none is found.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AppMoMoLib.ACTION_PAYMENT), momo);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();
        // The intent PaymentActivity started is kept in asked, so the test can check what was sent
        // and reply to that same intent.
        asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(asked, resultCode, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    /**
     * Set by each payWithMoMoApp call and read by the test that follows it.
     */
    Intent asked;

    @Test
    public void payWithMoMo_asksTheMoMoApp_andShowsItsAnswer() throws Exception {
        reply("/api/payments/createorder", "{\"kq\":1,\"msg\":" + MOMO_INFOR + "}");
        HomeActivity home = homeWithForms();
        View form = openForm(home);
        fill(form, MOMO, "0912345678");
        ok(form);
        // After a MoMo order is created, the form goes back to the history and starts
        // PaymentActivity with the payment fields.
        await(() -> shown(home) instanceof OrderFragment);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), start.getComponent().getClassName());

        // A non-zero status carries a message, which the result screen is expected to show as the
        // status.
        Intent answer = new Intent().putExtra("status", 1).putExtra("message", "Giao dịch bị hủy");
        PaymentActivity pay = payWithMoMoApp(start, Activity.RESULT_OK, answer);
        assertEquals(AppMoMoLib.ACTION_PAYMENT, asked.getAction());
        // The amount goes to the MoMo app as a long extra, 300000.
        assertEquals(300000L, asked.getLongExtra("amount", 0));
        assertEquals("2001", asked.getStringExtra("orderId"));
        View result = pay.findViewById(R.id.fl_payment_container);
        assertEquals("2001", text(result, R.id.tv_order_id));
        assertEquals("Gói dịch vụ: Gói 6 tháng", text(result, R.id.tv_service_plan_name));
        assertEquals("300.000 VNĐ", text(result, R.id.tv_service_plan_price));
        assertEquals("Trạng thái: Giao dịch bị hủy", text(result, R.id.tv_order_status));
        result.findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its OK button finishes PaymentActivity.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void momoResult_withoutTheApp_whenPaid_andWhenCancelled() throws Exception {
        Intent start = new Intent(app, PaymentActivity.class)
                .putExtra("MoMoInfor", new Gson().fromJson(MOMO_INFOR, MoMoInfor.class));
        // This runs before any payWithMoMoApp call registers the MoMo app, so the not-found result
        // is reached.
        PaymentActivity noApp = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trạng thái: Không tìm thấy ứng dụng MoMo trên điện thoại",
                text(noApp.findViewById(R.id.fl_payment_container), R.id.tv_order_status));

        // Billing is answered paid here only: the MoMo app's success carries a token.
        PaymentActivity paid = payWithMoMoApp(start, Activity.RESULT_OK, new Intent().putExtra("status", 0).putExtra("data", "tok"));
        // Status 0 with a token in data is the success path, shown as "Thành công".
        assertEquals("Trạng thái: Thành công", text(paid.findViewById(R.id.fl_payment_container), R.id.tv_order_status));
        // A cancelled result with no data intent shows that no payment result was received.
        PaymentActivity cancelled = payWithMoMoApp(start, Activity.RESULT_CANCELED, null);
        assertEquals("Trạng thái: Không nhận được kết quả thanh toán",
                text(cancelled.findViewById(R.id.fl_payment_container), R.id.tv_order_status));
    }

    @Test
    public void payWithVNPay_opensThePayPage_andItsReturnLinkShowsTheOrder() throws Exception {
        // The pay page URL points at the test server, so the intent opened by the confirm screen
        // can be compared with it exactly.
        String payUrl = server.url("/vnpay/pay?code=2001").toString();
        reply("/api/payments/createorder", String.format(DETAIL, "VNPay", ",\"payUrl\":\"" + payUrl + "\""));
        HomeActivity home = homeWithForms();
        View form = openForm(home);
        fill(form, VNPAY, "0912345678");
        ok(form);
        await(() -> shown(home) instanceof OrderFragment);
        VNPayActivity confirm = next(home, VNPayActivity.class);
        assertEquals("2001", ((TextView) confirm.findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals("29A12345", ((TextView) confirm.findViewById(R.id.tv_license_plate)).getText().toString());
        assertEquals("300.000 VNĐ", ((TextView) confirm.findViewById(R.id.tvAmount)).getText().toString());
        // Accept is expected to open the pay URL in a view intent and close the confirm screen.
        confirm.findViewById(R.id.btnAccept).performClick();
        Intent page = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(payUrl, page.getDataString());
        assertTrue(confirm.isFinishing());

        // The page sends the browser back to the app: unpaid (24).
        reply("/api/payments/order-details", String.format(DETAIL, "VNPay", ",\"createdAt\":\"2024-05-01T12:00:00.000Z\""));
        // The TxnRef 2001 drives the detail lookup, which supplies the plan name and method; the
        // amount 30000000 becomes 300.000 VNĐ, and the plus-encoded order info is shown as the
        // status.
        homeController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gpsv2://vnpay/return?vnp_TxnRef=2001&vnp_Amount=30000000"
                + "&vnp_OrderInfo=Thanh+toan+don+hang+2001&vnp_PayDate=20240501120000&vnp_BankCode=NCB&vnp_ResponseCode=24")));
        await(() -> shown(home) instanceof VNPayRespFragment && !home.findViewById(R.id.llProcessbar).isShown());
        View result = shown(home).getView();
        assertEquals("/api/payments/order-details?code=2001", request("/api/payments/order-details").getPath());
        assertEquals("2001", text(result, R.id.tv_order_id));
        assertEquals("300.000 VNĐ", text(result, R.id.tv_service_plan_price));
        assertEquals("Thanh toan don hang 2001", text(result, R.id.tv_order_status));
        assertEquals("Gói 6 tháng", text(result, R.id.tv_service_plan_name));
        assertEquals("VNPay", text(result, R.id.tv_payment_method));
    }
}
