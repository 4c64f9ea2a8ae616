/*
 * Runs the main screen. onCreate attaches the presenter and starts two loads, the vehicles and the
 * user info, whose answers come back through the HomeMvpView callbacks. A successful vehicle load
 * starts the subscriptions load (getDeviceDateExpList). When that ends either way, or when the
 * vehicle load fails, showHome opens the selected tab and any VNPay return carried by the intent.
 * Every update refills the drawer adapter from the presenter's MixDevice list. Tabs replace
 * frameContainer and clear the back stack, while addFragment stacks screens over the current one.
 */
package hdv.iky.gpsv2.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.VNPayPayResp;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment;
import hdv.iky.gpsv2.ui.device_exp.DeviceExpFragment;
import hdv.iky.gpsv2.ui.infor.InforFragment;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.notification.NotificationActivity;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen after login: toolbar with title and notification badge, the tab bar, and a drawer
 * listing the user's vehicles. The tabs and the screens they open share one fragment container.
 */
public class HomeActivity extends BaseActivity implements HomeMvpView {
    private static final String TAG = "HomeActivity";

    @Inject
    HomePresenter mHomePresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessbar;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.tvNotificationCounter)
    TextView tvNotificationCounter;
    @BindView(R.id.CardViewNotificationCounter)
    CardView CardViewNotificationCounter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.inc_notification)
    View viewNotification;
    @BindView(R.id.bt_action_activity_main)
    MaterialButton btAction;

    /**
     * Created in initRvDevice, before any load starts, so the update callbacks always find an
     * adapter to refill.
     */
    MixDeviceAdapter mMixDeviceAdapter;
    /**
     * The push token is registered once per screen.
     */
    boolean mFCMTokenRegistered = false;
    /**
     * The first tab opens once the vehicles and their subscriptions are loaded (or failed to), so
     * it starts with the chosen vehicle and its covers.
     */
    boolean mHomeShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected here, so this must come before attachView and every later
        // presenter call.
        activityComponent().inject(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        mHomePresenter.attachView(this);

        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own tvTitle (see onTitleChanged), so the built-in
        // title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState draws the drawer icon to match the drawer's current state.
        toggle.syncState();

        initRvDevice();
        // Each tap builds a fresh screen for the tab; returning true lets the bar mark the tapped
        // item as selected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });

        // The fragment manager brings back the screens of a recreated activity.
        mHomeShown = savedInstanceState != null;
        // getDevices re-reads the stored token, which the later calls and screens rely on.
        showProcessbar(true);
        mHomePresenter.getDevices();
        // Both this answer and the devices answer call regFCMToken, which keeps trying until one
        // registration succeeds.
        mHomePresenter.getUserInfor();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps the newest intent so that showHome reads it if the home is not open yet;
        // once the home is open, the result is shown at once.
        setIntent(intent);
        if (mHomeShown)
            showVNPayResp(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count is read again from the presenter each time the screen returns to the
        // front.
        updateNotifiCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity, so the presenter no longer holds an
        // activity that has been destroyed.
        mHomePresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it pop a stacked
        // screen or leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*************************************** Navigation ***************************************/

    private void showHome() {
        // Both the success and the error ends of the startup loads call this, and a recreated
        // activity already has its screens back, so the first tab opens at most once.
        if (mHomeShown)
            return;
        mHomeShown = true;
        showTab(mBottomNavigationView.getSelectedItemId());
        // getIntent is either the launching intent or the latest one stored by onNewIntent.
        showVNPayResp(getIntent());
    }

    private void showTab(int itemId) {
        Fragment fragment;
        // Any id not matched here, navigation_map included, gets the map screen.
        if (itemId == R.id.navigation_cruise) {
            fragment = new CruiseFragment();
        } else if (itemId == R.id.navigation_device) {
            fragment = new DeviceExpFragment();
        } else if (itemId == R.id.navigation_setting) {
            fragment = new InforFragment();
        } else {
            fragment = new LocationFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        // Clearing the back stack first drops the screens stacked over the old tab.
        // commitAllowingStateLoss lets a load answer switch tabs after the state has been saved,
        // but that change is then not restored.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.frameContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * Marks the tab of a screen put at the bottom of the container by a screen (the device covers
     * hand the map back this way).
     */
    public void checkTab(Fragment fragment) {
        // Only a LocationFragment gets its tab marked; any other screen leaves the bar unchanged.
        if (fragment instanceof LocationFragment)
            mBottomNavigationView.getMenu().findItem(R.id.navigation_map).setChecked(true);
    }

    public void addFragment(Fragment fragment) {
        // Unlike showTab, this keeps the back stack, so back returns to the screen below with its
        // view rebuilt.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void reloadMapView() {
        // Selecting the item fires the navigation listener, which rebuilds the map screen through
        // showTab.
        mBottomNavigationView.setSelectedItemId(R.id.navigation_map);
    }

    /**
     * The VNPay page returns to gpsv2://vnpay/return?vnp_TxnRef=..; the result is shown over the
     * current screen.
     */
    private void showVNPayResp(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // Only the VNPay return host is handled; a plain launch or any other link shows nothing.
        if (uri == null || !"vnpay".equals(uri.getHost()))
            return;
        VNPayRespFragment fragment = new VNPayRespFragment();
        Bundle bundle = new Bundle();
        // The result screen reads this under the simple class name of VNPayPayResp.
        bundle.putSerializable(VNPayPayResp.class.getSimpleName(), new VNPayPayResp(uri));
        fragment.setArguments(bundle);
        addFragment(fragment);
    }

    @OnClick(R.id.bt_action_activity_main)
    void OnClicked_Action() {
        // Posts the same event on the default EventBus as the add button, and leaves the action to
        // whoever subscribes.
        EventBus.getDefault().post(new BusEvent.EventOnClickButtonAdd());
    }

    @OnClick(R.id.btAddNewMainActivity)
    void OnClicked_Add() {
        EventBus.getDefault().post(new BusEvent.EventOnClickButtonAdd());
    }

    @OnClick(R.id.notificationIcon)
    void notificationIcon_Click() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    /*************************************** Drawer ***************************************/

    private void initRvDevice() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The drawer starts with whatever list the presenter holds now, before any load has
        // answered.
        List<MixDevice> mixDevices = mHomePresenter.getMixDeviceList();
        mMixDeviceAdapter = new MixDeviceAdapter(this, mixDevices, new MixDeviceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MixDevice device, int position) {
                // Stores the choice and posts it, so every screen follows the vehicle.
                mHomePresenter.setMixDevice(device);
                drawerLayout.closeDrawer(GravityCompat.START);
                // The route screen reads its vehicle (title, cover) when it is made.
                if (getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof CruiseFragment)
                    showTab(R.id.navigation_cruise);
            }
        });
        // The chosen vehicle's index in this list decides which row is highlighted.
        mMixDeviceAdapter.setSelectedPosition(mHomePresenter.getDeviceIndex_InRoomDeviceList(mixDevices));
        rvDevice.setAdapter(mMixDeviceAdapter);
    }

    public void refreshDevice() {
        // Runs the same load as onCreate and gets the same callbacks, but showHome does nothing
        // once the home is open.
        showProcessbar(true);
        mHomePresenter.getDevices();
    }

    /*************************************** View ***************************************/

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // tvTitle stays null until ButterKnife binds it in onCreate, so a title set before that is
        // skipped here.
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void showTitle(boolean isShow) {
        tvTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showNotificationIcon(boolean isShow) {
        viewNotification.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showProcessbar(boolean isShow) {
        // Passing an empty message hides the text line, so only the rest of the overlay shows.
        showProcessbar(isShow, "");
    }

    public void showProcessbar(boolean isShow, String message) {
        TextView tvProcessbar = llProcessbar.findViewById(R.id.tvProcessbar);
        tvProcessbar.setText(message);
        tvProcessbar.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        llProcessbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateNotifiCounter() {
        // The count is the number of push messages the presenter has stored.
        refreshNotificationCounter(mHomePresenter.getFCMMessageCount());
    }

    public void refreshNotificationCounter() {
        updateNotifiCounter();
    }

    /**
     * The route the map drew goes to the route screen's list and distance.
     */
    public void updateTotalDistance(List<Location> locations, List<Location> filterLocations) {
        // The route is passed on only while the route screen fills the container; in any other
        // case it is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        if (fragment instanceof CruiseFragment)
            ((CruiseFragment) fragment).updateCruiseDetail(locations, filterLocations);
    }

    /*************************************** Callback ***************************************/

    @Override
    public void setBtnActionTitle(String title) {
        btAction.setText(title);
    }

    @Override
    public void setDrawerState(boolean isEnabled) {
        // LOCK_MODE_LOCKED_CLOSED both closes the drawer and stops the swipe that would open it.
        drawerLayout.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void getUserInforCompleted(UserInfor mUserInfor) {
        // The user info has to be stored before the push token can be registered under the user's
        // oid.
        regFCMToken();
    }

    @Override
    public void getUserInforError() {
    }

    @Override
    public void getDevicesCompleted() {
        // Also tried here, because the user info may already have arrived.
        regFCMToken();
        // Needs the list getDevices just stored.
        mHomePresenter.getDeviceDateExpList();
    }

    @Override
    public void getDevicesError() {
        // On failure the subscriptions load is skipped; the overlay goes and the home opens with
        // what is already known.
        showProcessbar(false);
        showToast(getString(R.string.not_receive_info));
        showHome();
    }

    @Override
    public void updateRoomDevice(List<MixDevice> listDevice) {
        // The highlight is worked out again after setData, because the chosen vehicle's index can
        // move in the new list.
        mMixDeviceAdapter.setData(listDevice);
        mMixDeviceAdapter.setSelectedPosition(mHomePresenter.getDeviceIndex_InRoomDeviceList(listDevice));
    }

    @Override
    public void updateDevice(List<Device> listDevice) {
        // Ignores the passed list and rebuilds the rows from the presenter's MixDevice list.
        updateRoomDevice(mHomePresenter.getMixDeviceList());
    }

    @Override
    public void updateDeviceDateExp(PayDevice payDevice) {
        updateRoomDevice(mHomePresenter.getMixDeviceList());
    }

    @Override
    public void getDeviceDateExpListCompleted() {
        // Last step of a successful startup: the overlay shown in onCreate is hidden and the first
        // tab opens.
        showProcessbar(false);
        updateRoomDevice(mHomePresenter.getMixDeviceList());
        showHome();
    }

    @Override
    public void getDeviceDateExpListError() {
        showProcessbar(false);
        // Even when the subscriptions load fails, the drawer is refreshed from the presenter's
        // list and the home still opens.
        updateRoomDevice(mHomePresenter.getMixDeviceList());
        showHome();
    }

    @Override
    public void showTabbar(boolean isUp) {
        mBottomNavigationView.setVisibility(isUp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderIcon(boolean isShow) {
        btAction.setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.btAddNewMainActivity).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshNotificationCounter(int counter) {
        tvNotificationCounter.setText(String.valueOf(counter));
        // A count of zero or less hides the badge, though the text still holds the number.
        CardViewNotificationCounter.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers the stored push token for the user's oid, once the user info is stored. The
     * request carries the login token that getDevices (called first in onCreate) re-read.
     */
    private void regFCMToken() {
        // The flag stores the presenter's result, so a failed attempt (false) lets the next
        // callback try again; after a true result, later calls do nothing.
        if (!mFCMTokenRegistered)
            mFCMTokenRegistered = mHomePresenter.regStoredFCMToken();
    }
}
