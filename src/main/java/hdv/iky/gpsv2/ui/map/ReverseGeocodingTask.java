/*
 * Looks up one address for a coordinate on a background thread, using the platform Geocoder in the
 * device's default locale. It builds street, locality and country text from the first match, when
 * there is one. Only params[0] is read, and the task's result type is Void.
 */
package hdv.iky.gpsv2.ui.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodingTask extends AsyncTask<LatLng, Void, Void> {
    Context mContext;

    public ReverseGeocodingTask(Context context) {
        super();
        mContext = context;
    }

    // Finding address using reverse geocoding
    @Override
    protected Void doInBackground(LatLng... params) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        // At least one coordinate must be passed, since an empty array throws here; any extra
        // coordinates are ignored.
        LatLng latLng = params[0];
        List<Address> addresses = null;
        try {
            // Asks for at most one match; an IOException is printed and leaves addresses null, so
            // no text is built.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            // Line 0 is used whenever the address has a line; otherwise the street part is empty.
            String streetAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            // A null locality or country name is written by String.format as the word null.
            String location = String.format("%s, %s, %s", streetAddress, address.getLocality(), address.getCountryName());

        }
        return null;
    }

}
