package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's PolylineOptions, which needs Google Play services (not on
 * these machines). The points are copied when added, so later changes to the caller's list do not
 * move the line.
 */
public final class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private boolean mClickable;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public boolean isClickable() {
        return mClickable;
    }
}
