package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap, which needs Google Play services (not on these
 * machines). Draws nothing; keeps the markers, lines, camera, map type and open info window it is
 * given, so a run can read what the map shows (getMarkers, getPolylines, getCameraPosition,
 * getMapType, getInfoWindowMarker, getInfoWindowView), and lets a run tap a marker
 * (performMarkerClick).
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        /**
         * True when the tap is handled; false lets the map centre on the marker and open its info
         * window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /**
         * The whole window, or null to use the default frame around getInfoContents.
         */
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private int mMapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener mOnMarkerClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private Marker mInfoWindowMarker;
    private View mInfoWindowView;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * Removes every marker and line and closes the info window.
     */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        closeInfoWindow();
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? mCameraPosition.zoom : update.zoom;
        mCameraPosition = new CameraPosition(update.target, zoom);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * The markers on the map, oldest first.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /**
     * The lines on the map, oldest first.
     */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(mPolylines);
    }

    /**
     * The marker whose info window is open, or null.
     */
    public Marker getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    /**
     * The view the InfoWindowAdapter gave for the open window; null when none is open or the
     * map has no adapter.
     */
    public View getInfoWindowView() {
        return mInfoWindowView;
    }

    /**
     * A user's tap on a marker: the click listener first, then, unless it handled the tap, the
     * map centres on the marker and opens its info window.
     */
    public void performMarkerClick(Marker marker) {
        if (!mMarkers.contains(marker)) return;
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) return;
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    /**
     * Called by Marker.showInfoWindow. A marker no longer on the map opens nothing.
     */
    public void showInfoWindow(Marker marker) {
        if (!mMarkers.contains(marker)) return;
        View view = null;
        if (mInfoWindowAdapter != null) {
            view = mInfoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = mInfoWindowAdapter.getInfoContents(marker);
        }
        mInfoWindowMarker = marker;
        mInfoWindowView = view;
    }

    /**
     * Called by Marker.remove.
     */
    public void removeMarker(Marker marker) {
        mMarkers.remove(marker);
        if (marker == mInfoWindowMarker) closeInfoWindow();
    }

    private void closeInfoWindow() {
        mInfoWindowMarker = null;
        mInfoWindowView = null;
    }
}
