/*
 * Checks that an expired device d1 gets the expired cover on Home, naming plate 29A12345, and that
 * the cover's OK button opens the order form with that plate already filled in.
 */
package hdv.iky.gpsv2.ui.device_expired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;

import org.junit.Test;

/** D7: an expired device is covered on the map; the cover leads to ordering its renewal. */
public class DeviceRenewalJobTest extends HostsTest {

    @Test
    public void d7_theExpiredCover_opensTheOrderFormWithTheDeviceChosen() throws Exception {
        // d1 is answered with a past date_exp and days -3 while active is 1, so the expired cover
        // is expected rather than the not-activated one.
        reply("/api/devices/getdeviceExp?id=d1", "{\"kq\":\"1\",\"msg\":{\"device_id\":\"d1\",\"status\":\"x\",\"date_exp\":\"2020-01-01T00:00:00.000Z\",\"days\":-3,\"active\":1}}");
        HomeActivity home = startHome();
        await(() -> shown(home) instanceof DeviceExpiredFragment && shown(home).getView() != null);
        assertEquals("Thiết bị 29A12345 đã hết hạn sử dụng", ((TextView) shown(home).getView().findViewById(R.id.tvTitleWarning)).getText().toString());

        shown(home).getView().findViewById(R.id.bt_ok).performClick();
        // The click's work is queued on the main thread, so the looper is drained before the order
        // form is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof OrderCreateFragment);
        assertEquals("29A12345", ((TextView) shown(home).getView().findViewById(R.id.filledbox_device)).getText().toString());
    }
}
