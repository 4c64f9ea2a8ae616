package hdv.iky.gpsv2.ui.order;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.home.HomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the order and payment job tests share: Home with vehicle d1, and the way to its order history. */
public abstract class OrderHosts extends HostsTest {

    protected static final String ORDER = "{\"code\":\"%s\",\"name\":\"Gói 6 tháng\",\"status\":%d,\"price\":300000,\"time\":6,\"createdAt\":\"2024-05-01T12:00:00.000Z\"}";
    protected static final String BANK = "{\"id\":\"b1\",\"name\":\"Vietinbank\",\"accountNumber\":100000123456,\"owner\":\"Công ty GPS\",\"branch\":\"Hà Nội\",\"content\":\"29A12345 0912345678\"}";

    protected ActivityController<HomeActivity> homeController;

    /** Home as startHome leaves it, kept so it can be closed (its screens listen on EventBus). */
    protected HomeActivity home() throws InterruptedException {
        loggedIn();
        reply("/rest-module/device/get-devices.json", "[" + DEVICE_D1 + "]");
        reply("/api/devices/getdeviceExp", ACTIVE_D1);
        homeController = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = homeController.get();
        await(() -> shown(home) != null);
        return home;
    }

    @After
    public void closeHome() {
        if (homeController != null) homeController.pause().stop().destroy();
    }

    /** The list laid out, or null while its screen is not shown. */
    protected static RecyclerView list(HomeActivity home, int id) {
        RecyclerView rv = home.findViewById(id);
        if (rv == null) return null;
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    protected static int rows(HomeActivity home, int id) {
        RecyclerView rv = list(home, id);
        return rv == null ? -1 : rv.getChildCount();
    }

    /** Devices tab, then the device's row. */
    protected OrderFragment openHistory(HomeActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_device);
        await(() -> rows(home, R.id.rcv_device_fragment_device_exp) == 1);
        list(home, R.id.rcv_device_fragment_device_exp).getChildAt(0).performClick();
        await(() -> shown(home) instanceof OrderFragment && request("/api/exp/getExtendHistory") != null);
        return (OrderFragment) shown(home);
    }
}
