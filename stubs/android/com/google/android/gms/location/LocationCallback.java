package com.google.android.gms.location;

/**
 * Stand-in for the fused location client's LocationCallback (play-services-location), which needs
 * the Google Play services app (not on these machines). Receives each new location.
 */
public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
