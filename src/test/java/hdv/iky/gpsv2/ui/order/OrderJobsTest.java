/*
 * Tests drive HomeActivity under Robolectric against stubbed server replies: each test queues JSON
 * for the endpoints it needs, builds Home with home(), opens the one device's order history with
 * openHistory, then clicks rows and checks the list, the detail screen, the requests sent and the
 * clipboard. Each reply must be queued before the click that fetches it, which is why the loop in
 * the third test swaps the detail reply on every pass. The last test checks two things: a detail
 * lookup that fails leaves the history in place, and a payment return link still fills its screen
 * from the link's own values.
 */
package hdv.iky.gpsv2.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailFragment;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment;

import org.junit.Test;

/** P1 and P2: a device's order history and one order's details. */
public class OrderJobsTest extends OrderHosts {

    /**
     * All four orders share one createdAt, so the expected order 1003, 1002, 1001, 1000 is the
     * codes descending, not the order of the reply.
     */
    @Test
    public void history_listsTheDevicesOrdersNewestFirst_withStatusIconsAndNames() throws Exception {
        // Statuses 1, 3 and 2 each map to their own label and icon; 9 has no mapping and is
        // expected to fall back to the unknown label with the cancel icon.
        reply("/api/exp/getExtendHistory", "{\"kq\":1,\"msg\":[" + String.format(ORDER, "1001", 1) + ","
                + String.format(ORDER, "1003", 3) + "," + String.format(ORDER, "1002", 2) + "," + String.format(ORDER, "1000", 9) + "]}");
        HomeActivity home = home();
        openHistory(home);
        // The history loads asynchronously after openHistory, so the rows are polled until all
        // four are laid out.
        await(() -> rows(home, R.id.rcv_order_fragment_order) == 4);

        // The history is fetched by the id of the single device Home listed, passed as a query
        // parameter.
        assertEquals("/api/exp/getExtendHistory?id=d1", request("/api/exp/getExtendHistory").getPath());
        assertEquals("Lịch sử gia hạn 29A12345", home.getTitle().toString());
        RecyclerView rows = list(home, R.id.rcv_order_fragment_order);
        String[] codes = {"1003", "1002", "1001", "1000"};
        String[] statuses = {"Chờ thanh toán", "Đã hủy", "Đã thanh toán", "Không xác định"};
        int[] icons = {R.drawable.ic_order_inprocessing, R.drawable.ic_order_cancel, R.drawable.ic_order_approve, R.drawable.ic_order_cancel};
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(codes[i], text(row, R.id.tv_orderid));
            assertEquals("Trạng thái: " + statuses[i], text(row, R.id.tv_status));
            // The shadow drawable records the resource it was inflated from, so the icon is
            // compared by resource id rather than by pixels.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.img_order)).getDrawable()).getCreatedFromResId());
        }
        // Every order carries the same name, so checking it on one row is enough.
        assertEquals("Tên dịch vụ: Gói 6 tháng", text(rows.getChildAt(0), R.id.tv_ordername));
        // The action button over the history is what the order form tests click to open the form.
        assertTrue(home.findViewById(R.id.bt_action_activity_main).isShown());
    }

    @Test
    public void detail_ofAnUnpaidBankOrder_showsTheTransferInstructions() throws Exception {
        reply("/api/exp/getExtendHistory", "{\"kq\":1,\"msg\":[" + String.format(ORDER, "1003", 3) + "]}");
        // Status 3 with bank details is the unpaid transfer case, the only one where the screen
        // shows how to pay.
        reply("/api/payments/order-details", "{\"kq\":1,\"msg\":{\"code\":\"1003\",\"name\":\"Gói 6 tháng\",\"price\":300000,\"time\":6,"
                + "\"status\":3,\"paymethod\":\"Chuyển khoản\",\"bankInfor\":" + BANK + ",\"createdAt\":\"2024-05-01T12:00:00.000Z\"}}");
        HomeActivity home = home();
        openHistory(home);
        await(() -> rows(home, R.id.rcv_order_fragment_order) == 1);
        list(home, R.id.rcv_order_fragment_order).getChildAt(0).performClick();
        await(() -> shown(home) instanceof OrderHistoryDetailFragment);

        View v = shown(home).getView();
        assertEquals("/api/payments/order-details?code=1003", request("/api/payments/order-details").getPath());
        assertEquals("Chờ thanh toán", text(v, R.id.tv_order_status));
        assertEquals("Chuyển khoản", text(v, R.id.tv_payment_method));
        assertTrue(v.findViewById(R.id.ll_bank_infor).isShown());
        assertEquals("Vietinbank", text(v, R.id.tv_bank_name));
        assertEquals("Công ty GPS", text(v, R.id.tv_bank_owner));
        // The price 300000 is expected with a dot as the thousands separator and the currency
        // suffix: "300.000 VNĐ".
        assertEquals("300.000 VNĐ", text(v, R.id.tv_amount));
        assertEquals("29A12345 0912345678", text(v, R.id.tv_bank_content));
        assertTrue(text(v, R.id.tv_support_infor).contains("gửi hóa đơn"));
        // The account number is a JSON number in the reply, yet it must reach the clipboard as the
        // digit string 100000123456.
        v.findViewById(R.id.ib_bank_account_number_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Leaving the app (to the bank's app) saves the screen's order in the activity's state.
        homeController.pause().stop();
        // There is no assertion after this point: the test fails only if saving or parcelling
        // throws, and writing to a real Parcel forces every saved value to be parcelable.
        Bundle state = new Bundle();
        homeController.saveInstanceState(state);
        state.writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void detail_ofAPaidOrCancelledOrder_hidesTheBank_andUnknownValuesShowNotUpdated() throws Exception {
        // Each entry is spliced in after "status": so that it sets both the status and the pay
        // method, giving 1 with transfer, 2 with an empty method, and 7 with cash.
        String[] replies = {"1, \"paymethod\":\"Chuyển khoản\"", "2, \"paymethod\":\"\"", "7, \"paymethod\":\"Tiền mặt\""};
        String[] statuses = {"Đã thanh toán", "Đã hủy", "Chưa cập nhật"};
        String[] methods = {"Chuyển khoản", "Chưa cập nhật", "Tiền mặt"};
        reply("/api/exp/getExtendHistory", "{\"kq\":1,\"msg\":[" + String.format(ORDER, "1003", 3) + "]}");
        HomeActivity home = home();
        openHistory(home);
        for (int i = 0; i < 3; i++) {
            // The reply is replaced before each click so that the next detail fetch gets this
            // pass's order.
            reply("/api/payments/order-details", "{\"kq\":1,\"msg\":{\"code\":\"1003\",\"name\":\"Gói 6 tháng\",\"price\":300000,"
                    + "\"time\":6,\"bankInfor\":" + BANK + ",\"status\":" + replies[i] + "}}");
            await(() -> rows(home, R.id.rcv_order_fragment_order) == 1);
            list(home, R.id.rcv_order_fragment_order).getChildAt(0).performClick();
            await(() -> shown(home) instanceof OrderHistoryDetailFragment);
            View v = shown(home).getView();
            assertEquals(statuses[i], text(v, R.id.tv_order_status));
            assertEquals(methods[i], text(v, R.id.tv_payment_method));
            // The bank box hides for paid (1) and cancelled (2) but stays visible for the unknown
            // status 7, and only the first two show the contact text.
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, v.findViewById(R.id.ll_bank_infor).getVisibility());
            assertEquals(i < 2, text(v, R.id.tv_support_infor).contains("liên hệ"));
            // Closing the detail returns to the history, which the next pass needs in order to
            // click the row again.
            v.findViewById(R.id.bt_ok).performClick();
            await(() -> shown(home) instanceof OrderFragment);
        }
    }

    @Test
    public void anOrderTheServerDoesNotHave_opensNoDetail_andLeavesThePayLinksValues() throws Exception {
        reply("/api/exp/getExtendHistory", "{\"kq\":1,\"msg\":[" + String.format(ORDER, "1003", 3) + "]}");
        // The 404 reply applies to every detail lookup in this test, including the one the return
        // link triggers below.
        reply("/api/payments/order-details", 404, "{\"kq\":0,\"msg\":\"Không tìm thấy đơn hàng\"}");
        HomeActivity home = home();
        OrderFragment history = openHistory(home);
        await(() -> rows(home, R.id.rcv_order_fragment_order) == 1);
        list(home, R.id.rcv_order_fragment_order).getChildAt(0).performClick();
        // The hidden progress bar marks the end of the failed call; only then is it safe to check
        // that nothing replaced the history.
        await(() -> request("/api/payments/order-details") != null && !home.findViewById(R.id.llProcessbar).isShown());
        assertEquals(history, shown(home));

        // The amount 30000000 is expected as 300.000 VNĐ, the link's value divided by 100, and the
        // plus-encoded order info becomes the text "Don 1009".
        homeController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gpsv2://vnpay/return?vnp_TxnRef=1009"
                + "&vnp_Amount=30000000&vnp_OrderInfo=Don+1009&vnp_PayDate=20240501120000&vnp_ResponseCode=24")));
        // The lookup for order 1009 also gets the 404, so the fields asserted below can come only
        // from the link.
        await(() -> shown(home) instanceof VNPayRespFragment && request("/api/payments/order-details?code=1009") != null
                && !home.findViewById(R.id.llProcessbar).isShown());
        View v = shown(home).getView();
        assertEquals("1009", text(v, R.id.tv_order_id));
        assertEquals("300.000 VNĐ", text(v, R.id.tv_service_plan_price));
        assertEquals("Don 1009", text(v, R.id.tv_order_status));
    }
}
