/*
 * Shows a vehicle's route history: the user picks a time window (the last 1, 8 or 24 hours, or a
 * custom range from a date/time dialog), and the child MapFragment is asked to load and play back
 * the track for that window in epoch seconds. The public updateCruiseDetail and
 * updateTotalDistance methods fill the drawer's status list and the distance label. Every query
 * first passes checkDevice, which reads the presenter's device, so the presenter must be injected
 * in onCreate before onCreateView attaches it. mCalendarFrom and mCalendarTo are shared by the
 * custom-range dialog's pickers and its OK button, so a later dialog reopens with the last chosen
 * range.
 */
package hdv.iky.gpsv2.ui.cruise;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.HistoryLocationDetail;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.MapUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CruiseFragment extends BaseFragment implements CruiseMvpView {
    private static final String TAG ="CruiseFragment";
    @Inject
    CruisePresenter mCruisePresenter;
    @BindView(R.id.flCover) RelativeLayout flCover;
    @BindView(R.id.tvFromDate) TextView tvFromDate;
    @BindView(R.id.tvFromTime) TextView tvFromTime;
    @BindView(R.id.tvToDate) TextView tvToDate;
    @BindView(R.id.tvToTime) TextView tvToTime;
    @BindView(R.id.tvTotalTime) TextView tvTotalTime;
    @BindView(R.id.tvTotalDistance) TextView tvTotalDistance;
    @BindView(R.id.ibPlay) ImageButton ibPlay;
    @BindView(R.id.rvHistoryLocation) RecyclerView rvHistoryLocation;
    /**
     * Bounds of the custom range, both starting at the moment the view is created; they are
     * changed only by the pickers in the custom-range dialog, not by the 1/8/24-hour buttons.
     */
    Calendar mCalendarFrom, mCalendarTo;

    private DrawerLayout mDrawer;
    private MapFragment mapFragment;

    HistoryLocationAdapter mHistoryLocationAdapter;

    /**
     * Playback state behind ibPlay: true while the map is playing, and the icon then shows pause.
     */
    boolean bPlay = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here, before onCreateView, because onCreateView uses mCruisePresenter
        // at once; the host activity must be a BaseActivity.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cruise_2,container,false);
        ButterKnife.bind(this,v);

        //-show preEnable UI
        showProcessbar(true);

        // Both ends start at the current time, so the four labels show "now" until a window is
        // chosen.
        mCalendarFrom = Calendar.getInstance();
        mCalendarTo = Calendar.getInstance();
        tvFromDate.setText(Common.date2DateString(new Date()));
        tvToDate.setText(Common.date2DateString(new Date()));
        tvFromTime.setText(Common.date2TimeString(new Date()));
        tvToTime.setText(Common.date2TimeString(new Date()));

        //-map
        mCruisePresenter.attachView(this);
        mapFragment = MapFragment.newInstance(false);
        // commitAllowingStateLoss does not throw if the host's state has already been saved, at
        // the cost of possibly losing this transaction.
        getChildFragmentManager().beginTransaction().add(R.id.mapFragmentCruise, mapFragment).commitAllowingStateLoss();

        //-recyclerView
        initRv();

        // The drawer holding the history list is looked up by hand rather than bound, and
        // OnClicked_Detail and the list's item click both rely on it.
        mDrawer = v.findViewById(R.id.drawer_layout);

        // Tab bar, notification icon and title are set only when hosted by HomeActivity; the title
        // carries the presenter's license.
        if(getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showNotificationIcon(true);
            ((HomeActivity) getActivity()).setTitle("Hành trình xe: "+mCruisePresenter.getLicense());
        }

        // Runs once per view creation and may show one of two covers that block the screen for a
        // device that is not activated or has expired.
        verifyDevice();

        // Hides flCover 500 ms after the view is built; the progress bar turned on above is left
        // as verifyDevice set it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCover(false);
            }
        },500);

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first so it no longer reaches a view being torn down.
        mCruisePresenter.detachView();

        // Each onCreateView adds a new MapFragment, and the child fragment manager outlives the
        // view, so the old one is removed here to keep just one map in the container.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.mapFragmentCruise);
        if(f != null) {
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        ((HomeActivity)getActivity()).updateNotifiCounter();
    }

    @Override
    public void showProcessbar(boolean bShow) {
        ((HomeActivity)getActivity()).showProcessbar(bShow);
    }

    @Override
    public void showCover(boolean bShow) {
        // Showing the cover also turns the progress bar on, but hiding it leaves the progress bar
        // alone.
        if(bShow){
            showProcessbar(true);
            flCover.setVisibility(View.VISIBLE);
        }else{
            flCover.setVisibility(View.GONE);
        }
    }

    //-----------------------------------------------------
    //-buttons onclick
    //-----------------------------------------------------
    @OnClick(R.id.btn_map_tyle) void OnClicked_MapTyle(){
        if(mapFragment != null){
            mapFragment.toggleMapTyle();
        }
    }

    /**
     * Toggles between play and pause; the speed is set just before each play, so a resume after
     * pause starts again at speed 2.
     */
    @OnClick(R.id.ibPlay) void OnClicked_Play(){
        if(bPlay){
            bPlay = false;

            ibPlay.setImageResource(R.drawable.ic_play);
            if(mapFragment != null){
                mapFragment.pause();
            }
        }else{
            bPlay = true;

            ibPlay.setImageResource(R.drawable.ic_pause);
            if(mapFragment != null){
                mapFragment.setVelocityToRun(2);
                mapFragment.play();
            }
        }

    }


    @OnClick(R.id.ibDetail) void OnClicked_Detail(){
        // The detail drawer slides in from the end edge; the same button opens and closes it.
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawer(Gravity.END);
        } else {
            mDrawer.openDrawer(Gravity.END);
        }
    }

    /**
     * The labels come from a Calendar and the query from System.currentTimeMillis, read a moment
     * apart; the query is the 3600 seconds before now, e.g. tTo 1,000,000 gives tFrom 996,400.
     */
    @OnClick(R.id.bt1HFragmentCruise) void OnClicked_1HFragmentCruise(){
        if(!checkDevice())return;

        Calendar calendarTo = Calendar.getInstance();
        tvToDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvToTime.setText(Common.date2TimeString(calendarTo.getTime()));

        calendarTo.add(Calendar.HOUR_OF_DAY,-1);
        tvFromDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvFromTime.setText(Common.date2TimeString(calendarTo.getTime()));

        int tTo = (int) (System.currentTimeMillis() / 1000);
        int tFrom = tTo - 3600;
        Log.d(TAG,"from "+tFrom+"--->to "+tTo);
        tvTotalTime.setText("1 Giờ");
        mapFragment.getHistoryCruise(tFrom,tTo,false);
    }

    /**
     * Same flow as the 1-hour button with 28800 seconds, which is 8 × 3600.
     */
    @OnClick(R.id.bt8HFragmentCruise) void OnClicked_8HFragmentCruise(){
        if(!checkDevice())return;

        Calendar calendarTo = Calendar.getInstance();
        tvToDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvToTime.setText(Common.date2TimeString(calendarTo.getTime()));

        calendarTo.add(Calendar.HOUR_OF_DAY,-8);
        tvFromDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvFromTime.setText(Common.date2TimeString(calendarTo.getTime()));

        int tTo = (int) (System.currentTimeMillis() / 1000);
        int tFrom = tTo - 28800;
        Log.d(TAG,"from "+tFrom+"--->to "+tTo);
        tvTotalTime.setText("8 Giờ");
        mapFragment.getHistoryCruise(tFrom,tTo,false);
    }

    /**
     * Same flow as the 1-hour button with 86400 seconds, which is 24 × 3600.
     */
    @OnClick(R.id.bt24HFragmentCruise) void OnClicked_24HFragmentCruise(){
        if(!checkDevice())return;

        Calendar calendarTo = Calendar.getInstance();
        tvToDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvToTime.setText(Common.date2TimeString(calendarTo.getTime()));

        calendarTo.add(Calendar.HOUR_OF_DAY,-24);
        tvFromDate.setText(Common.date2DateString(calendarTo.getTime()));
        tvFromTime.setText(Common.date2TimeString(calendarTo.getTime()));

        int tTo = (int) (System.currentTimeMillis() / 1000);
        int tFrom = tTo - 86400;
        Log.d(TAG,"from "+tFrom+"--->to "+tTo);
        tvTotalTime.setText("24 Giờ");
        mapFragment.getHistoryCruise(tFrom,tTo,false);
    }

    /**
     * Only the device check runs here; the query is sent from the dialog's OK button.
     */
    @OnClick(R.id.btOptionFragmentCruise) void OnClicked_OptionFragmentCruise(){
        if(!checkDevice())return;

        showDialogDateTimePicker();


    }

    /**
     * Formats with two decimals in the default locale, e.g. 3.456 becomes "3.46km", and in some
     * locales the separator is a comma.
     */
    public void updateTotalDistance(double distance){
        tvTotalDistance.setText(String.format("%.2fkm",distance));
    }

    /**
     * One list row per location with its own time and status, no filtering; the distance sums the
     * n − 1 gaps between consecutive points, so null, empty or one-point input gives "0.00km".
     */
    public void updateCruiseDetail(List<Location> locations) {
        List<HistoryLocationDetail> locationDetails = new ArrayList<>();

        if (locations != null && locations.size() > 0) {
            for (int i = 0; i < locations.size(); i++) {
                Location location = locations.get(i);
                locationDetails.add(new HistoryLocationDetail(location.getTime(), location.getStatus()));
            }
        }

        mHistoryLocationAdapter.setNewData(locationDetails);


        //-caculate total kilometer
        double totalKilometer = 0;
        double totalDistance = 0;
        if (locations != null && locations.size() > 0) {
            for(int i=0;i<locations.size()-1;++i){
                Location location1 = locations.get(i);
                Location location2 = locations.get(i+1);

                totalDistance += MapUtil.distance(location2.getLat(),location1.getLat(), location2.getLon(), location1.getLon());
            }
            // The sum is divided by 1000 before it is shown as km, so MapUtil.distance is taken to
            // return metres.
            totalKilometer = totalDistance/1000;
        }

        tvTotalDistance.setText(String.format("%.2fkm",totalKilometer));
    }

    /**
     * Rows come from locations, but the distance comes from allLocations.
     */
    public void updateCruiseDetail(List<Location> allLocations, List<Location> locations) {
        List<HistoryLocationDetail> locationDetails = new ArrayList<>();

        if (locations != null && locations.size() > 0) {
            for (int i = 0; i < locations.size(); i++) {
                Location location = locations.get(i);

                // Driving rows show the plain status; every other row appends how long it lasted,
                // measured from the previous entry in locations, whatever that entry's status.
                if(location.getIntStatus() == Location.BIKE_STATUS_DRIVING) {
                    locationDetails.add(new HistoryLocationDetail(location.getTime(), location.getStatus()));
                }else{
                    // For the first location there is no previous row, so elapsed time is counted
                    // from allLocations.get(0). allLocations must then be non-null and non-empty.
                    if(i==0){
                        HistoryLocationDetail historyLocationDetail = new HistoryLocationDetail();
                        historyLocationDetail.setTime(location.getTime());
                        String text = location.getStatus();
                        text += " "+ Common.getTimeBikeStatus(location.getTime_inSec()-allLocations.get(0).getTime_inSec());
                        historyLocationDetail.setStatus(text);
                        locationDetails.add(historyLocationDetail);
                    }else {
                        HistoryLocationDetail historyLocationDetail = new HistoryLocationDetail();
                        historyLocationDetail.setTime(location.getTime());

                        String text = location.getStatus();
                        // E.g. previous entry at 600 s and this one at 1500 s passes 900 seconds
                        // to getTimeBikeStatus.
                        text += " "+ Common.getTimeBikeStatus(location.getTime_inSec()-locations.get(i-1).getTime_inSec());
                        historyLocationDetail.setStatus(text);
                        locationDetails.add(historyLocationDetail);
                    }
                }
            }
        }

        mHistoryLocationAdapter.setNewData(locationDetails);


        //-caculate total kilometer
        double totalKilometer = 0;
        double totalDistance = 0;
        // Pairs are walked over allLocations, so gaps between points left out of locations still
        // count toward the total.
        if (allLocations != null && allLocations.size() > 0) {
            for(int i=0;i<allLocations.size()-1;++i){
                Location location1 = allLocations.get(i);
                Location location2 = allLocations.get(i+1);

                totalDistance += MapUtil.distance(location2.getLat(),location1.getLat(), location2.getLon(), location1.getLon());
            }
            totalKilometer = totalDistance/1000;
        }

        tvTotalDistance.setText(String.format("%.2fkm",totalKilometer));
    }

    /**
     * Sets up the drawer's list; on a tap the adapter position goes straight to selectMarker, so
     * list rows and map markers must share indexes.
     */
    private void initRv() {
        rvHistoryLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistoryLocation.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvHistoryLocation.addItemDecoration(dividerItemDecoration);

        mHistoryLocationAdapter = new HistoryLocationAdapter();
        rvHistoryLocation.setAdapter(mHistoryLocationAdapter);
        mHistoryLocationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d(TAG,"onItemClick "+mHistoryLocationAdapter.getItem(position));

            mapFragment.selectMarker(position);

            mDrawer.closeDrawer(Gravity.END);
        });
    }

    /**
     * Builds the custom-range dialog; the pickers write into mCalendarFrom and mCalendarTo at
     * once, so their values persist even if the user cancels.
     */
    private void showDialogDateTimePicker(){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        View subView = getLayoutInflater().inflate(R.layout.dialog_datetime,null);

        Button ibCancelDialogDateTime = subView.findViewById(R.id.btCancelDialogDateTime);
        Button ibOKDialogDateTime = subView.findViewById(R.id.btOKDialogDateTime);
        TextView tvFromDateDialogDateTime = subView.findViewById(R.id.tvFromDateDialogDateTime);
        TextView tvFromTimeDialogDateTime = subView.findViewById(R.id.tvFromTimeDialogDateTime);
        TextView tvToDateDialogDateTime = subView.findViewById(R.id.tvToDateDialogDateTime);
        TextView tvToTimeDialogDateTime = subView.findViewById(R.id.tvToTimeDialogDateTime);

        // The dialog opens showing the last chosen range, not the range currently on the main
        // labels.
        tvFromDateDialogDateTime.setText(Common.date2DateString(mCalendarFrom.getTime()));
        tvFromTimeDialogDateTime.setText(Common.date2TimeString(mCalendarFrom.getTime()));
        tvToDateDialogDateTime.setText(Common.date2DateString(mCalendarTo.getTime()));
        tvToTimeDialogDateTime.setText(Common.date2TimeString(mCalendarTo.getTime()));

        dialog.setView(subView);
        // The dialog is created before it is shown so its window background can be made
        // transparent first.
        final AlertDialog alertDialog = dialog.create();

        //-Layout transparent backgoung
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //--------------------------------------------------------
        //-tvFromDate onClick -----> DatePickerDialog
        tvFromDateDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener dateListener =(view, year, monthOfYear, dayOfMonth) -> {
                    // Only the date fields change; hour and minute from earlier picks are kept.
                    mCalendarFrom.set(year, monthOfYear, dayOfMonth);
                    tvFromDateDialogDateTime.setText(Common.date2DateString(mCalendarFrom.getTime()));
                };
                new DatePickerDialog(getContext(),dateListener, mCalendarFrom.get(Calendar.YEAR),
                        mCalendarFrom.get(Calendar.MONTH),mCalendarFrom.get(Calendar.DAY_OF_MONTH) ).show();

            }
        });


        //-tvFromTime onClick -----> TimePickerDialog
        tvFromTimeDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minute) -> {
                    // Date fields are set again to their current values so that only hour and
                    // minute change; seconds stay as they were.
                    mCalendarFrom.set(mCalendarFrom.get(Calendar.YEAR),mCalendarFrom.get(Calendar.MONTH),mCalendarFrom.get(Calendar.DAY_OF_MONTH), hourOfDay,minute);
                    tvFromTimeDialogDateTime.setText(Common.date2TimeString(mCalendarFrom.getTime()));
                };
                new TimePickerDialog(getContext(), timeListener,
                        mCalendarFrom.get(Calendar.HOUR_OF_DAY), mCalendarFrom.get(Calendar.MINUTE), true).show();
            }
        });

        tvToDateDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener dateListener = (view, year, monthOfYear, dayOfMonth) -> {
                    // Same as the from-date picker, applied to the end of the range.
                    mCalendarTo.set(year, monthOfYear, dayOfMonth);
                    tvToDateDialogDateTime.setText(Common.date2DateString(mCalendarTo.getTime()));
                };
                new DatePickerDialog(getContext(),dateListener, mCalendarTo.get(Calendar.YEAR),
                        mCalendarTo.get(Calendar.MONTH), mCalendarTo.get(Calendar.DAY_OF_MONTH) ).show();

            }
        });

        tvToTimeDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minute) -> {
                    // Same as the from-time picker, applied to the end of the range.
                    mCalendarTo.set(mCalendarTo.get(Calendar.YEAR),mCalendarTo.get(Calendar.MONTH), mCalendarTo.get(Calendar.DAY_OF_MONTH), hourOfDay,minute);
                    tvToTimeDialogDateTime.setText(Common.date2TimeString(mCalendarTo.getTime()));
                };
                new TimePickerDialog(getContext(), timeListener,
                        mCalendarTo.get(Calendar.HOUR_OF_DAY), mCalendarTo.get(Calendar.MINUTE), true).show();
            }
        });

        ibOKDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendars are copied to the main labels and those labels are parsed back
                // into seconds, so the query carries only the precision the label format keeps.
                tvFromDate.setText(Common.date2DateString(mCalendarFrom.getTime()));
                tvFromTime.setText(Common.date2TimeString(mCalendarFrom.getTime()));
                tvToDate.setText(Common.date2DateString(mCalendarTo.getTime()));
                tvToTime.setText(Common.date2TimeString(mCalendarTo.getTime()));

                int tFrom = Common.string2Date(tvFromDate.getText().toString() + "-" + tvFromTime.getText().toString());
                int tTo = Common.string2Date(tvToDate.getText().toString() + "-" + tvToTime.getText().toString());
                int intervaltime = tTo - tFrom;

                // A reversed range and one longer than 24 hours are rejected with a message; equal
                // ends pass and give "0 Phút". The dialog closes in every case.
                if(tFrom > tTo){
                    showDialogNotify("Thời gian không hợp lệ, vui lòng thử lại");
                }else if (intervaltime > 3600 * 24) {
                    String strMessage = String.format("Dữ liệu hành trình không được quá %d giờ, vui lòng thử lại", 24);
                    showDialogNotify(strMessage);
                }else{
                    // Splits the interval into days, hours and minutes, e.g. 5400 s gives 0, 1, 30
                    // and shows "1 Giờ 30 Phút"; exactly 86400 s gives "1 Ngày " with minutes
                    // omitted.
                    int day = intervaltime / (3600 * 24);
                    int hour = (intervaltime % (3600 * 24)) / 3600;
                    int minute = (intervaltime % 3600) / 60;

                    String time = "";
                    if(day > 0){
                        time = day + " Ngày ";
                        if(hour > 0) time += hour + " Giờ ";
                    }else{
                        if(hour > 0) time += hour + " Giờ ";
                        time += minute + " Phút";
                    }
                    tvTotalTime.setText(time);


                    mapFragment.getHistoryCruise(tFrom,tTo,false);

                }

                alertDialog.dismiss();
            }
        });

        ibCancelDialogDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Returns false and shows a toast when the presenter has no device, and each history button
     * stops there.
     */
    boolean checkDevice() {
        if(mCruisePresenter.getDevice() == null) {
            showToast(getString(R.string.device_invalid));
            return false;
        }

        return true;
    }

    /**
     * Activation is checked before expiry: an inactive device shows only the activation cover and
     * skips the expiry check. The progress bar is turned off only when a cover is shown; otherwise
     * it stays as onCreateView left it.
     */
    private void verifyDevice(){
        Log.d(TAG,"verifyDevice");

        //-device not activated
        if(!mCruisePresenter.getDataManager().checkDeviceActivated()){
            showProcessbar(false);
            hideCoverDeviceExpired();
            showCoverDeviceActivated();
            return;
        }

        hideCoverDeviceActivated();

        //-device expired
        if(mCruisePresenter.getDataManager().checkDeviceExpired()){
            showProcessbar(false);
            showCoverDeviceExpired();
            return;
        }

        hideCoverDeviceExpired();
    }

}
