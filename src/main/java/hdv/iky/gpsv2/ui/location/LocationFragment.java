/*
 * Shows the selected tracking device on a child MapFragment, puts the phone's own position on that
 * map, and gives the buttons for find-car, SOS, device settings, owner-phone settings and
 * navigation. The injected LocationPresenter holds the device data and sends the SMS and API
 * commands. It calls back through LocationMvpView, and each result runs verifyDevice again to
 * refresh the activation and expiry covers. Fused location updates are registered in onCreate,
 * again in onCreateView and in updateDevice, and removed in onDestroyView. The map fragment is
 * added in onCreateView and removed in onDestroyView, so each view gets one fresh map. Firmware
 * version and last-online time are read from the map fragment when a button is clicked.
 */
package hdv.iky.gpsv2.ui.location;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.FirmwareVersioning;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.device.DeviceFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;
import hdv.iky.gpsv2.util.AppConstants;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.GpsUtils;
import hdv.iky.gpsv2.util.MapUtil;
import hdv.iky.gpsv2.util.NetworkUtil;

import javax.inject.Inject;

public class LocationFragment extends BaseFragment implements LocationMvpView {
    private static final String TAG = "LocationFragment";

    @Inject
    LocationPresenter mLocationPresenter;

    @BindView(R.id.rlCover)
    RelativeLayout flCover;


    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;

