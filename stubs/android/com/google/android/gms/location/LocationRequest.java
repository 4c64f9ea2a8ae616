package com.google.android.gms.location;

import android.location.LocationManager;

/**
 * Stand-in for the fused location client's LocationRequest (play-services-location), which needs
 * the Google Play services app (not on these machines). How often and how precisely locations are
 * wanted; the priority picks the phone's LocationManager provider.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;

    private int mPriority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long mInterval = 60 * 60 * 1000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    /**
     * LocationManager has no lower bound on how often it reports, so the value is taken and not
     * used.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    /**
     * GPS for high accuracy, else the network provider; the passive provider (fixes others asked
     * for) when the phone lacks that one.
     */
    String provider(LocationManager locationManager) {
        String provider = mPriority == PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        return locationManager.getAllProviders().contains(provider) ? provider : LocationManager.PASSIVE_PROVIDER;
    }
}
