package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for the fused location client's LocationServices (play-services-location), which needs
 * the Google Play services app (not on these machines). Hands out the fused location client.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