    private MapFragment mMapFragment;
    /**
     * Last bike position read from the map fragment by the direction button; stays null until the
     * map reports one.
     */
    private LatLng latLngBike = null;
    private LocationRequest locationRequest;
    /**
     * Parsed firmware version, refreshed from the map fragment on the SOS and phone-setting
     * clicks; a negative major means the version could not be read.
     */
    FirmwareVersioning mFinalFWCode = new FirmwareVersioning();
    String mFirmwareVersion = "";
    /**
     * Set by OnClickedSOS before its dialog is built, then read by the dialog's buttons to pick
     * the API path or the SMS path.
     */
    boolean supportAPISOS = false;
    /**
     * Result of verifyDevice when the view was created; showCover only changes the cover when this
     * is true.
     */
    boolean deviceOK = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).activityComponent().inject(this);
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // A low-power request asks for coarse, battery-saving fixes rather than precise GPS, which
        // is enough to place the phone on the map.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setInterval(15000L);
        locationRequest.setFastestInterval(30000L);

        // Asks the user to enable location; the listener ignores the outcome, so updates are
        // requested whether or not GPS gets turned on.
        new GpsUtils(getContext()).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {

            }
        });

        // Each fix in a batch is sent to the map as the phone position, in order. Fixes that
        // arrive before onCreateView has made mMapFragment are dropped.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        if (mMapFragment != null)
                            mMapFragment.updateCurLocationPhone(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }
            }
        };
        getLocation();
    }

    /**
     * Delivers callbacks on the main looper, because the callback touches the map UI.
     */
    private void getLocation() {
        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_location, parent, false);

        ButterKnife.bind(this, view);

        // Attached before any presenter call below, so callbacks triggered by them find a view;
        // detachView in onDestroyView mirrors this.
        mLocationPresenter.attachView(this);
        mMapFragment = MapFragment.newInstance(true);
        // commitAllowingStateLoss lets the map be added even after state is saved, at the cost of
        // losing that transaction on restore.
        getChildFragmentManager().beginTransaction().add(R.id.mapFragment, mMapFragment).commitAllowingStateLoss();
        // Again for each view: onDestroyView stops the updates.
        getLocation();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showNotificationIcon(true);
            ((HomeActivity) getActivity()).setTitle("Giám sát xe: " + mLocationPresenter.getLicense());
        }
        // The bar stays on if the device passes verifyDevice; each failing branch there hides it.
        showProcessbar(true);
        deviceOK = verifyDevice();
        if (deviceOK) {
            Handler handler = new Handler();
            // The cover is hidden after 500 ms, and only for an activated, unexpired device;
            // otherwise verifyDevice's covers stay up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCover(false);
                }
            }, 500);
        }
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            showToast(getString(R.string.internet_error));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView ");
        mLocationPresenter.detachView();
        if (mFusedLocationProviderClient != null) {
            // Stops delivery to mLocationCallback, so the callback no longer holds the map after
            // the view is gone.
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        // The map child is removed here because onCreateView always adds a new one into
        // R.id.mapFragment; keeping the old one would stack two maps.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mapFragment);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Requires the host to be a HomeActivity, since the cast is unconditional here.
        super.onResume();
        ((HomeActivity) getActivity()).updateNotifiCounter();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void showToast(String message) {
        ((HomeActivity) getActivity()).showToast(message);
    }

    /**
     * A one-button message dialog: Cancel is hidden, and OK only dismisses it.
     */
    @Override
    public void showDialog(String content) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btOK = view.findViewById(R.id.btOK);
        Button btCancel = view.findViewById(R.id.btCancel);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent.setText(content);
        btCancel.setVisibility(View.GONE);
        dialog.show();
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateDevice() {
        Log.d(TAG, "updateDevice ");
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).setTitle("Giám sát xe: " + mLocationPresenter.getLicense());
        verifyDevice();
        getLocation();
        if (mMapFragment != null && mLocationPresenter.isDeviceValid()) {
            showProcessbar(true);
            mMapFragment.renewCurLocation();
            mLocationPresenter.getDeviceDateExp();

        }
    }

    @Override
    public void getDeviceDateExpCompleted() {
        verifyDevice();
    }

    @Override
    public void getDeviceDateExpError() {
        verifyDevice();
    }

    @Override
    public void updateDeviceDateExp(PayDevice payDevice) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateDeviceDateExp(payDevice);
        }
        // Ends the progress shown by updateDevice, then verifyDevice re-checks with the new expiry
        // data.
        showProcessbar(false);
        verifyDevice();
    }

    @Override
    public void showProcessbar(boolean show) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showProcessbar(show);
        }
    }

    /**
     * Does nothing to the cover unless deviceOK; in that case it only hides the progress bar.
     */
    public void showCover(boolean show) {
        if (!deviceOK) {
            showProcessbar(false);
            return;
        }

        if (show) {
            showProcessbar(true);
            flCover.setVisibility(View.VISIBLE);
        } else {
            flCover.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_map_tyle)
    void OnClicked_MapTyle() {
        if (mMapFragment != null) mMapFragment.toggleMapTyle();
    }

    @OnClick(R.id.material_design_floating_action_location)
    void OnClickedFindCar() {
        if (!mLocationPresenter.isDeviceValid()) {
            showToast("Chưa chọn thiết bị nào. Vui lòng chọn thiết bị");
            return;
        }
        if (TextUtils.isEmpty(mLocationPresenter.getPhoneDevice())) {
            showToast(getString(R.string.err_sms));

            return;
        }
        if (!Common.isValidVietnameseMobileNumber(mLocationPresenter.getPhoneDevice())) {
            Log.d(TAG, "PhoneDevice " + mLocationPresenter.getPhoneDevice());

            showDialog(getString(R.string.device_phone_invalid));
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btOK = view.findViewById(R.id.btOK);
        Button btCancel = view.findViewById(R.id.btCancel);
        tvContent.setText("Chức năng tìm xe được điều khiển qua SMS. Bạn muốn thực hiện chức năng này?");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocationPresenter.sms_findcar();
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.material_design_floating_action_sos)
    void OnClickedSOS() {

        if (mMapFragment != null) {
            mFinalFWCode = MapUtil.getFirmwareCode(mMapFragment.getFirmwareVersion());
            Log.d(TAG, "FirmwareCode " + mMapFragment.getFirmwareVersion());
            Log.d(TAG, "FirmwareCode " + mFinalFWCode);
        }

        if (mFinalFWCode.getMajor() < 0) {
            showToast("Không truy xuất được thông tin thiết bị");
            return;
        }
        // older firmware only supports SOS via SMS, newer via API
        if (mFinalFWCode.getPatch() < 13 && mFinalFWCode.getMajor() == 3 || mFinalFWCode.getMajor() < 3) {
            supportAPISOS = false;

            // The SMS path needs a valid device with a valid phone number; the API path skips
            // these checks.
            if (!mLocationPresenter.isDeviceValid()) {
                showToast(getString(R.string.device_invalid));
                return;
            }
            if (TextUtils.isEmpty(mLocationPresenter.getPhoneDevice())) {
                showToast(getString(R.string.err_sms));
                return;
            }
            if (!Common.isValidVietnameseMobileNumber(mLocationPresenter.getPhoneDevice())) {
                showToast(getString(R.string.phone_number_error));
                return;
            }
        } else {
            supportAPISOS = true;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_sos_confirm, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btSOSActivate = view.findViewById(R.id.btSOSActivate);
        Button btSOSExit = view.findViewById(R.id.btSOSExit);
        Button btCancel = view.findViewById(R.id.btCancel);
        tvContent.setText(getString(R.string.message_api_sos));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btSOSActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!supportAPISOS) {
                    mLocationPresenter.sms_SOS();
                } else {
                    showProcessbar(true);
                    // Activate sends 1 and Exit below sends 0. The progress bar is cleared by
                    // pushSMDSOSCompleted or pushSMDSOSError.
                    mLocationPresenter.pushSMDSOS(1);
                }
                dialog.dismiss();
            }
        });
        btSOSExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!supportAPISOS) {
                    mLocationPresenter.sms_SOS_THOAT();
                } else {
                    showProcessbar(true);
                    mLocationPresenter.pushSMDSOS(0);
                }
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.fab_action_settings)
    void OnClickedDeviceSetting() {
        if (mLocationPresenter.isDeviceValid()) {
            addFragment(withSelectedDevice(new DeviceFragment()));
        } else {
            showToast(getString(R.string.device_invalid));
        }
    }

    @OnClick(R.id.fab_setting_phone)
    void OnClicked_fab_setting_phone() {
        if (mMapFragment != null) {
            mFinalFWCode = MapUtil.getFirmwareCode(mMapFragment.getFirmwareVersion());
            Log.d(TAG, "FirmwareCode " + mMapFragment.getFirmwareVersion());
            Log.d(TAG, "FirmwareCode " + mFinalFWCode);
            Log.d(TAG, "getOnlineTimeSeconds " + mMapFragment.getOnlineTimeSeconds());
            Log.d(TAG, "getOnlineTimeSeconds " + System.currentTimeMillis() / 1000);
        }

        if (mFinalFWCode.getMajor() < 0) {
            showToast("Không truy xuất được thông tin thiết bị");
            return;
        }

        boolean supportSetting = false;

        // A firmware string containing any listed entry is accepted regardless of its parsed patch
        // number.
        for (String item : AppConstants.FW_VERSION_SUPPORT_API_SOS) {
            if (mMapFragment.getFirmwareVersion().contains(item)) {
                supportSetting = true;
            }
        }
        if (!supportSetting) {
            // Same precedence as the SOS check but with patch 15. For example, 3.x.14 is refused
            // unless listed above, while 3.x.15 and 4.x.0 pass.
            if (mFinalFWCode.getPatch() < 15 && mFinalFWCode.getMajor() == 3 || mFinalFWCode.getMajor() < 3) {
                showToast(getString(R.string.function_not_support));
                return;
            }
        }

        // device counts as offline when it has not reported for 5 minutes
        if ((System.currentTimeMillis() - mMapFragment.getOnlineTimeMillis()) > 300000L) {
            showToast(getString(R.string.device_not_online));
            return;
        }

        if (mLocationPresenter.isDeviceValid()) {
            addFragment(withSelectedDevice(new UserPhoneFragment()));
        } else {
            showToast(getString(R.string.device_invalid));
        }
    }

    /**
     * The device and owner-phone screens read their device from the "MixDevice" argument.
     */
    private Fragment withSelectedDevice(Fragment fragment) {
        // Uses the simple class name as the key, so the receiving fragments must read it with that
        // same key.
        Bundle args = new Bundle();
        args.putSerializable(MixDevice.class.getSimpleName(), mLocationPresenter.getDataManager().getMixDeviceSelect());
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.material_design_floating_action_direction)
    void OnClickedDirection() {
        if (mMapFragment != null)
            latLngBike = mMapFragment.getCurlatLngBike();
        if (latLngBike == null) {
            showToast("Vị trí xe không xác định");
            return;
        }

        String url = "google.navigation:q=" + latLngBike.latitude + "," + latLngBike.longitude;
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        // resolveActivity checks for Google Maps without throwing; only the unrestricted fallback
        // can raise ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                showToast("Không tìm thấy ứng dụng bản đồ");
            }
        }

    }


    @Override
    public void updateDeviceFirmwareVersion(String firmwareVersion) {
        this.mFirmwareVersion = firmwareVersion;
    }

    @Override
    public void pushSMDSOSCompleted() {
        showProcessbar(false);
    }

    @Override
    public void pushSMDSOSError(String message) {
        showProcessbar(false);
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }


    // hàm cập nhật trạng thái kích hoạt xe

    private boolean verifyDevice() {
        // Activation is checked before expiry, so an inactive device shows only the activation
        // cover. Returns true only when the device is activated and not expired, and each branch
        // hides the cover that does not apply.
        Log.d(TAG, "verifyDevice");
        if (!mLocationPresenter.getDataManager().checkDeviceActivated()) {
            showProcessbar(false);
            hideCoverDeviceExpired();
            showCoverDeviceActivated();
            return false;
        } else {
            hideCoverDeviceActivated();
            if (mLocationPresenter.getDataManager().checkDeviceExpired()) {
                showProcessbar(false);
                showCoverDeviceExpired();
                return false;
            } else {
                hideCoverDeviceExpired();
            }

        }
        return true;
    }
}
