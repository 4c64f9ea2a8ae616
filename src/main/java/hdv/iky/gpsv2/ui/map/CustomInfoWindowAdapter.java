/*
 * Fills the Google Maps info window for markers. One view is inflated from custom_info_window and
 * reused, and getInfoWindow refills it from the marker's Map tag before returning it.
 */
package hdv.iky.gpsv2.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import hdv.iky.gpsv2.R;

import java.util.Map;

class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final View mWindow;

    CustomInfoWindowAdapter(Context context) {
        mWindow = LayoutInflater.from(context).inflate(
                R.layout.custom_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void render(Marker marker, View view) {
        try {
            Map map = (Map) marker.getTag();
            String isGPS = (String) map.get("gps");
            // A missing gps entry counts as false, so the position gets a (*) suffix; only a value
            // that parses as true, such as "true", leaves it bare.
            boolean isgps = isGPS != null ? Boolean.parseBoolean(isGPS) : false;
            // Set data to textview
            ((TextView) view.findViewById(R.id.tvTime)).setText((CharSequence) map.get("title"));
            ((TextView) view.findViewById(R.id.tvAddress)).setText((CharSequence) map.get("address"));
            ((TextView) view.findViewById(R.id.tvLatLng)).setText((String) map.get("location") + (isgps ? "" : "(*)"));
            ((TextView) view.findViewById(R.id.tvStatus)).setText((CharSequence) map.get("status"));
            String isSOS = (String) map.get("sos");
            TextView tvTitleSOS = view.findViewById(R.id.tvTitleSOS);
            // When sos is absent, the banner is hidden.
            if ("1".equals(isSOS)) tvTitleSOS.setVisibility(View.VISIBLE);
            else tvTitleSOS.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
