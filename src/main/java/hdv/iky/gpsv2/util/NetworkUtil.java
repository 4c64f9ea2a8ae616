/*
 * Answers whether the phone currently has a connected active network, reading it from the system
 * connectivity service.
 */
package hdv.iky.gpsv2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True when the active network is connected. Needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of failing.
        if (cm == null) return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no default network the info is null, which also counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
