/*
 * Drives the route tab of HomeActivity under Robolectric, with replies registered by path through
 * reply. startRoute takes fixes oldest first and reverses them, because the server sends history
 * newest first; it also answers the current-location call with the newest fix, opens the tab and
 * waits for the map's first marker. showLastHour taps the one-hour button and waits for the
 * history request and the list rows. tapRows taps each row and records its labels together with
 * the time the map's info window shows. time() rebuilds that displayed text from a fix's tim field
 * so expectations stay tied to the fixes.
 */
package hdv.iky.gpsv2.ui.cruise;

import static hdv.iky.gpsv2.ui.location.TrackingJobsTest.fix;
import static hdv.iky.gpsv2.ui.location.TrackingJobsTest.idle;
import static hdv.iky.gpsv2.ui.location.TrackingJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import hdv.iky.gpsv2.HostsTest;
import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.MapUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/** T8: the route of a time range. */
public class RouteJobsTest extends HostsTest {

    /**
     * The history call; its query carries id, date_from and date_to, and the range test counts
     * requests whose path starts with it.
     */
    private static final String HISTORY = "/rest-module/cruise/get-histories.json";

    private CruiseFragment cruise;

    /**
     * The map lives in a child SupportMapFragment of the cruise fragment; startRoute's wait treats
     * a null map as not ready yet.
     */
    private GoogleMap map() {
        return ((SupportMapFragment) cruise.getChildFragmentManager().findFragmentById(R.id.mapFragmentCruise)).getMap();
    }

