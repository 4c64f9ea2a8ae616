package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's CameraPosition, which needs Google Play services (not on
 * these machines). Where the map looks and how near.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
