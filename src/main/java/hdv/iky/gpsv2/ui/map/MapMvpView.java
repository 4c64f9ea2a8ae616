/*
 * Declares the calls the map presenter makes back into its screen: phone, device and route
 * position updates, the progress indicator, toasts, logout and unauthorized signals, and queries
 * for firmware version and online time.
 */
package hdv.iky.gpsv2.ui.map;

import com.google.android.gms.maps.model.LatLng;

import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.ui.base.MvpView;

import java.util.List;

public interface MapMvpView extends MvpView {
    void updateCurLocationPhone(LatLng latLng);

    void updateCurLocation(Location location);

    void updateCruiseLocation(List<Location> locations, boolean zoom);

    void showProcessbar(boolean show);

    void logout();

    String getFirmwareVersion();

    long getOnlineTimeSeconds();

    long getOnlineTimeMillis();

    void unauthorized();

    void loadCruiseError(String cause);

    void showToast(String text);
}