    /** Home's route tab, with the server holding the given fixes (oldest first; it sends them newest first). */
    private void startRoute(String... oldestFirst) throws InterruptedException {
        // List.of is immutable and Collections.reverse works in place, hence the copy.
        List<String> fixes = new ArrayList<>(List.of(oldestFirst));
        Collections.reverse(fixes);
        reply(HISTORY, "[" + String.join(",", fixes) + "]");
        // The current-location call is answered with the last, newest fix.
        reply("/rest-module/cruise.json", oldestFirst[oldestFirst.length - 1]);
        HomeActivity home = startHome();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_cruise);
        // Selecting the bottom tab switches fragments asynchronously, so the wait polls until the
        // cruise fragment is shown and a marker is drawn.
        await(() -> shown(home) instanceof CruiseFragment);
        cruise = (CruiseFragment) shown(home);
        await(() -> map() != null && !map().getMarkers().isEmpty());
    }

    private void showLastHour() throws InterruptedException {
        tap(cruise.getView().findViewById(R.id.bt1HFragmentCruise));
        // Waits for both the recorded request and at least one bound row, since the request is
        // sent before the list fills.
        await(() -> request(HISTORY) != null && rows().getAdapter().getItemCount() > 0);
    }

    private RecyclerView rows() {
        RecyclerView rows = cruise.getView().findViewById(R.id.rvHistoryLocation);
        // A forced measure and layout over a fixed 600 by 3000 box, so holders exist for every
        // position the loop reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 3000);
        return rows;
    }

    /** Taps each row; what it shows: its text, and the time in the info window the map opens. */
    private List<String> tapRows() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows().getAdapter().getItemCount(); i++) {
            // rows() is called again on each pass, so every tap works on a freshly laid out list.
            View row = rows().findViewHolderForAdapterPosition(i).itemView;
            tap(row);
            // Each entry reads "time status -> info window time", and a row is right only when
            // both times match.
            shown.add(text(row, R.id.tvTime) + " " + text(row, R.id.tvStatus) + " -> " + text(map().getInfoWindowView(), R.id.tvTime));
        }
        return shown;
    }

    private static String time(String fix) {
        // tim is yyMMddHHmmss; for 240301100300 the result is "10:03:00 01/03/24".
        String tim = fix.replaceAll(".*\"tim\":\"(\\d+)\".*", "$1");
        return String.format("%s:%s:%s %s/%s/%s", tim.substring(6, 8), tim.substring(8, 10), tim.substring(10, 12),
                tim.substring(4, 6), tim.substring(2, 4), tim.substring(0, 2));
    }

    private static int param(RecordedRequest request, String name) {
        // Range ends are epoch seconds, so a one-hour range differs by 3600.
        return Integer.parseInt(Uri.parse(request.getPath()).getQueryParameter(name));
    }

    @Test
    public void T8_lastHour_showsMarkersPathDistanceAndRows_aTappedRowShowsItsPoint_andPlays() throws Exception {
        String p0 = fix("4.0.2", 21.0, 0, 20, 0, 30 * 60_000);
        String p1 = fix("4.0.2", 21.001, 0, 20, 0, 20 * 60_000);
        String p2 = fix("4.0.2", 21.002, 0, 0, 0, 10 * 60_000);
        startRoute(p0, p1, p2);

        showLastHour();
        RecordedRequest asked = request(HISTORY);
        assertEquals("d1", Uri.parse(asked.getPath()).getQueryParameter("id"));
        // Exactly one hour apart, sent for the chosen device d1 with the token the hosts test
        // stores.
        assertEquals(3600, param(asked, "date_to") - param(asked, "date_from"));
        assertEquals("Bearer a1", asked.getHeader("Authorization"));

        List<Marker> markers = map().getMarkers();
        // Marker 0 is the current one that playback moves, the middle fix gets an arrow, and the
        // last one a stop.
        assertEquals(3, markers.size());
        assertEquals(R.drawable.ic_marker_current, markers.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.ic_arrow, markers.get(1).getIcon().getResourceId());
        assertEquals(R.drawable.ic_marker_stop, markers.get(2).getIcon().getResourceId());
        assertEquals(3, map().getPolylines().get(0).getPoints().size());
        // All fixes share longitude 105.8 and rise in latitude, so the total equals the straight
        // distance from the first to the last, formatted with two decimals in km.
        assertEquals(String.format("%.2fkm", MapUtil.distance(21.0, 21.002, 105.8, 105.8) / 1000),
                text(cruise.getView(), R.id.tvTotalDistance));
        assertEquals("1 Giờ", text(cruise.getView(), R.id.tvTotalTime));
        assertEquals(List.of(
                time(p0) + " Chạy xe 20.0km/h -> " + time(p0),
                time(p1) + " Chạy xe 20.0km/h -> " + time(p1),
                time(p2) + " Dừng xe 10 Phút -> " + time(p2)), tapRows());
        // The camera ends on the last row tapped, p2.
        assertEquals(21.002, map().getCameraPosition().target.latitude, 1e-9);

        tap(cruise.getView().findViewById(R.id.ibPlay));
        // One second of main-looper time moves the current marker about halfway from p0 (21.0) to
        // p1 (21.001); five more seconds bring it to the last point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        double half = markers.get(0).getPosition().latitude;
        assertEquals(21.0005, half, 0.0002);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(21.002, markers.get(0).getPosition().latitude, 1e-5);
    }

    @Test
    public void parkedRunsRepeatsAndZeroFixes_areLeftOut_soEachRowShowsItsOwnPoint() throws Exception {
        String p0 = fix("4.0.2", 21.0, 0, 20, 0, 10 * 60_000);
        String p1 = fix("4.0.2", 21.001, 0, 0, 0, 9 * 60_000);
        String p2 = fix("4.0.2", 21.001, 0, 0, 0, 8 * 60_000);
        // Latitude 0, and the longitude swapped to 0 in the JSON, gives a fix at 0,0.
        String zero = fix("4.0.2", 0, 0, 20, 0, 7 * 60_000).replace("105.8", "0");
        String p4 = fix("4.0.2", 21.002, 1, 0, 0, 6 * 60_000);
        String p5 = fix("4.0.2", 21.002, 1, 0, 0, 5 * 60_000);
        String p6 = fix("4.0.2", 21.003, 1, 0, 0, 4 * 60_000);
        String p7 = fix("4.0.2", 21.004, 0, 20, 0, 2 * 60_000);
        startRoute(p0, p1, p2, zero, p4, p5, p6, p7);

        showLastHour();

        // the stop repeated in place is drawn and listed once, a parked run by its first fix
        assertEquals(4, map().getMarkers().size());
        // p1, the zero fix, p5 and p6 give no row, so the four rows match the four markers, and
        // each info window shows the time of its own row.
        assertEquals(List.of(
                time(p0) + " Chạy xe 20.0km/h -> " + time(p0),
                time(p2) + " Dừng xe 2 Phút -> " + time(p2),
                time(p4) + " Đỗ xe 2 Phút -> " + time(p4),
                time(p7) + " Chạy xe 20.0km/h -> " + time(p7)), tapRows());
        // The zero fix adds no distance; the total is still the first-to-last span from 21.0 to
        // 21.004.
        assertEquals(String.format("%.2fkm", MapUtil.distance(21.0, 21.004, 105.8, 105.8) / 1000),
                text(cruise.getView(), R.id.tvTotalDistance));
    }

    @Test
    public void chosenRange_mayNotExceed24Hours_norEndBeforeItStarts() throws Exception {
        startRoute(fix("4.0.2", 21.0, 0, 20, 0, 60_000));
        Calendar today = Calendar.getInstance();

        // Moving the start two days back with the end time unchanged spans more than 24 hours: a
        // notice, and no request.
        chooseStartDay(today, -2);
        assertEquals("Dữ liệu hành trình không được quá 24 giờ, vui lòng thử lại", notice());
        assertEquals(null, request(HISTORY));

        // One day back is exactly 24 hours, which is accepted; the total-time label reads "1 Ngày
        // " with a trailing space.
        chooseStartDay(today, -1);
        await(() -> request(HISTORY) != null);
        assertEquals(24 * 3600, param(request(HISTORY), "date_to") - param(request(HISTORY), "date_from"));
        assertEquals("1 Ngày ", text(cruise.getView(), R.id.tvTotalTime));

        // A start tomorrow is after the end and rejected, so the history call is still counted
        // once.
        chooseStartDay(today, 1);
        assertEquals("Thời gian không hợp lệ, vui lòng thử lại", notice());
        assertEquals(1, requests.stream().filter(r -> r.getPath().startsWith(HISTORY)).count());
    }

    /** The range dialog: the start day moved by days from today, the times left as they are, then OK. */
    private void chooseStartDay(Calendar today, int days) {
        tap(cruise.getView().findViewById(R.id.btOptionFragmentCruise));
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(range.findViewById(R.id.tvFromDateDialogDateTime));
        // Cloned so that every call starts from the same today.
        Calendar day = (Calendar) today.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, the same base that updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(range.findViewById(R.id.btOKDialogDateTime));
        // Drains the main looper so any notice or request from OK exists before the caller
        // asserts.
        idle();
    }

    private static String notice() {
        // Notices are dialogs with their text in tvContent.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent);
    }
}
