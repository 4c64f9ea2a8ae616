package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Polyline, which needs Google Play services (not on these
 * machines). A line drawn on the map; keeps its points, colour and width so a run can read them.
 */
public final class Polyline {

    private final List<LatLng> mPoints;
    private final boolean mClickable;
    private int mColor = 0xff000000;
    private float mWidth = 10f;

    public Polyline(PolylineOptions options) {
        mPoints = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        mClickable = options.isClickable();
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }
}
