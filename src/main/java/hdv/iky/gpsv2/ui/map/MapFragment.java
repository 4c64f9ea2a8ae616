/*
 * Shows a tracked vehicle on a Google map: a live trail of position markers, a replayable route
 * history with an animated marker, the phone's own position, and a notification when the vehicle's
 * status changes. onCreateView attaches the presenter and requests the map. Once the map is ready,
 * it asks for the current location, and the presenter's results arrive through the MapMvpView
 * callbacks. Those callbacks draw into the shared latLngs and listMarker lists, which selectMarker
 * and playback read by index. A single Handler runs both the periodic refresh loop and the
 * frame-by-frame playback chain. play() needs a route drawn first, because playback moves
 * markerStart along latLngs.
 */
package hdv.iky.gpsv2.ui.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.model.IKYMarkerInfor;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.map.animation.LatLngInterpolator;
import hdv.iky.gpsv2.util.MapUtil;
import hdv.iky.gpsv2.util.NotificationHelper;
import hdv.iky.gpsv2.util.ViewUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MapFragment extends SupportMapFragment implements MapMvpView, GoogleMap.OnMarkerClickListener {

    /**
     * Serves as both the delay between playback frames and the amount added to a segment's elapsed
     * time on each frame, so elapsed time counts nominal milliseconds rather than clock time.
     */
    private static final int TIMEOUT_MARKER_ANIMATION = 20;

    private static final String TAG = "MapFragment";
    private GoogleMap mMap;
    @Inject
    MapPresenter mMapPresenter;

    @Inject
    PreferencesHelper preferencesHelper;
    /**
     * Read from the arguments. While it is true, each MSG_UPDATE_LOCATION schedules the next one
     * timeRefresh later; once it is false, the loop stops after the message being handled.
     */
    private boolean bRefresh;
    private static final int timeRefresh = 10 * 1000; //10 s

    /**
     * Overwritten on every playback frame from the current segment's length and VELOCITY_TO_RUN
     * before it is used.
     */
    private float DURATIONINMS = 3 * 1000; // 3 second

    /**
     * Playback speed used in the duration formula; setVelocityToRun sets it to a multiple of 30.
     */
    private float VELOCITY_TO_RUN = 30; //m/s = 108km/h

    /**
     * Last location seen by trackingLocationChange, kept only so the next one can be compared with
     * it; onDestroyView resets it so a recreated view starts without a baseline.
     */
    private Location preLocation = null;

    private int mMapType = GoogleMap.MAP_TYPE_NORMAL;

    /**
     * markerStart is the first marker of a drawn route and the marker that playback moves.
     * markerPhone is created on the first phone update and only moved afterwards, until
     * renewCurLocation drops it.
     */
    Marker markerStart = null, markerPhone = null;
    /**
     * isPause is checked on every playback frame. isFinishRunMarker is true when no playback chain
     * is queued, which lets play() start at most one chain.
     */
    boolean isPause = false, isFinishRunMarker = true;

    LatLng latLngBike = null;//Vị trí hiện tại của xe
    /**
     * Markers and points are appended together whenever a drawn marker is kept, so an index taken
     * from one list is used on the other in selectMarker.
     */
    List<Marker> listMarker = new ArrayList<>();
    List<LatLng> latLngs = new ArrayList<>();
    final Interpolator interpolator = new LinearInterpolator();
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Linear();
    private Geocoder geo;
    private static final int MSG_UPDATE_LOCATION = 1;
    private static final int MSG_MARKER_ANIMATION = 2;
    LatLng phoneLatLng = null;

    /**
     * Firmware text and creation time of the last valid live location, returned by the getters
     * below; the time stays 0 when the created value is not numeric.
     */
    private String mFwr = "";
    private long mOnlineTimeMillis = 0;//online time in milliseconds

    /**
     * Stores the refresh flag in the arguments bundle, where onCreateView reads it back under the
     * same "REFRESH" key.
     */
    public static MapFragment newInstance(boolean refresh) {
        Bundle args = new Bundle();
        args.putBoolean("REFRESH", refresh);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is attached first so that the validity check below and the location request can
        // reach the presenter.
        mMapPresenter.attachView(this);
        if (getArguments() != null) {
            bRefresh = getArguments().getBoolean("REFRESH", false);
        }
        // When the device is not valid, the refresh loop is never started and the progress bar is
        // hidden.
        if (!mMapPresenter.isDeviceValid()) {
            bRefresh = false;
            showProcessbar(false);
        }
        // Runs later, when the map is ready; until then mMap is null and the update methods return
        // early.
        getMapAsync((GoogleMap googleMap) -> {
            mMap = googleMap;
            geo = new Geocoder(getContext(), Locale.getDefault());
            LatLng vietnam = new LatLng(10.744089, 106.616689);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vietnam, 14.0f));
            mMap.setOnMarkerClickListener(this);
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getContext()));
            mMapType = mMap.getMapType();
            // Asked once the map is there, so the first fix is not dropped by updateCurLocation.
            mMapPresenter.getCurLocation();
        });
        // The first refresh comes timeRefresh (10 s) after the view is created; later ones chain
        // from the handler.
        if (bRefresh) {
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LOCATION, timeRefresh);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void logout() {
        if (getActivity() != null) getActivity().finish();
        LoginActivity.start(getContext());
    }

    @Override
    public void onDestroyView() {
        // Clears the drawn markers and starts new lists, so stale Marker objects are not reached
        // by index after the view returns.
        if (mMap != null) {
            mMap.clear();
            latLngs = new ArrayList<>();
            listMarker = new ArrayList<>();
        }
        super.onDestroyView();
        Log.d(TAG, "onDestroyView ");
        mMapPresenter.detachView();
        // A null token removes every pending message, which stops both the refresh loop and any
        // playback frames.
        mHandler.removeCallbacksAndMessages(null);
        // The playback chain was among the removed messages, so the next play() starts a new one.
        isFinishRunMarker = true;
        preLocation = null;
    }

    @Override
    public void showProcessbar(boolean show) {
        if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).showProcessbar(show);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void updateCurLocation(Location location) {
        // Handles one live fix. A move of more than 1 m from the last trail point adds a new head
        // marker and turns the old head into a heading arrow; a smaller move only refreshes the
        // head's info.
        double direction = 0;
        boolean bUpdate = false;
        if (location == null) return;
        // Runs before the map and validity checks, so status-change notifications still fire
        // before the map is ready and for fixes without valid coordinates.
        trackingLocationChange(location);
        if (mMap == null) {
            return;
        }
        if (!location.isValid()) {
            showToast("Không thể lấy được toạ độ xe.");
            return;
        }
        latLngBike = new LatLng(location.getLat(), location.getLon());
        mFwr = location.getFwr();
        // The created value is parsed as milliseconds; a non-numeric value yields 0, so both
        // online-time getters return 0.
        try {
            mOnlineTimeMillis = Long.parseLong(location.getCreated());
        }catch (NumberFormatException e){
            mOnlineTimeMillis = 0;
        }
        // The arrow icon is scaled to 20×40 dp and is applied only to the previous head marker
        // when it becomes part of the trail.
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow);
        int heightPx = ViewUtil.dpToPx(40);
        int widthPx = ViewUtil.dpToPx(20);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(myBitmap, widthPx, heightPx, false);

        if (latLngs == null) latLngs = new ArrayList<>();
        if (listMarker == null) listMarker = new ArrayList<>();

        double distance = 0;
        LatLng newLocation = new LatLng(location.getLat(), location.getLon());

        // With an empty trail, the first fix always draws. Example: a fix 0.5 m from the last
        // point gives bUpdate false, while one 5 m away gives true along with the heading from the
        // old point to the new one.
        if (latLngs != null && latLngs.size() > 0) {
            LatLng lastLocation = latLngs.get(latLngs.size() - 1);
            distance = SphericalUtil.computeDistanceBetween(newLocation, lastLocation);
            if (distance > 1.0) {
                bUpdate = true;
                direction = SphericalUtil.computeHeading(lastLocation, newLocation);
            } else {
                bUpdate = false;
            }
        } else {
            bUpdate = true;
        }

        Log.d(TAG, "Fixed GPS " + location.getGps());
        if (bUpdate) {
            try {
                // The old head becomes a flat arrow rotated by heading + 90. For example, a
                // heading of 0 gives a rotation of 90, and a heading of -90 gives 0.
                if (listMarker.size() > 0) {
                    listMarker.get(listMarker.size() - 1).setIcon(BitmapDescriptorFactory.fromBitmap(resizedBitmap));
                    listMarker.get(listMarker.size() - 1).setRotation((float) (direction + 90));
                    listMarker.get(listMarker.size() - 1).setFlat(true);
                    listMarker.get(listMarker.size() - 1).setAnchor(0.8f, 0.8f);
                }
            } catch (Exception e) {
                Log.d(TAG, "Exception " + e.getMessage());
            }

            IKYMarkerInfor markerInfor = new IKYMarkerInfor(location);
            // The point and marker are appended only when addMarker returns a marker, which keeps
            // both lists the same length.
            Marker marker = mMap.addMarker(new MarkerOptions().position(newLocation).title("bike"));
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_current));
                marker.setTag(markerInfor);
                marker.setRotation(0);
                marker.setFlat(false); //mark nằm yên trên bản đồ
                latLngs.add(newLocation);
                listMarker.add(marker);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(newLocation));
                showMarker(marker);
            }
            // Each drawn fix adds a polyline through the whole trail so far; earlier polylines
            // stay until the map is cleared.
            Polyline polyline = mMap.addPolyline(new PolylineOptions()
                    .clickable(true)
                    .addAll(latLngs));
            polyline.setColor(Color.BLUE);
            polyline.setWidth(5f);

        } else {
            // For a move of 1 m or less, no marker is added and only the head marker's info window
            // is refreshed.
            if (listMarker.size() > 0) {
                updateMarker(listMarker.get(listMarker.size() - 1), new IKYMarkerInfor(location));
            }
        }
    }

    @Override
    public void updateCurLocationPhone(LatLng newLatLng) {
        phoneLatLng = newLatLng;
        Log.d(TAG, "updateCurLocationPhone " + phoneLatLng.latitude + " - " + phoneLatLng.longitude);
        if (mMap != null) {
            if (markerPhone == null) {
                markerPhone = mMap.addMarker(new MarkerOptions().position(newLatLng).title("phone"));
                IKYMarkerInfor markerInfor = new IKYMarkerInfor();
                markerInfor.setTitle(new SimpleDateFormat("HH:mm:ss dd/MM/yy").format(Calendar.getInstance().getTime()));
                markerInfor.setStatus("Vị trí hiện tại của bạn");
                markerInfor.setSos("0");
                markerPhone.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_phone));
                markerPhone.setTag(markerInfor);
                markerPhone.setRotation(0);
                markerPhone.setFlat(false); //mark nằm yên trên bản đồ
            } else {
                markerPhone.setPosition(newLatLng);
            }

        }
    }

    @Override
    public String getFirmwareVersion(){
        return mFwr;
    }

    @Override
    public long getOnlineTimeSeconds(){
        // Integer division truncates, so for example 1999 ms gives 1 second.
        return mOnlineTimeMillis/1000;
    }

    @Override
    public long getOnlineTimeMillis(){
        return mOnlineTimeMillis;
    }

    @Override
    public void updateCruiseLocation(List<Location> locations, boolean isZoom) {
        if (mMap == null) return;
        latLngs = new ArrayList<>();
        // One MarkerOptions object is reused, so position and icon are reset on it before each
        // addMarker; anchor, rotation and flatness are set on the returned marker instead.
        MarkerOptions markerOptions = new MarkerOptions();
        Marker marker;
        listMarker = new ArrayList<>();
        List<Location> filterlocations = new ArrayList<>(locations);
        Log.d(TAG, "filterlocations " + filterlocations.size());
        for (int i = 0; i < filterlocations.size(); i++) {
            Location location = filterlocations.get(i);
            IKYMarkerInfor markerInfor = new IKYMarkerInfor(location);

            if (i == 0) {
                LatLng startLatLng = new LatLng(location.getLat(), location.getLon());
                latLngs.add(startLatLng);
                markerStart = mMap.addMarker(markerOptions.position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_current)));
                if (markerStart != null) {
                    markerStart.setTag(markerInfor);
                    listMarker.add(markerStart);
                }
            } else if (i == filterlocations.size() - 1) {
                LatLng lastLatLng = new LatLng(location.getLat(), location.getLon());
                latLngs.add(lastLatLng);
                marker = mMap.addMarker(markerOptions.position(lastLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_stop)));
                if (marker != null) {
                    marker.setTag(markerInfor);
                    listMarker.add(marker);
                }
            } else {
                LatLng nextCachedLatLng = new LatLng(filterlocations.get(i + 1).getLat(), filterlocations.get(i + 1).getLon());
                LatLng curUnfilterLatLng = new LatLng(location.getLat(), location.getLon());
                if (SphericalUtil.computeDistanceBetween(curUnfilterLatLng, nextCachedLatLng) > 1
                        || location.getIntStatus() != filterlocations.get(i + 1).getIntStatus()) {
                    latLngs.add(new LatLng(location.getLat(), location.getLon()));
                    marker = mMap.addMarker(markerOptions.position(curUnfilterLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_arrow)));
                    if (marker != null) {
                        marker.setAnchor(0.8f, 0.8f);
                        marker.setTag(markerInfor);
                        // Each arrow points toward the next row, with the same +90 rotation offset
                        // used for the live trail.
                        double direction = SphericalUtil.computeHeading(curUnfilterLatLng, nextCachedLatLng);
                        marker.setRotation((float) (direction + 90));
                        marker.setFlat(true);
                        listMarker.add(marker);
                    }
                } else {
                    // Not drawn, so not listed either: the route's rows stay one to one with listMarker.
                    filterlocations.remove(i--);
                }
            }
        }
        Polyline polyline = mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .addAll(latLngs));
        polyline.setColor(Color.BLUE);
        polyline.setWidth(5f);
        // The camera jumps to the first route point at zoom 16.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 16f));

        // The home screen receives both the full list and the list with dropped rows removed.
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).updateTotalDistance(locations, filterlocations);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            Log.d(TAG, "onMarkerClick");
            showMarker(marker);
        }
        return false;
    }

    /**
     * Reads the tag as the string map that showMarker stores and overwrites its title, status, sos
     * and gps entries, keeping the location and address entries. A tag of another type throws
     * ClassCastException, which is caught and printed.
     */
    private void updateMarker(Marker marker, IKYMarkerInfor markerInfor) {
        if (marker != null && Geocoder.isPresent()) {
            Log.d(TAG, "gpsfix " + markerInfor.isGps());
            try {
                Map<String, String> hashMapTitle = (Map<String, String>) marker.getTag();
                if (hashMapTitle != null) {
                    hashMapTitle.put("title", markerInfor.getTitle());
                    hashMapTitle.put("status", markerInfor.getStatus());
                    hashMapTitle.put("sos", markerInfor.getSos());
                    hashMapTitle.put("gps", String.valueOf(markerInfor.isGps()));
                    marker.setTag(hashMapTitle);
                    marker.showInfoWindow();
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a string map from the marker's IKYMarkerInfor tag plus its coordinates, then adds a
     * reverse-geocoded address. The tag is replaced by this map and the info window is shown only
     * after the lookup completes, so a lookup that throws leaves the marker unchanged.
     */
    private void showMarker(Marker marker) {
        if (Geocoder.isPresent()) {
            try {
                Log.d(TAG, "try showMarker ");
                IKYMarkerInfor markerInfor = (IKYMarkerInfor) marker.getTag();
                Map<String, String> hashMapTitle = new HashMap<>();
                if (markerInfor != null) {
                    hashMapTitle.put("title", markerInfor.getTitle());
                    hashMapTitle.put("status", markerInfor.getStatus());
                    hashMapTitle.put("sos", markerInfor.getSos());
                    hashMapTitle.put("gps", String.valueOf(markerInfor.isGps()));
                }

                // Coordinates are formatted as "lat, lon" in the default double form.
                hashMapTitle.put("location", +marker.getPosition().latitude + ", " + marker.getPosition().longitude);

                // Below API 33 the blocking lookup runs on its own thread, and the tag and info window
                // are then updated on the UI thread. From 33 on, the listener form is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    LatLng position = marker.getPosition();
                    new Thread(() -> {
                        try {
                            // getFromLocation blocks, which is why this call is kept off the UI
                            // thread; it asks for at most one address.
                            List<Address> addresses = geo.getFromLocation(position.latitude, position.longitude, 1);
                            String locationAddress = addresses != null && addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : "Không tìm thấy địa chỉ";

                            // Removes fixed fragments from the first address line before it is
                            // stored.
                            hashMapTitle.put("address", locationAddress.replaceAll("700000", "").replaceAll(", Việt Nam", ""));
                        } catch (IOException e) {
                            Log.d(TAG, "showMarker Exception " + e.getMessage());
                            return;
                        }
                        // The fragment may be detached by the time the lookup finishes; in that
                        // case the result is dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                marker.setTag(hashMapTitle);
                                marker.showInfoWindow();
                            });
                        }
                    }).start();
                } else {
                    // The listener form returns results through onGeocode, and the marker is
                    // touched only inside runOnUiThread.
                    geo.getFromLocation(marker.getPosition().latitude, marker.getPosition().longitude, 1, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(@NonNull List<Address> addresses) {
                            Log.d(TAG, "onGeocode " + addresses.size());
                            String locationAddress = addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : "Không tìm thấy địa chỉ";
                            hashMapTitle.put("address", locationAddress.replaceAll("700000", "").replaceAll(", Việt Nam", ""));
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        marker.setTag(hashMapTitle);
                                        marker.showInfoWindow();
                                    }
                                });
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.d(TAG, "showMarker Exception " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Geocoder -> " + Geocoder.isPresent());
        }

    }


    /**
     * Clears everything drawn, including the phone marker, so the next phone update creates a new
     * marker instead of moving a removed one; nothing happens before the map is ready.
     */
    public void renewCurLocation() {
        if (mMap != null) {
            mMap.clear();
            markerPhone = null;
            latLngs = new ArrayList<>();
            listMarker = new ArrayList<>();
            if (mMapPresenter != null) mMapPresenter.getCurLocation();
        }
    }

    public LatLng getCurlatLngBike() {
        return latLngBike;
    }


    @Override
    public void loadCruiseError(String error) {
        if (error != null && !error.isEmpty()) showToast(error);
    }

    /**
     * Function lấy lịch sử Cruise.
     *
     * @param startTime Thời gian bắt đầu
     * @param endTime   Thời gian kết thúc
     * @param isRefresh Cờ làm mới
     */
    public void getHistoryCruise(int startTime, int endTime, boolean isRefresh) {
        if (mMap != null) {
            mMap.clear();
            latLngs = new ArrayList<>();
            listMarker = new ArrayList<>();
        }

        mMapPresenter.getCruiseLocation(startTime, endTime, isRefresh);
    }

    /**
     * The bounds check uses listMarker, while latLngs is read at the same index, so this depends
     * on both lists staying the same length.
     */
    public void selectMarker(int position) {
        //Marker để focus là vị trí thứ position
        if (mMap != null && latLngs != null && position >= 0 && position < listMarker.size()) {
            Marker marker = listMarker.get(position);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(position), 16f));
            showMarker(marker);
        } else {
            showToast(getContext().getString(R.string.location_invalid));
        }
    }

    /**
     * Example: speedSelect 2 gives 60 m/s, and 1 gives 30.
     */
    public void setVelocityToRun(int speedSelect) {
        //m/s
        VELOCITY_TO_RUN = speedSelect * 30;
    }

    /**
     * Clears the pause flag. A new chain starting at segment 0 is posted only when none is
     * running; otherwise the running chain simply resumes on its next frame.
     */
    public void play() {
        if (latLngs == null) {
            showToast("Không thể lấy được toạ độ xe.");
            return;
        }
        isPause = false;
        if (isFinishRunMarker) {
            Message message = new Message();
            message.what = MSG_MARKER_ANIMATION;
            message.arg1 = 0;
            message.arg2 = 0;
            mHandler.sendMessage(message);
            isFinishRunMarker = false;
        }
    }

    public void pause() {
        isPause = true;
    }

    /**
     * Handles two message kinds. For playback, arg1 is the index of the segment's start point in
     * latLngs, and arg2 is the elapsed nominal milliseconds within that segment.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            int curIndex;
            switch (message.what) {
                case MSG_UPDATE_LOCATION:
                    Log.d(TAG, "MSG_UPDATE_LOCATION ");
                    mMapPresenter.getCurLocation();
                    EventBus.getDefault().post(new BusEvent.EventUpdateLocation());
                    if (bRefresh) {
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LOCATION, timeRefresh);
                    }
                    break;
                case MSG_MARKER_ANIMATION:
                    curIndex = message.arg1;
                    // While paused, the same index and elapsed time are reposted every 20 ms,
                    // which keeps the chain alive without moving the marker.
                    if (isPause == true) {
                        Message msg = new Message();
                        msg.what = MSG_MARKER_ANIMATION;
                        msg.arg2 = message.arg2;
                        msg.arg1 = curIndex;
                        mHandler.sendMessageDelayed(msg, TIMEOUT_MARKER_ANIMATION);
                    } else {
                        if (curIndex < latLngs.size() - 1) {
                            final LatLng startLatLng = latLngs.get(curIndex);
                            final LatLng endLatLng = latLngs.get(curIndex + 1);
                            // Arguments are passed as lat1, lat2, lon1, lon2. Example: a result of
                            // 0.6 at speed 30 gives a duration of 0.6·1000/30 = 20, so the frame
                            // at arg2 0 gives t 0 and the frame at arg2 20 gives t 1.
                            double distance = MapUtil.distance(startLatLng.latitude, endLatLng.latitude, startLatLng.longitude, endLatLng.longitude);
                            DURATIONINMS = (float) (distance * 1000 / VELOCITY_TO_RUN);
                            float elapsedTime = message.arg2;
                            float t = elapsedTime / DURATIONINMS;
                            float v = interpolator.getInterpolation(t);
                            markerStart.setPosition(latLngInterpolator.interpolate(v, startLatLng, endLatLng));
                            Message msg = new Message();
                            msg.what = MSG_MARKER_ANIMATION;
                            // When t reaches 1, the next segment starts immediately with elapsed
                            // time 0; otherwise the same segment gets another frame in 20 ms.
                            if (t < 1) {
                                msg.arg2 = message.arg2 + TIMEOUT_MARKER_ANIMATION;
                                msg.arg1 = curIndex;
                                mHandler.sendMessageDelayed(msg, TIMEOUT_MARKER_ANIMATION);
                            } else {
                                msg.arg1 = curIndex + 1;
                                msg.arg2 = 0;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            // Past the last point the chain stops posting, and the flag lets the
                            // next play() start again from the first point.
                            isFinishRunMarker = true;

                        }
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    public void unauthorized() {
        mMapPresenter.getDataManager().logout();
        if (getActivity() != null) getActivity().finish();
        LoginActivity.start(getContext());
    }

    /**
     * Sends a notification only when the previous fix has an id, both fixes share the same dev
     * value, and the integer status differs; every path replaces preLocation. Example: the
     * previous fix is driving and the new one is stopped on the same dev, so a run-to-stop
     * notification is sent.
     */
    void trackingLocationChange(Location location) {
        if (preLocation == null) {
            preLocation = location;
            return;
        } else if (preLocation.get_id() == null) {
            preLocation = location;
            return;
        } else if (location.getDev() == null) {
            preLocation = location;
            return;
        } else if (!location.getDev().equals(preLocation.getDev())) {
            //changed device
            preLocation = location;
            return;
        } else if (preLocation.getIntStatus() == location.getIntStatus()) {
            //same status
            preLocation = location;
            return;
        } else {
            Log.d(TAG, "trackingLocationChange");
            showNotifyBikeStatusChange(preLocation.getIntStatus(), location.getIntStatus());
            preLocation = location;
        }

    }

    /**
     * Maps a status pair to a message. The parking check comes last, so any status other than the
     * listed pairs going to parking uses the parking text, and both stop→driving and
     * parking→driving use the same text. Pairs with no match produce an empty message and are
     * dropped.
     */
    void showNotifyBikeStatusChange(int oldStatus, int newStatus) {
        String title = getString(R.string.warning);
        String message = "";
        //stop to run
        //parking to run
        //run to parking
        //stop to parking
        //parking
        if (oldStatus == Location.BIKE_STATUS_STOP && newStatus == Location.BIKE_STATUS_DRIVING) {
            //stop to run
            message = getString(R.string.BIKE_STOP_TO_RUN, mMapPresenter.getLicense());
        } else if (oldStatus == Location.BIKE_STATUS_PARKING && newStatus == Location.BIKE_STATUS_DRIVING) {
            //parking to run
            message = getString(R.string.BIKE_STOP_TO_RUN, mMapPresenter.getLicense());
        } else if (oldStatus == Location.BIKE_STATUS_DRIVING && newStatus == Location.BIKE_STATUS_STOP) {
            //run to stop
            message = getString(R.string.BIKE_RUN_TO_STOP, mMapPresenter.getLicense());
        } else if (oldStatus == Location.BIKE_STATUS_PARKING && newStatus == Location.BIKE_STATUS_STOP) {
            //parking to stop
            message = getString(R.string.BIKE_PARKING_TO_STOP, mMapPresenter.getLicense());
        } else if (newStatus == Location.BIKE_STATUS_PARKING) {
            //some status to parking
            message = getString(R.string.BIKE_PARKING, mMapPresenter.getLicense());
        }

        if (message.isEmpty()) return;
        NotificationHelper notificationHelper = new NotificationHelper(getContext());
        notificationHelper.sendNotification(title, message);

        //add to db
        FCMMessage fcmMessage = new FCMMessage(title, message);
        mMapPresenter.getDataManager().getAppDatabase().fcmMessageDAO().insert(fcmMessage);

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshNotificationCounter();
        }
    }

    /**
     * Switches between the normal and satellite map types, and any type other than normal becomes
     * normal. A toggle before the map is ready only changes the field, which the map-ready
     * callback then overwrites with the map's own type.
     */
    public void toggleMapTyle() {
        if (mMapType == GoogleMap.MAP_TYPE_NORMAL) {
            mMapType = GoogleMap.MAP_TYPE_SATELLITE;
        } else {
            mMapType = GoogleMap.MAP_TYPE_NORMAL;
        }
        if (mMap != null) {
            mMap.setMapType(mMapType);
        }
    }
}
