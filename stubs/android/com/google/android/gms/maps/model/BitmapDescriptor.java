package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps SDK's BitmapDescriptor, which needs Google Play services (not on
 * these machines). Keeps the drawable id or the bitmap a marker icon was made from, so a run can
 * read which icon a marker shows.
 */
public final class BitmapDescriptor {

    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /**
     * The drawable id, or 0 for an icon made from a bitmap.
     */
    public int getResourceId() {
        return mResourceId;
    }

    /**
     * The bitmap, or null for an icon made from a drawable id.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
